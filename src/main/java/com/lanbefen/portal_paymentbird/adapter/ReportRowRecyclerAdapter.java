/*
 * Binds rows given as plain string arrays to the report_row layout. Callers build the arrays, so
 * any report can reuse this adapter without its own data class. Each bind copies the five strings
 * into their fields, adding the Rs prefix to the amount.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;

import java.util.List;

/**
 * Rows of the reports that no other adapter fits (payment requests, refunds), each given as its
 * texts: details, amount, date, status and remarks.
 */
public class ReportRowRecyclerAdapter extends RecyclerView.Adapter<ReportRowRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Every array needs at least five entries, read by fixed index.
     */
    List<String[]> rows;

    public ReportRowRecyclerAdapter(Context context, List<String[]> rows) {
        mContext = context;
        this.rows = rows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Index 0 is details, 1 amount, 2 date, 3 status, 4 remarks. A shorter array throws
        // ArrayIndexOutOfBoundsException when that row binds.
        String[] row = rows.get(position);
        holder.mTxtOrderDetails.setText(row[0]);
        // For example, an amount of "500" shows as the Rs string, a space and "500".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + row[1]);
        holder.mTxtDate.setText(row[2]);
        holder.mTxtStatus.setText(row[3]);
        holder.mTxtRemarks.setText(row[4]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Looks up the five text views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtOrderDetails, mTxtAmount, mTxtDate, mTxtStatus, mTxtRemarks;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);
        }
    }
}
