/*
 * Lists one summary row per day, showing the opening and closing balance plus the credit, debit,
 * surcharge, refund, discount and usage figures from each SummaryReportData. Six of these labels
 * are underlined in the ViewHolder. Tapping one opens the SummaryTab screen with an integer
 * category code and the row's date, so each summary row leads to per-category detail. The adapter
 * keeps the caller's list itself and has no method to replace it, so new data has to go into that
 * same list.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.report.SummaryTab;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.summary_report.SummaryReportData;

import java.util.List;

public class SummaryReportRecyclerAdapter extends RecyclerView.Adapter<SummaryReportRecyclerAdapter.ViewHolder> {
    private Context mContext;
    List<SummaryReportData> transactionReport;
    PrefUtils prefs;

    /**
     * The context starts SummaryTab from the click handlers below, so it should be an Activity
     * context.
     */
    public SummaryReportRecyclerAdapter(Context context, List<SummaryReportData> transactionHistory) {
        mContext = context;
        this.transactionReport = transactionHistory;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customsummaryreport, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Each value is joined to its label with whatever string form its getter returns. No
        // formatting or currency symbol is added here.
        holder.mTxtOpeningBal.setText("Opening Bal : " + transactionReport.get(position).getOpeningBalance());
        holder.mTxtdate.setText(transactionReport.get(position).getTranDate());
        holder.mTxtCredits.setText("Credit : " + transactionReport.get(position).getCredits());
        holder.mTxtDebits.setText("Debit : " + transactionReport.get(position).getDebits());
        holder.mTxtClosingBal.setText("Closing Bal: " + transactionReport.get(position).getClosingBalance());
        holder.mTxtSurcharge.setText("Surcharge :  " + transactionReport.get(position).getSurcharge());
        holder.mTxtRefund.setText("Refund :" + transactionReport.get(position).getRefund());
        holder.mTxtDiscount.setText("Discount :" + transactionReport.get(position).getDiscount());
        holder.mTxtUsage.setText("Usage : " + transactionReport.get(position).getUsage()) ;

        // Each label sends SummaryTab a different "CREDIT" code: credit 1, debit 0, usage 2,
        // discount 3, refund 4, surcharge 5. SummaryTab must read the same numbers. "DATE" is the
        // row's day, which the tabs show.
        holder.mTxtCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SummaryTab.class);
                i.putExtra("CREDIT", 1);
                // The date is read when the tap happens, from the position captured when the row
                // was bound.
                i.putExtra("DATE", transactionReport.get(position).getTranDate());
                mContext.startActivity(i);

            }
        });
        // Follows the same pattern as the credit handler. Only the code differs, so adding a new
        // category means adding a new code that SummaryTab also understands.
        holder.mTxtDebits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SummaryTab.class);
                i.putExtra("CREDIT", 0);
                i.putExtra("DATE", transactionReport.get(position).getTranDate());
                mContext.startActivity(i);

            }
        });

        holder.mTxtSurcharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SummaryTab.class);
                i.putExtra("CREDIT", 5);
                i.putExtra("DATE", transactionReport.get(position).getTranDate());
                mContext.startActivity(i);

            }
        });
        holder.mTxtRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SummaryTab.class);
                i.putExtra("CREDIT", 4);
                i.putExtra("DATE", transactionReport.get(position).getTranDate());
                mContext.startActivity(i);

            }
        });
        holder.mTxtDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SummaryTab.class);
                i.putExtra("CREDIT", 3);
                i.putExtra("DATE", transactionReport.get(position).getTranDate());
                mContext.startActivity(i);

            }
        });
        holder.mTxtUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SummaryTab.class);
                i.putExtra("CREDIT", 2);
                i.putExtra("DATE", transactionReport.get(position).getTranDate());
                mContext.startActivity(i);

            }
        });
    }


    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because its size is read here.
        return transactionReport.size();
    }

    /**
     * Static, so it keeps no reference to the adapter. It only finds and styles the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtOpeningBal, mTxtdate, mTxtCredits, mTxtRefund, mTxtDebits, mTxtUsage, mTxtSurcharge, mTxtDiscount, mTxtClosingBal;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOpeningBal = (TextView) itemView.findViewById(R.id.txtOpeningBal);
            mTxtdate = (TextView) itemView.findViewById(R.id.txtdate);
            mTxtCredits = (TextView) itemView.findViewById(R.id.txtCredits);
            mTxtRefund = (TextView) itemView.findViewById(R.id.txtRefund);
            mTxtDebits = (TextView) itemView.findViewById(R.id.txtDebits);
            mTxtUsage = (TextView) itemView.findViewById(R.id.txtUsage);
            mTxtSurcharge = (TextView) itemView.findViewById(R.id.txtSurcharge);
            mTxtDiscount = (TextView) itemView.findViewById(R.id.txtDiscount);
            mTxtClosingBal = (TextView) itemView.findViewById(R.id.txtClosingBal);

            // Underlining marks exactly the six labels that get click listeners in
            // onBindViewHolder. Opening balance, date and closing balance stay plain text.
            mTxtCredits.setPaintFlags(mTxtCredits.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTxtSurcharge.setPaintFlags(mTxtSurcharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTxtDiscount.setPaintFlags(mTxtDiscount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            mTxtDebits.setPaintFlags(mTxtDebits.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTxtRefund.setPaintFlags(mTxtRefund.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTxtUsage.setPaintFlags(mTxtUsage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        }
    }
}
