/*
 * Lists MyEarningData records as earning_transaction_history rows: the amount with a currency
 * symbol, order number, operator, service type, commission, the date and time of the recharge, and
 * an operator logo loaded with Glide. The list given to the constructor can be swapped through
 * updateData, which redraws every row. The date and time texts are both derived by ConvertData
 * from the record's single recharge date value.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.earning_reports.MyEarningData;
import com.lanbefen.portal_paymentbird.utils.ConvertData;

import java.util.List;

public class EarningReportRecyclerAdapter extends RecyclerView.Adapter<EarningReportRecyclerAdapter.ViewHolder> {
  /**
   * Backing list, read by position during binding and replaced by reference in updateData; it must
   * be non-null because getItemCount calls size() on it.
   */
  List<MyEarningData> myEarningDataList;
    PrefUtils prefs;
    Activity activity;
    private Context mContext;

    public EarningReportRecyclerAdapter(Context mContext, List<MyEarningData> data) {

        this.mContext = mContext;
        this.myEarningDataList = data;
        this.activity=activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.earning_transaction_history, parent, false);
        EarningReportRecyclerAdapter.ViewHolder viewHolder = new EarningReportRecyclerAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The amount is prefixed with the R.string.Rs text and a space and shown to two decimals,
        // so an amount of 150 reads as that symbol followed by 150.00.
        holder.mTxnValue.setText(mContext.getString(R.string.Rs)+" "+String.format("%.2f", new Double(myEarningDataList.get(position).getAmount())));
        holder.mTxtDate.setText(ConvertData.getDate(myEarningDataList.get(position).getRechargeDate()));
        holder.mTxtOperatorName.setText(myEarningDataList.get(position).getOperator());
        // The order label is built from the record id, e.g. an id of 42 gives Order No #42.
        holder.mTxtOrderDetails.setText("Order No #" + myEarningDataList.get(position).getId());
        // The view named for a percentage receives the service type, while the commission gets the
        // same two-decimal formatting as the amount, without the currency prefix.
        holder.mTxnPercentage.setText(myEarningDataList.get(position).getServiceType());
        holder.mTxnCommission.setText(String.format("%.2f", new Double(myEarningDataList.get(position).getCommission())));
        // The logo URL is the record's image name appended to a fixed operator-images base URL;
        // the launcher icon covers both the loading and the failed-load cases.
        Glide.with(mContext).load("http://shop.example/images/Recharge/Operators/"+myEarningDataList.get(position).getImage())
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into(holder.mImageOperator);
        // Visibility is set on every bind, so a recycled holder always shows the operator name and
        // time.
        holder.mTxtOperatorName.setVisibility(View.VISIBLE);
        holder.mTxtDate.setText(ConvertData.getDate(myEarningDataList.get(position).getRechargeDate()));
        // Time is derived by ConvertData.getTime from the same recharge date that feeds the date
        // text.
        holder.mTxtTime.setText(ConvertData.getTime(myEarningDataList.get(position).getRechargeDate()));
        holder.mTxtTime.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return myEarningDataList.size();
    }

    /**
     * Swaps in a new list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound against the new data.
     */
    public void updateData(List<MyEarningData> data) {
        this.myEarningDataList=data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's nine views at creation, so binding avoids repeated findViewById lookups on
     * recycled rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtOrderDetails;
         private TextView mTxnValue;
         private TextView mTxnCommission;
         private TextView mTxnPercentage;
         private TextView mTxtDate;
         private ImageView mImageOperator;
         private TextView mTxtAmount;
         private TextView mTxtOperatorName;
         private TextView mTxtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails=(TextView)itemView.findViewById(R.id.txtOrderDetails);
            mTxnValue=(TextView)itemView.findViewById(R.id.txnValue);
            mTxnCommission=(TextView)itemView.findViewById(R.id.txnCommission);
            mTxnPercentage=(TextView)itemView.findViewById(R.id.txnPercentage);
            mTxtDate=(TextView)itemView.findViewById(R.id.txtDate);
            mImageOperator=(ImageView)itemView.findViewById(R.id.imageOperator);
            mTxtAmount=(TextView)itemView.findViewById(R.id.txtAmount);
            mTxtOperatorName=(TextView)itemView.findViewById(R.id.txtOperatorName);
            mTxtTime=(TextView)itemView.findViewById(R.id.txtTime);

        }


        @Override
        public void onClick(View v) {
        }


    }



}
