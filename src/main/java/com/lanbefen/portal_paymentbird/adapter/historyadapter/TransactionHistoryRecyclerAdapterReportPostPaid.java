/*
 * Binds recharge transaction records to RecyclerView rows built from the general
 * transaction-history layout, and lets a row raise a dispute. ViewHolder finds the row views once,
 * and onBindViewHolder writes amount, date, time, number, status, operator name, order id,
 * operator id and operator image into them for each position, coloring status and amount by the
 * status value. The raise-complaint click checks the status: Success or Pending rows go to
 * CallDispute, which posts the saved credentials, transaction id and number through RestService,
 * while other rows get an error dialog. The constructor's Context serves the strings, colors,
 * image loads, toasts and dialogs.
 */
package com.lanbefen.portal_paymentbird.adapter.historyadapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ConvertData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.List;

/*
adapter used to populate transaction history
 */
public class TransactionHistoryRecyclerAdapterReportPostPaid extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapterReportPostPaid.ViewHolder> {
    /**
     * Kept as the same list object the caller passed in; row count and every bound value come
     * straight from it.
     */
    List<TransactionHistoryServiceWizeData> transactionReport;
    /**
     * Only CallDispute uses this, to read the saved user name and password.
     */
    PrefUtils prefs;
    /**
     * Also cast to Activity for the error dialog when a dispute is refused, so the adapter should
     * be created with an Activity.
     */
    private Context mContext;

    public TransactionHistoryRecyclerAdapterReportPostPaid(Context context, List<TransactionHistoryServiceWizeData> transactionHistoryServiceWizeDatas) {
        mContext = context;
        transactionReport = transactionHistoryServiceWizeDatas;

    }

    @Override
    public TransactionHistoryRecyclerAdapterReportPostPaid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the general transaction-history layout. Inflating against parent without
        // attaching keeps the RecyclerView's layout params and leaves attaching to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history, parent, false);
        TransactionHistoryRecyclerAdapterReportPostPaid.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The currency string resource, then a space, then the amount; for example, 250 is shown
        // as the symbol followed by " 250".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        // ConvertData turns the same recharge date into separate date and time texts.
        holder.mTxtDate.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mTxtTime.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));
        holder.mTxtNumber.setText(transactionReport.get(position).getNumber());
        holder.mTxtStatus.setText(transactionReport.get(position).getStatus());
        holder.mTxtOpName.setText(transactionReport.get(position).getOperatorName());
        holder.mTxtOrderDetails.setText("Details Of Order #" + transactionReport.get(position).getId());

        // Setting the text on both paths matters for recycled rows; a row without an operator id
        // shows "N/A" instead of an earlier row's id.
        if (transactionReport.get(position).getOptID() != null) {
            holder.mtxtOPRID.setText("OP ID :" + transactionReport.get(position).getOptID());
        } else {
            holder.mtxtOPRID.setText("OP ID : N/A");
        }

        //Raising dispute
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making Dispute
                if (transactionReport.get(position).getStatus().equalsIgnoreCase("Success") || transactionReport.get(position).getStatus().equals("Pending")) {
                    CallDispute(transactionReport.get(position).getId(), transactionReport.get(position).getNumber());
                } else {
                    ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Error", "Sorry you can't register dispute.Select a valid record..!!");
                }
            }
        });

        // Both colors are set in every branch so that reused rows are recolored. For example, a
        // "Failure" row turns red, "SUCCESS" matches the ignore-case check and turns green, and an
        // unmatched status gets the primary color.
        if (transactionReport.get(position).getStatus().equals("Pending")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transactionReport.get(position).getStatus().equals("Failure")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else if (transactionReport.get(position).getStatus().equalsIgnoreCase("success")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }

        // The image name from the record is joined to a fixed base address. The launcher icon is
        // the placeholder while loading and the fallback when loading fails.
        Glide.with(mContext).load("http://cdn.example/images/Recharge/Operators/" + transactionReport.get(position).getImage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.mImageOperator);

        // The save icon is hidden every time a row is bound.
        holder.mImgSave.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }

    /**
     * Keeps references to the row's views, found once at creation, so binding reuses them instead
     * of looking them up each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mtxtOPRID;
        private ImageView mImageOperator;
        private TextView mTxtOpName;
        private TextView mTxtOrder;
        private TextView mTxtNumber;
        private TextView mTxtAmount;
        private TextView mTxtStatus;
        private TextView mTxtRaiseComplain;
        private ImageView mImgSave;
        private TextView mTxtOrderDetails;
        private TextView mTxtDate;
        private TextView mTxtTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtOrderDetails = itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate = itemView.findViewById(R.id.txtDate);
            mImageOperator = itemView.findViewById(R.id.imageOperator);
            mTxtAmount = itemView.findViewById(R.id.txtAmount);
            mTxtTime = itemView.findViewById(R.id.txtTime);
            mTxtOpName = itemView.findViewById(R.id.txtOPname);
            mTxtNumber = itemView.findViewById(R.id.txtNumber);
            mTxtStatus = itemView.findViewById(R.id.txtStatus);
            mTxtOrder = itemView.findViewById(R.id.txtOrder);
            mTxtRaiseComplain = itemView.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = itemView.findViewById(R.id.txtOPRID);
            mImgSave = itemView.findViewById(R.id.imgSave);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /*
         Call Restful Service To raise a Dispute
     */
    private void CallDispute(final Integer transID, final String number) {

        // Each dispute builds its own RestService instance.
        RestService restService = new RestService();
        // The dialog is dismissed in each of the three callbacks when non-null, so no reply path
        // leaves it open.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);

        // The user name and password come from preferences and default to an empty string when
        // absent; the transaction id and number are sent along with them.
        restService.getDisputeRaised(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), transID, number, new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse rechargeResponse) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // On success, the response's remarks are shown in a long toast.
                Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void invalid() {
                // The invalid callback just closes the dialog without telling the user anything.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // On failure, the callback's message is shown in a long toast.
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

}
