/*
 * Shows money transfer history records, one row per TransDetail, and lets the user resend a failed
 * transfer. onBindViewHolder fills each row and colours its status and amount by status, and the
 * Re-Initiate label opens a dialog built by CallReiniateTransaction, prefilled with that record's
 * agent trans id and amount. In the dialog a spinner picks a Beneficiary, whose account number is
 * copied into a field. Submit sends stored credentials, the beneficiary code and IFSC, the amount,
 * transfer type and trans id through RestServiceSPaisa, and the outcome is shown in a message
 * dialog.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history.TransDetail;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.Beneficiary;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceSPaisa;

import java.util.List;

public class SPaisaMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<SPaisaMoneyHistoryRecyclerAdapter.ViewHolder> {


    /**
     * mContext supplies strings, colours, preference reads and toasts, while activity hosts every
     * dialog this adapter opens.
     */
    private Context mContext;
    List<TransDetail> transDetails;
    List<Beneficiary> beneficiary;
    private Activity activity;

    /**
     * These point to the views of the most recently opened re-initiate dialog; each
     * CallReiniateTransaction call replaces them, and the listeners read them at the moment they
     * fire.
     */
    private Spinner mSpinnerBeneficiaryList, mSpinnerTransferType;
    private EditText mEditAcountNumber, mEditTransId, mEditAmount;
    private Button mBtnSubmit;

    /**
     * Choices for the transfer type spinner; the selected string is sent as the transfer type.
     */
    String[] transferType = {"IMPS", "NEFT"};
    PrefUtils prefs;

    public SPaisaMoneyHistoryRecyclerAdapter(Context mContext, List<TransDetail> transDetails, List<Beneficiary> beneficiary, Activity activity) {
        this.mContext = mContext;
        this.transDetails = transDetails;
        this.beneficiary = beneficiary;
        this.activity = activity;
    }

    @Override
    public SPaisaMoneyHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history_new, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // With an amount of "500" the row reads the Rs string resource, a space, then 500.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs)+" "+transDetails.get(position).getAmount());

        holder.mTxtDate.setText(transDetails.get(position).getTransDateTime());
        holder.mTxtTime.setText("MrTransId #" + transDetails.get(position).getMrTransId());
        holder.mTxtStatus.setText(transDetails.get(position).getStatus());

        holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getAgentTransId());
        // Styling is reapplied on every bind so a recycled row never keeps another record's look.
        holder.mTxtReIniate.setBackgroundResource(R.drawable.button_shape_green);
        holder.mTxtReIniate.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        holder.mTxtReIniate.setGravity(Gravity.CENTER);

        // Statuses are compared exactly and case-sensitively, and a null status throws
        // NullPointerException here; any status other than PENDING or FAILED, such as SUCCESS, is
        // shown in green.
        if (transDetails.get(position).getStatus().equals("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transDetails.get(position).getStatus().equals("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }


        holder.mTxtRaiseComplain.setVisibility(View.GONE);
        holder.mTxtAcNo.setVisibility(View.VISIBLE);
        holder.mTxtAcNo.setText("Ac No : " + transDetails.get(position).getBenefAccNo());
        holder.mTxtReIniate.setText("Re-Initiate");
        // The listener captures this bind's position, so a click acts on the record shown when the
        // row was last bound.
        holder.mTxtReIniate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only PENDING or FAILED records open the dialog; any other status gets an error
                // dialog instead.
                if (transDetails.get(position).getStatus().equals("PENDING") || transDetails.get(position).getStatus().equals("FAILED")) {

                    CallReiniateTransaction(transDetails.get(position).getAgentTransId(), transDetails.get(position).getAmount(), beneficiary);

                } else {
                    ApplicationConstant.DisplayMessageDialog(activity, "Error", "Sorry you can't Re-Iniate.Select a valid record..!!");
                }

            }
        });

        // Both branches are needed because recycled rows keep their earlier visibility. FAILED
        // with reinitiate FALSE shows the label; FAILED with TRUE, or any PENDING record, hides
        // it.
        if (transDetails.get(position).getStatus().equals("FAILED") && transDetails.get(position).getReinitiate().equals("FALSE")) {
            holder.mTxtReIniate.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtReIniate.setVisibility(View.GONE);
        }


    }

    /**
     * Builds and shows a modal dialog in which the user confirms or edits the trans id and amount,
     * picks a beneficiary and transfer type, and submits the re-initiate request.
     */
    private void CallReiniateTransaction(String agentTransId, String amount, List<Beneficiary> beneficiary) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.money_transfer_re_iniate, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so touching outside cannot close it; the back key is handled by the key
        // listener below instead.
        builder.setTitle("Money Transfer").setCancelable(false).setView(dialoglayout);

        mSpinnerBeneficiaryList = (Spinner) dialoglayout.findViewById(R.id.spinnerBeneficiaryList);
        mEditAcountNumber = (EditText) dialoglayout.findViewById(R.id.editAcountNumber);
        mEditTransId = (EditText) dialoglayout.findViewById(R.id.editTransId);
        mEditAmount = (EditText) dialoglayout.findViewById(R.id.editAmount);
        mSpinnerTransferType = (Spinner) dialoglayout.findViewById(R.id.spinnerTransferType);
        mBtnSubmit = (Button) dialoglayout.findViewById(R.id.btnSubmit);

        mEditTransId.setText(agentTransId);
        mEditAmount.setText(amount);


        // The dialog is created before the listeners are attached so the submit callback can
        // dismiss it.
        final AlertDialog alert = builder.create();


        // ArrayAdapter renders each Beneficiary with its toString() in the spinner.
        ArrayAdapter<Beneficiary> spinnerArrayAdapter = new ArrayAdapter<Beneficiary>(activity, android.R.layout.simple_spinner_item, beneficiary);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBeneficiaryList.setAdapter(spinnerArrayAdapter);
        mSpinnerBeneficiaryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the same list given to the adapter, so the account field always
                // matches the chosen beneficiary.
                mEditAcountNumber.setText(beneficiary.get(position).getAccountNumber());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> transferTypeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, transferType);
        transferTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(transferTypeAdapter);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The progress dialog is shown before the request, and every callback below closes
                // it.
                final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
                pDialog.show();

                // Code and IFSC come from the spinner's current position; with an empty
                // beneficiary list that position is -1 and get throws. The amount and trans id are
                // read from the fields as edited and trimmed.
                new RestServiceSPaisa().reInitiateTransaction(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getBeneficiaryCode(), beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getIFSC(), mEditAmount.getText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString().trim(), mEditTransId.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {

                        // Only an exact "Success" closes the form; any other status leaves it open
                        // so the user can change values and submit again.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            ApplicationConstant.DisplayMessageDialog(activity, "Success", rechargeResponse.getRemarks());


                            alert.dismiss();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(activity, "Failed", rechargeResponse.getRemarks());
                        }
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                    }

                    // invalid only closes the progress dialog and shows no message.
                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        // Transport errors appear as a long toast and the form stays open.
                        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                    }
                });


            }
        });


        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Back is consumed and closes the dialog, because setCancelable(false) would
                // otherwise ignore it; other keys return false and follow normal handling.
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
     * Looks up each row's views once at creation so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTxtOrderDetails;
        private TextView mTxtDate;
        private ImageView mImageOperator;
        private TextView mTxtAmount;
        private TextView mTxtTime;
        private TextView mTxtNumber;
        private TextView mTxtStatus;
        private TextView mTxtOrder;
        private TextView mTxtReIniate;
        private TextView mtxtOPRID;
        private TextView mTxtRaiseComplain;
        private TextView mTxtAcNo;


        public ViewHolder(View itemView) {
            super(itemView);

            mTxtOrderDetails = itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate = itemView.findViewById(R.id.txtDate);
            mImageOperator = itemView.findViewById(R.id.imageOperator);
            mTxtAmount = itemView.findViewById(R.id.txtAmount);
            mTxtTime = itemView.findViewById(R.id.txtTime);
            mTxtNumber = itemView.findViewById(R.id.txtNumber);
            mTxtStatus = itemView.findViewById(R.id.txtStatus);
            mTxtOrder = itemView.findViewById(R.id.txtOrder);
            mTxtReIniate = itemView.findViewById(R.id.txtReIniate);
            mtxtOPRID = itemView.findViewById(R.id.txtOPRID);
            mTxtRaiseComplain = itemView.findViewById(R.id.txtRaiseComplain);
            mTxtAcNo = itemView.findViewById(R.id.txtAcNo);


        }

        @Override
        public void onClick(View view) {

        }
    }


    @Override
    public int getItemCount() {
        // One row per history record; the list is read live, so changes to it show only after the
        // adapter is notified.
        return transDetails.size();
    }
}
