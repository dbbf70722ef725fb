/*
 * Shows LedgerHistoryData entries in wallet_history_row rows: the amount, date and time, the
 * credit/debit type, order number, opening and closing balances, transaction type and remarks. The
 * credit/debit type selects one color for both the status text and the amount text. The type and
 * both balances are null-checked before use; when a check fails, the recycled row keeps the text
 * or color from its previous binding. The list is set only by the constructor.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.ledger_history.LedgerHistoryData;
import com.lanbefen.portal_paymentbird.utils.ConvertData;

import java.util.List;

public class LedgerHistoryRecyclerAdapter extends RecyclerView.Adapter<LedgerHistoryRecyclerAdapter.ViewHolder> {

   /**
    * Backing list, read by position in onBindViewHolder; getItemCount calls size() on it, so it
    * must be non-null.
    */
   List<LedgerHistoryData> walletHistoryDataList;
    PrefUtils prefs;

    private Context mContext;

    public LedgerHistoryRecyclerAdapter(Context mContext, List<LedgerHistoryData> data) {

        this.walletHistoryDataList = data;
        this.mContext = mContext;
    }

    @Override
    public LedgerHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_history_row, parent, false);
        LedgerHistoryRecyclerAdapter.ViewHolder viewHolder = new LedgerHistoryRecyclerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LedgerHistoryRecyclerAdapter.ViewHolder holder, int position) {
        // The amount gets the R.string.Rs prefix, a space and two decimals, so 250.5 displays as
        // that symbol followed by 250.50.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs)+" "+String.format("%.2f", new Double(walletHistoryDataList.get(position).getAmount())));
        // Date and time are both derived by ConvertData from the same entry date.
        holder.mTxtDate.setText(ConvertData.getDate(walletHistoryDataList.get(position).getDate()));
        holder.mTxtTime.setText(ConvertData.getTime(walletHistoryDataList.get(position).getDate()));
        holder.mTxtTime.setVisibility(View.VISIBLE);
        holder.mTxtStatus.setText(walletHistoryDataList.get(position).getCrDrType());
        // The order label ends in three spaces, e.g. id 42 produces "Order No #42   ".
        holder.mTxtOrderDetails.setText("Order No #"+walletHistoryDataList.get(position).getId()+"   ");
        // INVISIBLE hides the complaint link but keeps its space in the layout, so the
        // neighbouring views do not shift.
        holder.mTxtRaiseComplain.setVisibility(View.INVISIBLE);
        // Coloring: Credit and Initial Balance Deposit are green, Payment Request Deposit is red,
        // and any other non-null value is colorPrimary. The equals checks are exact and
        // case-sensitive, so "credit" falls through to colorPrimary. A null type skips coloring
        // entirely, leaving whatever colors the holder had before.
        if (walletHistoryDataList.get(position).getCrDrType() != null) {
            if (walletHistoryDataList.get(position).getCrDrType().equals("Credit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            }else if
            (walletHistoryDataList.get(position).getCrDrType().equals("Initial Balance Deposit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));

            }else if (walletHistoryDataList.get(position).getCrDrType().equals("Payment Request Deposit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
            else {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }
        // Balances use CL and OP prefixes with two decimals, e.g. a new balance of 1200.5 shows CL
        // 1200.50; a null balance leaves the view's previous text.
        if (walletHistoryDataList.get(position).getNewBalance() != null) {
            holder.mTxtClosingBalance.setText("CL "+String.format("%.2f", new Double(walletHistoryDataList.get(position).getNewBalance())));


        }if (walletHistoryDataList.get(position).getOldBalance() != null) {
            holder.mTxtOpeningBalance.setText("OP "+String.format("%.2f", new Double(walletHistoryDataList.get(position).getOldBalance())));
        }
        // Transaction types longer than 24 characters are cut to their first 14: a 30-character
        // type shows 14 characters, while types of 15 to 24 characters show whole. getTransType
        // must be non-null here because length() is called on it directly.
        if(walletHistoryDataList.get(position).getTransType().length()>24){
            holder.mTxtOperatorName.setText(walletHistoryDataList.get(position).getTransType().substring(0,14));
        }
        else {
            holder.mTxtOperatorName.setText(walletHistoryDataList.get(position).getTransType());
        }
        holder.mTxtOperatorName.setVisibility(View.VISIBLE);
        // The second status view always shows the fixed word Credit, whatever the entry's type.
        holder.mTxtStatus1.setText("Credit");
        // Remarks are made visible on every bind, so recycled rows show them even when the text is
        // empty.
        holder.mtxtRemarks.setVisibility(View.VISIBLE);
        holder.mtxtRemarks.setText(walletHistoryDataList.get(position).getRemarks());
    }

    @Override
    public int getItemCount() {
        return walletHistoryDataList.size();
    }

    /**
     * Looks up each of the row's fifteen views once, when the holder is created, so binding does
     * not search the view tree for every recycled row.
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
        private TextView mTxtRaiseComplain;
        private TextView mtxtOPRID;
        private TextView mTxtClosingBalance;
        private TextView mTxtOpeningBalance;
        private TextView mTxtStatus1;
        private TextView mTxtOperatorName;
        private TextView mtxtRemarks;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails=(TextView)itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate=(TextView)itemView.findViewById(R.id.txtDate);
            mImageOperator=(ImageView)itemView.findViewById(R.id.imageOperator);
            mTxtAmount=(TextView)itemView.findViewById(R.id.txtAmount);
            mTxtTime=(TextView)itemView.findViewById(R.id.txtTime);
            mTxtNumber=(TextView)itemView.findViewById(R.id.txtNumber);
            mTxtStatus=(TextView)itemView.findViewById(R.id.txtStatus);
            mTxtOrder=(TextView)itemView.findViewById(R.id.txtOrder);
            mTxtRaiseComplain=(TextView)itemView.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID=(TextView)itemView.findViewById(R.id.txtOPRID);
            mTxtClosingBalance=(TextView)itemView.findViewById(R.id.txtClosingBalance);
            mTxtOpeningBalance=(TextView)itemView.findViewById(R.id.txtOpeningBalance);
            mTxtStatus1=(TextView)itemView.findViewById(R.id.txtStatus1);
            mTxtOperatorName=(TextView)itemView.findViewById(R.id.txtOperatorName);
            mtxtRemarks=(TextView)itemView.findViewById(R.id.txtRemarks);
        }


        @Override
        public void onClick(View v) {
        }


    }



}
