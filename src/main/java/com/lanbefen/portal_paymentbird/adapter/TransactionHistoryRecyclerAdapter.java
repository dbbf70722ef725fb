/*
 * Shows recharge history records, one row per TransHistoryData. Each row has the amount, the date
 * and time split out of the recharge date, the number, the operator name and logo, the order ID,
 * the operator reference and a status color. Each row's raise-complaint label calls CallDispute,
 * which sends the record's ID and number to the dispute service through RestService and reports
 * the reply in a toast. Only records whose status is Success or Pending can raise a dispute; all
 * others get an error dialog. The adapter keeps the caller's list itself and reads from it on
 * every bind and tap.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_history.TransHistoryData;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ConvertData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.List;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder> {
    /**
     * Used for strings, colors, Glide, toasts and preferences. The error dialog casts it to
     * Activity, so it must be one.
     */
    private Context mContext;
    List<TransHistoryData> transactionReport;
    PrefUtils prefs;

    public TransactionHistoryRecyclerAdapter(Context context, List<TransHistoryData> transactionHistory) {
        mContext = context;
        this.transactionReport = transactionHistory;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        // ConvertData splits the single recharge date value into separate date and time texts.
        holder.mTxtDate.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mTxtTime.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));
        holder.mTxtNumber.setText(transactionReport.get(position).getNumber());
        holder.mTxtStatus.setText(transactionReport.get(position).getStatus());
        holder.mTxtOpName.setText(transactionReport.get(position).getOperatorName());
        holder.mTxtOrderDetails.setText("Details Of Order #" + transactionReport.get(position).getId());

        // A missing operator reference shows as N/A; plain concatenation would print the word null
        // instead.
        if (transactionReport.get(position).getOptID() != null) {
            holder.mtxtOPRID.setText("OP ID :" + transactionReport.get(position).getOptID());

        } else {
            holder.mtxtOPRID.setText("OP ID : N/A");

        }
        holder.mtxtOPRID.setVisibility(View.VISIBLE);
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read at tap time. Success and Pending can be disputed, while every
                // other status, Reversal and Failure included, gets the error dialog.
                if (transactionReport.get(position).getStatus().equals("Success") || transactionReport.get(position).getStatus().equals("Pending")) {

                    CallDispute(transactionReport.get(position).getId(), transactionReport.get(position).getNumber());
                } else {
                    ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Error", "Sorry you can't register dispute.Select a valid record..!!");
                }
            }
        });
        // Status and amount share one color: Reversal is blue, Pending is orange, Failure is red,
        // and anything else, Success included, is green. Both colors are set in every branch, so a
        // reused row never keeps the previous row's color.
        if (transactionReport.get(position).getStatus().equals("Reversal")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_blue_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_blue_dark));
        } else if (transactionReport.get(position).getStatus().equals("Pending")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transactionReport.get(position).getStatus().equals("Failure")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }
        // The operator logo is loaded by appending the record's image name to a fixed path. The
        // launcher icon shows while the image loads and if the load fails.
        Glide.with(mContext)
                .load("http://portal.example/images/Recharge/Operators/" + transactionReport.get(position).getImage())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.mImageOperator);
        // The save icon is hidden on every row.
        holder.mImgSave.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return transactionReport.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTxtOrderDetails, mTxtDate;
        private ImageView mImageOperator;
        private TextView mTxtAmount, mTxtTime, mTxtOpName;
        private TextView mTxtNumber, mTxtStatus, mTxtOrder, mTxtRaiseComplain, mtxtOPRID;
        private ImageView mImgSave;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mImageOperator = (ImageView) itemView.findViewById(R.id.imageOperator);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) itemView.findViewById(R.id.txtTime);
            mTxtOpName = (TextView) itemView.findViewById(R.id.txtOPname);

            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtOrder = (TextView) itemView.findViewById(R.id.txtOrder);
            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);
            mImgSave = (ImageView) itemView.findViewById(R.id.imgSave);


        }

        @Override
        public void onClick(View v) {

        }


    }

    /**
     * Sends the stored userName and password preferences (empty if unset) with the record ID and
     * number. All three callbacks dismiss the progress dialog first. Success then shows the
     * server's remarks, failure shows its message, and invalid closes the dialog without any
     * message.
     */
    private void CallDispute(final Integer Id, final String num) {
        RestService restService = new RestService();
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        restService.getDisputeRaised(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), Id, num, new RestCallback<RechargeResponse>() {

                    @Override
                    public void success(RechargeResponse result) {
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        Toast.makeText(mContext, result.getRemarks(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void invalid() {

                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String statusMsg) {

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(mContext, statusMsg, Toast.LENGTH_LONG).show();

                    }
                });

    }
}
