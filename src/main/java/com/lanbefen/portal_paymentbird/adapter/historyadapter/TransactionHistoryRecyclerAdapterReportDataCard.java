/*
 * Lists transaction history records as cards in a RecyclerView and lets the user file a dispute
 * from any card. Each card is inflated from custom_transaction_history, and its child views are
 * looked up once in ViewHolder. onBindViewHolder fills them from the record at that position, then
 * colours status and amount by the status text. A tap on the raise-complaint text passes a success
 * or pending record to CallDispute, which sends the saved user name and password with the record
 * id and number through RestService and shows the reply as a toast; other statuses get an error
 * dialog.
 */
package com.lanbefen.portal_paymentbird.adapter.historyadapter;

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

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ConvertData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.List;

public class TransactionHistoryRecyclerAdapterReportDataCard extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapterReportDataCard.ViewHolder> {
    /**
     * Read only inside CallDispute, to fetch "userName" and "password" with "" as the default.
     */
    PrefUtils prefs;
    /**
     * Cast to Activity when a dispute is refused, so construction needs an Activity context. The
     * same context supplies strings, colours, toasts and the progress dialog.
     */
    private Context mContext;
    List<TransactionHistoryServiceWizeData> transactionReport;

    /**
     * Stores the given list by reference, so later changes to it show up on the next bind or
     * count.
     */
    public TransactionHistoryRecyclerAdapterReportDataCard(Context context, List<TransactionHistoryServiceWizeData> transactionReport) {
        this.mContext = context;
        this.transactionReport = transactionReport;
    }


    @NonNull
    @Override
    public TransactionHistoryRecyclerAdapterReportDataCard.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView attaches item views itself, hence attachToRoot false, while parent is
        // still passed so the root's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are recycled, so every text is set again on each bind. The amount shows the Rs
        // string, a space and the value, so an amount of 99 ends the text with " 99".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        // Both date and time come from one recharge date, formatted separately by ConvertData.
        holder.mTxtDate.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mTxtTime.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));
        holder.mTxtNumber.setText(transactionReport.get(position).getNumber());
        holder.mTxtStatus.setText(transactionReport.get(position).getStatus());
        holder.mTxtOpName.setText(transactionReport.get(position).getOperatorName());
        holder.mTxtOrderDetails.setText("Details Of Order #" + transactionReport.get(position).getId());

        // Missing operator IDs show "OP ID : N/A", while present ones use "OP ID :" with no space
        // before the value.
        if (transactionReport.get(position).getOptID() != null) {
            holder.mtxtOPRID.setText("OP ID :" + transactionReport.get(position).getOptID());
        } else {
            holder.mtxtOPRID.setText("OP ID : " + "N/A");
        }

        // Disputes can only be raised for successful or pending transactions
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any case of "success" matches here, as in the colouring below. A null status
                // throws here and in the colouring chain.
                if (transactionReport.get(position).getStatus().equalsIgnoreCase("Success")
                        || transactionReport.get(position).getStatus().equals("Pending")) {
                    // Only exactly "Pending" counts here; "PENDING" gets the error dialog instead.
                    CallDispute(transactionReport.get(position).getId(), transactionReport.get(position).getNumber());
                } else
                {
                    ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Error", "Sorry you can't register dispute.Select a valid record..!!");
                }
            }
        });

        // Every branch sets the status and amount colours because recycled holders would otherwise
        // keep the previous row's colour.
        if (transactionReport.get(position).getStatus().equals("Pending")) {
            // For instance "Success" and "SUCCESS" both reach the green branch, but "FAILURE"
            // misses the exact "Failure" test and ends in colorPrimary.
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));

        } else if (transactionReport.get(position).getStatus().equals("Failure")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));

        } else if (transactionReport.get(position).getStatus().equalsIgnoreCase("success")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        }
        // No row in this list shows the save icon.
        holder.mImgSave.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }


    /**
     * Caches the card's child views so onBindViewHolder can set them without searching the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView mTxtOrderDetails, mtxtOPRID;

        private TextView mTxtDate, mTxtTime, mTxtOpName, mTxtNumber;
        private TextView mTxtStatus, mTxtAmount, mTxtOrder, mTxtRaiseComplain;
        private ImageView mImageOperator, mImgSave;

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
     * Gets a progress dialog from CustomProgressDialog.ctor and calls getDisputeRaised with the
     * saved credentials, id and number. Whichever callback fires closes the dialog before anything
     * else. success shows the remarks from the reply, failure shows the error string, and invalid
     * shows nothing.
     */
    private void CallDispute(Integer id, String number) {
        final RestService restService = new RestService();
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);

        restService.getDisputeRaised(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""), id, number, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse result) {
                        // Guarded so that a null from ctor does not stop the callback.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        Toast.makeText(mContext, result.getRemarks(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();

                    }
                });
    }

}
