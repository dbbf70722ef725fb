/*
 * Shows each planned split payment as a RecyclerView row with its amount, a surcharge worked out
 * from six banded rates fixed at construction, the resulting total, a progress bar, a colored
 * status and an optional transaction ID. The owning screen builds the adapter with a list and the
 * six rates, and can later hand over a new list through updateData, which redraws every row.
 * onCreateViewHolder inflates the row layout and MyViewHolder looks up its views once.
 * onBindViewHolder then reads the SplitAmount at that position and fills those views each time a
 * row is shown or reused.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.utils.SplitAmount;

import java.util.ArrayList;
import java.util.List;

public class SplitTransferAdapter extends RecyclerView.Adapter<SplitTransferAdapter.MyViewHolder> {
    /**
     * Rows read from this list on every bind and getItemCount uses its size, so it must be
     * non-null. It holds the caller's list itself, so changes to that list show up on the next
     * bind.
     */
    private List<SplitAmount> splitList;
    /**
     * Percentage rates for six amount bands, in this order: 100-1000, 1001-2000, 2001-3000,
     * 3001-4000, 4001-5000 and 5001-10000.
     */
    double surchargeValue1, surchargeValue2, surchargeValue3, surchargeValue4, surchargeValue5, surchargeValue6;
    Context mContext;


    /**
     * Replaces the whole list and asks RecyclerView to rebind every row, so status, progress and
     * transaction ID changes in the new list all become visible.
     */
    public void updateData(ArrayList<SplitAmount> splitAmountArrayList) {

        splitList = splitAmountArrayList;

        notifyDataSetChanged();
    }

    public SplitTransferAdapter(Context mContext, ArrayList<SplitAmount> splitAmountList, double surcharge1, double surcharge2, double surcharge3, double surcharge4, double surcharge5, double surcharge6) {
        this.splitList = splitAmountList;
        this.mContext = mContext;
        this.surchargeValue1 = surcharge1;
        this.surchargeValue2 = surcharge2;
        this.surchargeValue3 = surcharge3;
        this.surchargeValue4 = surcharge4;
        this.surchargeValue5 = surcharge5;
        this.surchargeValue6 = surcharge6;
    }

    /**
     * Finds the row's views once per inflated layout, so binding a reused row does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtamount, mTxtsurcharge, mTxtTotal;
        private ProgressBar mProgressBar;
        private ImageView mStausImage;
        private TextView mTxtStatus, mTxtTransactionID;
        public TextView mTxtSrNo;

        public MyViewHolder(View view) {
            super(view);

            mTxtSrNo = view.findViewById(R.id.txtSrNo1);
            mTxtamount = view.findViewById(R.id.txtamount1);
            mTxtsurcharge = view.findViewById(R.id.txtsurcharge1);
            mTxtTotal = view.findViewById(R.id.txtTotal1);
            mProgressBar = view.findViewById(R.id.progressBar);
            mTxtTransactionID = view.findViewById(R.id.txtTransactionID);
            mStausImage = view.findViewById(R.id.stausImage);
            mTxtStatus = view.findViewById(R.id.txtStatus);

        }
    }


    @Override
    public SplitTransferAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.splitamount_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Stays 0 when the amount falls outside every band (below 100 or above 10000). The total
        // is then the bare amount, and the surcharge label is not written.
        double surcharge = 0;
        holder.mTxtamount.setText(mContext.getResources().getString(R.string.Rs
        ) + " " + String.valueOf(splitList.get(position).getAmount())

        );

        int amount = splitList.get(position).getAmount();
        // Bands are checked low to high and are inclusive at both ends, and each rate is a
        // percentage. For example, amount 1500 with surchargeValue2 = 2 gives 2 / 100 * 1500 =
        // 30.0.
        if (amount >= 100 && amount <= 1000) {
            surcharge = (surchargeValue1 / 100) * amount;
            // The label shows the rate itself, not the computed surcharge amount.
            holder.mTxtsurcharge.setText("Surcharge:" + String.valueOf(surchargeValue1));
        } else if (amount >= 1001 && amount <= 2000) {
            holder.mTxtsurcharge.setText("Surcharge:" + String.valueOf(surchargeValue2));
            surcharge = (surchargeValue2 / 100) * amount;
        } else if (amount >= 2001 && amount <= 3000) {
            holder.mTxtsurcharge.setText("Surcharge:" + String.valueOf(surchargeValue3));
            surcharge = (surchargeValue3 / 100) * amount;
        } else if (amount >= 3001 && amount <= 4000) {
            holder.mTxtsurcharge.setText("Surcharge:" + String.valueOf(surchargeValue4));
            surcharge = (surchargeValue4 / 100) * amount;
        } else if (amount >= 4001 && amount <= 5000) {
            holder.mTxtsurcharge.setText("Surcharge:" + String.valueOf(surchargeValue5));
            surcharge = (surchargeValue5 / 100) * amount;
        } else if (amount >= 5001 && amount <= 10000) {
            holder.mTxtsurcharge.setText("Surcharge:" + String.valueOf(surchargeValue6));
            surcharge = (surchargeValue6 / 100) * amount;
        }

        // An int plus a double yields a double, so the 1500 example prints as Total:1530.0.
        holder.mTxtTotal.setText("Total:" + String.valueOf(splitList.get(position).getAmount() + surcharge));

        // Visibility is set in both branches because row views are reused across positions.
        if (splitList.get(position).isProgressShown()) {
            holder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
        }

        // Status must be non-null. The three known states get fixed colors and labels, and any
        // other text is shown as given, in grey.
        if (splitList.get(position).getStatus().equals("Pending")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            holder.mTxtStatus.setText("Pending");
        } else
        if (splitList.get(position).getStatus().equals("Failure")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtStatus.setText("Failure");
        } else
        if (splitList.get(position).getStatus().equals("Success")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtStatus.setText("Success");
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
            holder.mTxtStatus.setText(splitList.get(position).getStatus());
        }

        // The string "0" means there is no transaction ID, so the line is hidden. Otherwise it is
        // shown with a TransID prefix.
        if (splitList.get(position).getTransactionID().equals("0")) {
            holder.mTxtTransactionID.setVisibility(View.GONE);
        } else {
            holder.mTxtTransactionID.setVisibility(View.VISIBLE);
            holder.mTxtTransactionID.setText("TransID " + splitList.get(position).getTransactionID());
        }

        if (splitList.get(position).isProgressShown()) {
            holder.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return splitList.size();
    }

}
