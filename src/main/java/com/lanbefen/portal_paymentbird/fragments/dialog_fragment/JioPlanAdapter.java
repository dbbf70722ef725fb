/*
 * Supplies rows for a list of plan offerings. Each row shows the plan's price after the rupee
 * string resource, its description, and its name in the talk-time slot, with the validity field
 * hidden. getView reuses a recycled row when the list passes one in. It finds the text views
 * through a ViewHolder stored as the row's tag, so the lookups run only once per inflated row. The
 * row count comes from the list given to the constructor, which the adapter holds by reference, so
 * changes to that list show up on the next getCount.
 */
package com.lanbefen.portal_paymentbird.fragments.dialog_fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.pojo.check_jio_bill.PlanOffering;

import java.util.List;

public class JioPlanAdapter extends BaseAdapter {
    Context mContext;
    List<PlanOffering> data;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * the newest context.
     */
    private static LayoutInflater inflater = null;

    public JioPlanAdapter(Context context, List<PlanOffering> planList) {
        mContext = context;
        data = planList;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list handed to the constructor must be non-null, or this call throws.
     */
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        // A null vi means there is no recycled row. The row is inflated, its four text views are
        // looked up once, and the holder is parked in the tag; otherwise the tag from an earlier
        // call supplies them.
        if (vi == null) {
            vi = inflater.inflate(R.layout.custom_recharge_plans_layout, null);
            holder = new ViewHolder();
            holder.mTxtTalkTime = (TextView) vi.findViewById(R.id.txtTalkTime);
            holder.mTxtDescriptionType = (TextView) vi.findViewById(R.id.txtDescriptionType);
            holder.mTxtAmount = (TextView) vi.findViewById(R.id.txtAmount);
            holder.mTxtValidaty = (TextView) vi.findViewById(R.id.txtValidaty);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }


        // If any step throws NullPointerException, the remaining steps are skipped and the row is
        // returned showing whatever it had before.
        try {
            holder.mTxtAmount.setText(mContext.getResources().getString(R.string.Rs) + " " +
                    data.get(position).getPrice());
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mTxtDescriptionType.setText(data.get(position).getDescription());
            holder.mTxtTalkTime.setText("N/A");
            holder.mTxtValidaty.setVisibility(View.GONE);
            // txtValidityText is never bound from the layout
            if (holder.txtValidityText != null) {
                holder.txtValidityText.setVisibility(View.GONE);
            }
            // Replaces the N/A set above, so the talk-time field ends up holding the plan name.
            holder.mTxtTalkTime.setText(data.get(position).getName());

        } catch (NullPointerException ignored) {
        }

        return vi;
    }

    static class ViewHolder {


        private TextView mTxtTalkTime, mTxtAmount, mTxtValidaty,mTxtDescriptionType;
        private TextView txtValidityText;

    }
}
