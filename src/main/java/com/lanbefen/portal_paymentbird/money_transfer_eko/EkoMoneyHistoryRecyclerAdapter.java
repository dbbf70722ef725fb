/*
 * Fills a RecyclerView with money transfer history rows and drives two server actions from each
 * row: a status check and an OTP-confirmed refund. The row's status text picks the colour of the
 * status and amount, and decides whether the Check button shows. The row's response message
 * decides whether the Refund button shows. Refund is a two-step flow: CallReiniateTransaction asks
 * for an OTP, and only on a "Success" reply does DisplayOTPDialog open to send the typed OTP for
 * verification. Every network call shows a progress dialog that each of its callbacks (success,
 * invalid, failure) dismisses. Credentials are read from preferences "userName" and "password" on
 * each call.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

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
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history.EkoMoneyData;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.refund_otp.RefundOTP;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ConvertData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEKOMoneyTransferRTM;
import com.lanbefen.portal_paymentbird.utils.RestServiceEkoMoneyTransfer;

import java.util.List;

public class EkoMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<EkoMoneyHistoryRecyclerAdapter.ViewHolder>{

    /**
     * Backing list read by position in onBindViewHolder and sized by getItemCount; the constructor
     * stores the caller's list without copying it.
     */
    List<EkoMoneyData> transDetails;
    private Context mContext;
    private Activity activity;
    PrefUtils prefs;

    /**
     * Views of the OTP dialog, assigned each time DisplayOTPDialog inflates it and read by that
     * dialog's verify listener when it is clicked.
     */
    private TextView mOtpVerificationTV;
    private Button mVerifyOtpBtn;
    private EditText mOtpET;
    private Button mResendOtpBtn;

    /**
     * mContext supplies strings, colours, preferences and the Toast; activity is the host for
     * progress dialogs, alert dialogs and keypad hiding.
     */
    public EkoMoneyHistoryRecyclerAdapter(Context mContext, List<EkoMoneyData> transDetails, Activity activity) {

        this.mContext = mContext;
        this.transDetails = transDetails;
        this.activity = activity;
    }


    /**
     * Caches the row's child views so binding a recycled row needs no repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTxtOrderDetails;
        private TextView mTxtStatus;
        private TextView mTxtDate;
        private TextView mTxtTime;
        private TextView mTxtNumber;
        private TextView mTxtAmount;
        private TextView mTxtAcNo;
        private TextView mTxtOpeningBalance;
        private TextView mTxtNumber1;
        private TextView mTxtOPRID;
        private TextView mTxtOrder;
        private TextView mTxtRaiseComplain;
        private TextView mTxtCheckStatus;
        private TextView mTxtRaiseComplain1;
        private TextView mTxtReIniate;
        private ImageView mImageOperator;
        private RelativeLayout mTransLayout;
        private RelativeLayout mAmountLayout;
        private LinearLayout mNewComplaintLayout;
        TextView Txtmsg;

        Context mContext;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();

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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself; parent
        // is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Prefixes the amount with the currency string and a space, e.g. amount "500" shows as
        // that symbol followed by " 500".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getAmount());

        // The raw add date is reformatted by ConvertData before display.
        holder.mTxtDate.setText(ConvertData.changeDateFormat(transDetails.get(position).getAddDate()));
        holder.mTxtTime.setText("Ack No #"+transDetails.get(position).getAckNo());



        holder.mTxtOPRID.setText("Sender No :" + transDetails.get(position).getRemitterCode());
        
        holder.mTxtNumber1.setText("Ben Code : " + transDetails.get(position).getBeneficiaryCode());
        holder.mTxtStatus.setText(transDetails.get(position).getStatus());

        holder.mTxtOrderDetails.setText("Transaction Id "+transDetails.get(position).getSessionId());

        // Colour rule: "Pending" gives orange and "Reversal" gives the primary colour, both
        // matched case-sensitively. "failure" in any letter case gives red, and every other status
        // gives green. So "FAILURE" is red but "pending" falls through to green. Every branch sets
        // both colours, because a recycled holder would otherwise keep the previous row's colours.
        if (transDetails.get(position).getStatus().equals("Pending")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if(transDetails.get(position).getStatus().equals("Reversal")){
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else {
           // On failure the status and amount texts turn red.
           if(transDetails.get(position).getStatus().equalsIgnoreCase("failure")){
               holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
               holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
           }else {
               holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
               holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
           }

        }


        // Check and Refund are restyled on every bind, so they always look the same regardless of
        // what the holder showed before.
        holder.mTxtCheckStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        holder.mTxtCheckStatus.setGravity(Gravity.CENTER);
        holder.mTxtCheckStatus.setText("  Check  ");
        holder.mTxtCheckStatus.setBackgroundResource(R.drawable.button_shape);

        holder.mTxtReIniate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        holder.mTxtReIniate.setGravity(Gravity.CENTER);
        holder.mTxtReIniate.setText("  Refund  ");
        holder.mTxtReIniate.setBackgroundResource(R.drawable.button_shape);

        // The complaint link is always hidden in this list; the account line is reused to show the
        // receiver from Param1.
        holder.mTxtRaiseComplain.setVisibility(View.GONE);
        holder.mTxtAcNo.setVisibility(View.VISIBLE);
        holder.mTxtAcNo.setText("Receiver :" + transDetails.get(position).getParam1());


        // Refund shows only when the response message is exactly "Refund Pending". Both branches
        // set the visibility so a recycled row cannot keep a visible Refund button.
        if(transDetails.get(position).getResponseMsg().equals("Refund Pending"))
        {
            holder.mTxtReIniate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mTxtReIniate.setVisibility(View.GONE);
        }



        // re-initiate transaction
        holder.mTxtReIniate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction reference becomes the OTP request's txnId, and the session id is
                // carried on to OTP verification as clientRefId.
                CallReiniateTransaction(transDetails.get(position).getTranRefNo(),
                                        transDetails.get(position).getSessionId());
            }
        });



        // Check is offered only while the outcome is still open: "Initiated", "Response Awaited"
        // or "Pending". A "Pending" row is therefore orange and shows both Check and, if its
        // message says so, Refund.
        if (transDetails.get(position).getStatus().equals("Initiated") ||
                transDetails.get(position).getStatus().equals("Response Awaited") ||
                transDetails.get(position).getStatus().equals("Pending")) {
            holder.mTxtCheckStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtCheckStatus.setVisibility(View.GONE);
        }

        // check transaction status
        holder.mTxtCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status query is keyed by the transaction reference, not the session id shown
                // as the Transaction Id.
                CheckTransactionStatus(transDetails.get(position).getTranRefNo());
            }
        });


    }


    /**
     * Shows a progress dialog, sends the stored credentials and the reference to the status
     * service, and reports the outcome in a message dialog. The dialog title is "Success" or
     * "Failed" and its body is the server remarks. The invalid and failure paths only dismiss the
     * progress dialog, so the user sees no message on those paths.
     */
    private void CheckTransactionStatus(String tranRefNo) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);

        pDialog.show();
        RestServiceEkoMoneyTransfer restService = new RestServiceEkoMoneyTransfer();
        restService.checkTrransactionStatus(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                tranRefNo, new RestCallback<RefundOTP>() {
                    @Override
                    public void success(RefundOTP refundOTP) {
                        // Only the exact status "Success" counts; any other value, including
                        // "success", is shown under the "Failed" title.
                        if (refundOTP.getStatus().equals("Success")) {
                            ApplicationConstant.DisplayMessageDialog(activity, "Success", refundOTP.getRemarks());
                        } else {
                            ApplicationConstant.DisplayMessageDialog(activity, "Failed", refundOTP.getRemarks());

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

                    }
                });
    }


    /**
     * First step of the refund: requests an OTP from the RTM service for this transaction. txnId
     * and session_id are final so the callback can pass them on to DisplayOTPDialog.
     */
    private void CallReiniateTransaction(final String txnId, final String session_id) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);

        pDialog.show();
        RestServiceEKOMoneyTransferRTM restService = new RestServiceEKOMoneyTransferRTM();
        restService.getRefundOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                txnId, new RestCallback<RefundOTP>() {
                    @Override
                    public void success(RefundOTP refundOTP) {
                        if (refundOTP.getStatus().equals("Success")) {
                            // The OTP dialog opens before the progress dialog is dismissed just
                            // below, so both are briefly on screen.
                            DisplayOTPDialog(txnId, session_id);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(activity, "Failed", refundOTP.getRemarks());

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

                    }
                });

    }


    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return transDetails.size();
    }


    /**
     * Builds the non-cancelable OTP confirmation dialog from dialog_confirm. The inflate root is
     * null because the view is handed to the dialog rather than placed in a parent. The dialog
     * hides the resend button and, on verify, sends txnId, clientRefId and the typed OTP to the
     * refund verification service. The dialog closes only on a "Success" reply or the back key.
     */
    private void DisplayOTPDialog(final String txnId, final String clientRefId) {
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);

        mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);

        final AlertDialog alert = builder.create();

        // Resend is hidden, so a new OTP can only be requested by tapping Refund on the row again.
        mResendOtpBtn.setVisibility(View.GONE);
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(activity);
                // The OTP is trimmed before the empty check, so input of only spaces shows the
                // "Enter OTP" error and sends no request.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {


                    // A separate progress dialog per verify attempt, shown over the still-open OTP
                    // dialog.
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);

                    pDialog.show();

                    RestServiceEkoMoneyTransfer restService = new RestServiceEkoMoneyTransfer();
                    // The trimmed OTP is read from the field again here, so the value sent matches
                    // the one that passed the empty check.
                    restService.verifyOTPForRefundTransaction(PrefUtils.getFromPrefs(mContext, "userName", ""),
                            PrefUtils.getFromPrefs(mContext, "password", ""),
                            txnId, clientRefId, mOtpET.getText().toString().trim(), new RestCallback<RefundOTP>() {
                                @Override
                                public void success(RefundOTP refundOTP) {
                                    if (refundOTP.getStatus().equals("Success")) {
                                        Toast.makeText(mContext, refundOTP.getRemarks(), Toast.LENGTH_SHORT).show();
                                        // Only a successful verification closes the OTP dialog. A
                                        // failed reply shows a message dialog and leaves the OTP
                                        // dialog open so the user can retype and retry.
                                        alert.dismiss();
                                    } else {

                                        ApplicationConstant.DisplayMessageDialog(activity, "Failed", refundOTP.getRemarks());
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

                                }
                            });


                }
            }
        });

        // setCancelable(false) stops the back key from closing the dialog, so this listener
        // dismisses it explicitly. Returning true consumes the key; other keys return false and
        // keep their normal handling.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Shown only after the verify and key listeners are attached, so no input can arrive
        // before they exist.
        alert.show();
    }

}
