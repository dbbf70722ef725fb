/*
 * Fills the shared transaction row layout with one complaint each. Each bind sets the order line,
 * amount, date and time, number, operator, status and remarks. It hides the row's complaint and
 * save controls and loads the operator image through Glide. The row count is the size of the given
 * list.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.pojo.dispute_history.DisputesHistoryData;
import com.lanbefen.portal_paymentbird.utils.ConvertData;

import java.util.List;

/**
 * Lists the complaints (disputes) raised on recharges, in the custom_transaction_history row.
 */
public class DisputesHistoryRecyclerAdapter extends RecyclerView.Adapter<DisputesHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    List<DisputesHistoryData> disputes;

    public DisputesHistoryRecyclerAdapter(Context context, List<DisputesHistoryData> disputes) {
        mContext = context;
        this.disputes = disputes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DisputesHistoryData dispute = disputes.get(position);
        // For example, id 42 gives "Details Of Order #42".
        holder.mTxtOrderDetails.setText("Details Of Order #" + dispute.getId());
        // The Rs string resource, a space, then the amount text as received.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + dispute.getAmount());
        // The same recharge date feeds both fields; ConvertData gives the date part here and the
        // time part on the next line.
        holder.mTxtDate.setText(ConvertData.getDate(dispute.getRechargeDate()));
        holder.mTxtTime.setText(ConvertData.getTime(dispute.getRechargeDate()));
        holder.mTxtNumber.setText(dispute.getNumber());
        holder.mTxtOpName.setText(dispute.getOperatorName());
        holder.mTxtStatus.setText(dispute.getStatus());
        // The remarks go into the OPRID field of the shared layout.
        holder.mtxtOPRID.setText(dispute.getRemarks());
        // These controls belong to the shared layout but have no use for a complaint. They are
        // hidden on every bind, because recycled rows come back in whatever state they were left.
        holder.mTxtRaiseComplain.setVisibility(View.GONE);
        holder.mImgSave.setVisibility(View.GONE);
        // The operator image name is appended to a fixed server path. The launcher icon shows
        // while loading and also when the load fails.
        Glide.with(mContext)
                .load("http://portal.example/images/Recharge/Operators/" + dispute.getImage())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.mImageOperator);
    }

    @Override
    public int getItemCount() {
        return disputes.size();
    }

    /**
     * Looks up each view once per inflated row, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtOrderDetails, mTxtDate, mTxtAmount, mTxtTime, mTxtOpName;
        private TextView mTxtNumber, mTxtStatus, mTxtRaiseComplain, mtxtOPRID;
        private ImageView mImageOperator, mImgSave;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) itemView.findViewById(R.id.txtTime);
            mTxtOpName = (TextView) itemView.findViewById(R.id.txtOPname);
            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);
            mImageOperator = (ImageView) itemView.findViewById(R.id.imageOperator);
            mImgSave = (ImageView) itemView.findViewById(R.id.imgSave);
        }
    }
}
