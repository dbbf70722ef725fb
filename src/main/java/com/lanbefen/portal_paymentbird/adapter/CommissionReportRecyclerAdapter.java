/*
 * Shows a list of CommissionData entries, one commission_layout row per item, with the operator
 * text, the surcharge and commission figures, and an operator logo loaded by Picasso. The caller
 * passes the list to the constructor and may later swap it through updateData, which redraws every
 * row. getItemCount and onBindViewHolder both read the same list field, so it must not be null
 * once the RecyclerView asks for rows.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.commition.CommissionData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommissionReportRecyclerAdapter extends RecyclerView.Adapter<CommissionReportRecyclerAdapter.ViewHolder> {
   /**
    * Backing list, read by position during binding; updateData replaces the reference rather than
    * copying the items.
    */
   List<CommissionData> commissionReport;
    PrefUtils prefs;
    private Context mContext;

    public CommissionReportRecyclerAdapter(Context mContext, List<CommissionData> data) {
        this.commissionReport = data;
        this.mContext = mContext;
    }
    /**
     * Swapping the reference alone would not redraw anything, so notifyDataSetChanged makes the
     * RecyclerView rebind every visible row, with no per-item animations.
     */
    public void updateData(List<CommissionData> data){
        this.commissionReport=data;
        notifyDataSetChanged();
    }

    @Override
    public CommissionReportRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commission_layout, parent, false);
        CommissionReportRecyclerAdapter.ViewHolder viewHolder = new CommissionReportRecyclerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommissionReportRecyclerAdapter.ViewHolder holder, int position) {
        holder.mTxtOprId.setText(commissionReport.get(position).getOperators());
        // The charge is boxed into a Double and formatted to two decimals in the default locale,
        // so a charge of 3 shows as 3.00 and 2.456 shows as 2.46.
        holder.mTxtSurCharge.setText(""+String.format("%.2f", new Double(commissionReport.get(position).getCharge())));
        holder.mTxtCommission.setText(""+String.format("%.2f", new Double(commissionReport.get(position).getPercentage())));
        // The logo path is the item's image name appended to a fixed operator-images base URL; the
        // launcher icon shows while the image loads and stays if the load fails.
        Picasso.with(mContext).load("http://shop.example/images/Recharge/Operators/"+commissionReport.get(position).getImage())
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into(holder.mImageOperator);
    }

    @Override
    public int getItemCount() {
        return commissionReport.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again for each recycled row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
       private TextView mTxtOprId;
       private TextView mTxtSurCharge;
       private TextView mTxtCommission;
       private ImageView mImageOperator;
       private TextView mTxtOperatorName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOprId=(TextView)itemView.findViewById(R.id.txtOprId);
            mTxtSurCharge=(TextView)itemView.findViewById(R.id.txtSurCharge);
            mTxtCommission=(TextView)itemView.findViewById(R.id.txtCommission);
            mImageOperator=(ImageView) itemView.findViewById(R.id.imageOperator);
            mTxtOperatorName=(TextView)itemView.findViewById(R.id.txtOperatorName);

        }
    }


}
