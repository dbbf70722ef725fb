/*
 * Binds money-transfer history records into RecyclerView rows and drives two server actions per
 * row: a status check and an OTP-confirmed refund. Rows show amount, date, reference numbers and
 * status, colour amount and status by the status string, and show the Check and Refund buttons
 * only for certain statuses. Each request reads userName and password from the default preferences
 * and shows a progress dialog that every callback dismisses. A refund takes two steps:
 * CallReiniateTransaction requests an OTP, and only a Success reply opens DisplayOTPDialog, which
 * submits that OTP with the tid from the reply.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.history.EkoMoneyData;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.refund_otp.RefundOTPEasy_Pay;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ConvertData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

import java.util.List;

public class EkoMoneyHistoryRecyclerAdapterEasy_Pay extends RecyclerView.Adapter<EkoMoneyHistoryRecyclerAdapterEasy_Pay.ViewHolder> {
    private Context mContext;
    List<EkoMoneyData> transDetails;
    PrefUtils prefs;
    private Activity activity;
    private TextView mOtpVerificationTV;
    /**
     * Set each time DisplayOTPDialog opens; the verify listener reads mOtpET through this field at
     * click time, so it sees the views of the dialog opened most recently.
     */
    private Button mResendOtpBtn;
    private EditText mOtpET;
    private Button mVerifyOtpBtn;

    /**
     * The list is kept by reference, not copied, so getItemCount and binding see later changes
     * made to it; mContext supplies strings, colours, toasts and preferences, while activity hosts
     * the dialogs and the keypad.
     */
    public EkoMoneyHistoryRecyclerAdapterEasy_Pay(Context mContext, List<EkoMoneyData> transDetails, Activity activity) {
        this.mContext = mContext;
        this.transDetails = transDetails;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params be applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history_new, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The Rs string resource and a single space precede the amount, which is shown as returned
        // by getAmount without any formatting.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getAmount());
        holder.mTxtDate.setText(ConvertData.changeDateFormat(transDetails.get(position).getAddDate()));
        holder.mTxtTime.setText("Ack No #" + transDetails.get(position).getAckNo());
        holder.mTxtOPRID.setText("Sender No :" + transDetails.get(position).getRemitterCode());
        holder.mTxtNumber1.setText("Ben Code : " + transDetails.get(position).getBeneficiaryCode());
        holder.mTxtStatus.setText(transDetails.get(position).getStatus());
        holder.mTxtOrderDetails.setText("Transaction Id " + transDetails.get(position).getSessionId());
        // These lines style the Refund view for every row; whether it is actually shown is decided
        // by the status check further down, which overrides this visibility.
        holder.mTxtReIniate.setVisibility(View.VISIBLE);
        holder.mTxtReIniate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        holder.mTxtReIniate.setGravity(Gravity.CENTER);
        holder.mTxtReIniate.setText("  Refund  ");
        holder.mTxtReIniate.setBackgroundResource(R.drawable.button_shape);
        // Status matching is exact and case-sensitive except for failure: Pending is orange,
        // Reversal uses colorPrimary, FAILURE or failure is red, and anything else, including
        // Success, Initiated, Refund Pending or pending in lower case, is green. A null status
        // throws here.
        if (transDetails.get(position).getStatus().equals("Pending")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transDetails.get(position).getStatus().equals("Reversal")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else if (transDetails.get(position).getStatus().equalsIgnoreCase("failure")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }
        holder.mTxtRaiseComplain.setVisibility(View.GONE);
        holder.mTxtAcNo.setVisibility(View.VISIBLE);
        holder.mTxtAcNo.setText("Receiver :" + transDetails.get(position).getParam1());

        // Both branches set visibility because a recycled holder keeps the state of the row it
        // last showed; with only the VISIBLE branch, a Refund button could appear on an unrelated
        // row.
        if (transDetails.get(position).getStatus().equals("Refund Pending")){
            holder.mTxtReIniate.setVisibility(View.VISIBLE);
        }else {
            holder.mTxtReIniate.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position and is replaced on each bind, so a click
        // acts on the record last bound to this holder and starts the refund for its tranRefNo.
        holder.mTxtReIniate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Here we are initiating the Refund
                CallReiniateTransaction(transDetails.get(position).getTranRefNo());
            }
        });
        // Check is offered only for the four exact strings Initiated, Pending, Success and Refund
        // Pending; for example, Reversal or Failure hides it.
        if (transDetails.get(position).getStatus().equals("Initiated") || transDetails.get(position).getStatus().equals("Pending") ||
                transDetails.get(position).getStatus().equals("Success")||transDetails.get(position).getStatus().equals("Refund Pending")) {
            holder.mTxtCheckStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtCheckStatus.setVisibility(View.GONE);
        }
        //Here we are setting listener to the text view Check Status
        holder.mTxtCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Here we are CheckingTransaction Status
                CheckTransactionStatus(transDetails.get(position).getTranRefNo());
            }
        });
        //Here we are Drawing the Button to the Check Status Button
        holder.mTxtCheckStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        holder.mTxtCheckStatus.setGravity(Gravity.CENTER);
        holder.mTxtCheckStatus.setText("  Check  ");
        holder.mTxtCheckStatus.setBackgroundResource(R.drawable.button_shape);
    }

    /**
     * Sends the stored credentials and tranRefNo to the status endpoint and shows the server's
     * remarks in a dialog titled Success or Failed; missing credentials are sent as empty strings,
     * the default passed to getFromPrefs.
     */
    private void CheckTransactionStatus(String tranRefNo) {
        //This is for Displaying The Progress
        final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
        pDialog.show();
        RestServiceEasy_Pay_MoneyTransfer restService=new RestServiceEasy_Pay_MoneyTransfer();
        restService.checkTrransactionStatus_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                tranRefNo,new RestCallback<RefundOTPEasy_Pay>() {
                    @Override
                    public void success(RefundOTPEasy_Pay refundOTP) {
                        // Only an exact Success status gives the Success title; any other status,
                        // including success in lower case, is reported as Failed, with the same
                        // remarks text.
                        if (refundOTP.getStatus().equals("Success")){
                            ApplicationConstant.DisplayMessageDialog(activity,"Success",refundOTP.getRemarks());
                        }else {
                            ApplicationConstant.DisplayMessageDialog(activity,"Failed",refundOTP.getRemarks());
                        }
                        // The progress dialog is dismissed only while it is still showing, and all
                        // three callbacks do this, so the spinner closes whichever way the request
                        // ends.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void invalid() {
                        // On invalid the dialog just closes and nothing is shown to the user; a
                        // failure also shows its error text.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * First step of a refund: asks the server to send an OTP for txnId. txnId is final because the
     * callback passes it on to DisplayOTPDialog, where it is sent again with the OTP.
     */
    private void CallReiniateTransaction(final String txnId) {
        //This is for Displaying The Progress
        final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
        pDialog.show();
        //Requests the refund OTP for this transaction
        RestServiceEasy_Pay_MoneyTransfer restService=new RestServiceEasy_Pay_MoneyTransfer();
        restService.getRefundOTP_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                txnId,new RestCallback<RefundOTPEasy_Pay>() {
                    @Override
                    public void success(RefundOTPEasy_Pay refundOTP) {
                        if (refundOTP.getStatus().equals("Success")){
                            // The reply's data tid is passed along so the verify call can send it
                            // with txnId and the typed OTP; a reply whose data is null throws
                            // here. The OTP dialog opens before the progress dialog is dismissed
                            // just below.
                            DisplayOTPDialog(txnId,refundOTP.getData().getTid());
                        }else {
                            ApplicationConstant.DisplayMessageDialog(activity,"Failed",refundOTP.getRemarks());
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Counts the list passed to the constructor; rows are bound only for indexes below this size.
     */
    @Override
    public int getItemCount() {
        return transDetails.size();
    }

    /**
     * Second refund step: shows a non-cancelable dialog with an OTP field and a verify button, and
     * submits txnId, tId and the trimmed OTP. The dialog stays open on a failed, invalid or
     * erroring verify so the user can retry, and closes only on a Success reply or the back key.
     */
    private void DisplayOTPDialog(final String txnId, final String tId) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) stops touches outside and the default back handling from closing
        // it, which is why a key listener below handles back explicitly.
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);
        mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);
        final AlertDialog alert = builder.create();
        // The resend button from the shared layout is hidden, so a new OTP needs a fresh tap on
        // Refund.
        mResendOtpBtn.setVisibility(View.GONE);
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Let's Hide Keypad Here
                ApplicationConstant.hideKeypad(activity);
                // The OTP is trimmed before the empty check and before sending, so input " 4821 "
                // is sent as 4821, while input of only spaces sets the Enter OTP error and sends
                // nothing.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
                    pDialog.show();
                    RestServiceEasy_Pay_MoneyTransfer restService=new RestServiceEasy_Pay_MoneyTransfer();
                    restService.verifyOTPForRefundTransaction_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""),
                            PrefUtils.getFromPrefs(mContext, "password", ""),
                            txnId, tId, mOtpET.getText().toString().trim(),new RestCallback<RefundOTPEasy_Pay>() {
                                @Override
                                public void success(RefundOTPEasy_Pay refundOTP) {
                                    if (refundOTP.getStatus().equals("Success")){
                                        Toast.makeText(mContext, refundOTP.getRemarks(), Toast.LENGTH_SHORT).show();
                                        // Only a Success reply closes the OTP dialog; any other
                                        // status shows a Failed dialog on top and leaves the OTP
                                        // entry open.
                                        alert.dismiss();
                                    }else {
                                        ApplicationConstant.DisplayMessageDialog(activity,"Failed",refundOTP.getRemarks());
                                    }
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }

                                @Override
                                public void invalid() {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }

                                @Override
                                public void failure(String errorMessage) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }
        });
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and returns true to consume the event; every other key
                // returns false and keeps its normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        alert.show();
    }

    /**
     * Looks up the row views once when the row is inflated, so binding only sets text, colour and
     * visibility; the outer adapter reads these private fields directly because it encloses this
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtOrderDetails;
        private TextView mTxtStatus;
        private RelativeLayout mTransLayout;
        private TextView mTxtDate;
        private TextView mTxtNumber;
        private TextView mTxtOPRID;
        private ImageView mImageOperator;
        private TextView mTxtNumber1;
        private TextView mTxtAmount;
        private RelativeLayout mAmountLayout;
        private TextView mTxtRaiseComplain;
        private TextView mTxtAcNo;
        private TextView mTxtOpeningBalance;
        private TextView mTxtTime;
        private TextView mTxtCheckStatus;
        private TextView mTxtReIniate;
        private LinearLayout mNewComplaintLayout;
        private TextView mTxtOrder;
        private TextView mTxtRaiseComplain1;
        TextView Txtmsg;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTransLayout = (RelativeLayout) itemView.findViewById(R.id.transLayout);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            mTxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);
            mImageOperator = (ImageView) itemView.findViewById(R.id.imageOperator);
            mTxtNumber1 = (TextView) itemView.findViewById(R.id.txtNumber1);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mAmountLayout = (RelativeLayout) itemView.findViewById(R.id.amountLayout);
            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);
            mTxtAcNo = (TextView) itemView.findViewById(R.id.txtAcNo);
            mTxtOpeningBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            mTxtTime = (TextView) itemView.findViewById(R.id.txtTime);
            mTxtCheckStatus = (TextView) itemView.findViewById(R.id.txtCheckStatus);
            mTxtReIniate = (TextView) itemView.findViewById(R.id.txtReIniate);
            mNewComplaintLayout = (LinearLayout) itemView.findViewById(R.id.newComplaintLayout);
            mTxtOrder = (TextView) itemView.findViewById(R.id.txtOrder);
            mTxtRaiseComplain1 = (TextView) itemView.findViewById(R.id.txtRaiseComplain1);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
