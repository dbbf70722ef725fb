/*
 * Lists recharge plans with amount, talk time, validity and description. The hosting activity must
 * be an Activity. Tapping a row sets result code 200 with the plan's amount under "Amount" and
 * closes the screen, handing the amount back to whoever started it for a result.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.pojo.plans.PlansDatum;

import java.util.List;

/**
 * Lists recharge plans; a tapped plan returns its amount to the form with result code 200.
 */
public class RechargePlansRecyclerAdapter extends RecyclerView.Adapter<RechargePlansRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<PlansDatum> plans;

    public RechargePlansRecyclerAdapter(Context context, List<PlansDatum> plans) {
        this.mContext = context;
        this.plans = plans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_recharge_plans_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below can capture this row's plan.
        final PlansDatum plan = plans.get(position);
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + plan.getAmount());
        holder.mTxtTalkTime.setText(plan.getTalktime());
        holder.mTxtValidaty.setText(plan.getValidity());
        holder.mTxtDescriptionType.setText(plan.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The context is cast to Activity, so a non-Activity context throws here. The code 200
            // is not RESULT_OK, so the caller has to check for 200 itself. A fresh listener is set
            // on each bind, so a recycled row returns its current plan.
            @Override
            public void onClick(View v) {
                ((Activity) mContext).setResult(200, new Intent().putExtra("Amount", plan.getAmount()));
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Holds the four text views so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtTalkTime, mTxtDescriptionType, mTxtAmount, mTxtValidaty;

        ViewHolder(View itemView) {
            super(itemView);
            mTxtTalkTime = (TextView) itemView.findViewById(R.id.txtTalkTime);
            mTxtDescriptionType = (TextView) itemView.findViewById(R.id.txtDescriptionType);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtValidaty = (TextView) itemView.findViewById(R.id.txtValidaty);
        }
    }
}
