/*
 * Fills a fixed grid of seven distributor dashboard tiles, pairing each icon in mThumbIds with the
 * label at the same index in title. The item count is taken from mThumbIds, so both arrays must
 * stay equal in length and order, or binding either mislabels a tile or indexes past the end of
 * title. Each bind also turns the label into a single-line marquee and applies colors after
 * reading the default shared preferences.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;

public class DistributerDashboardAdapter extends RecyclerView.Adapter<DistributerDashboardAdapter.DashboardViewHolder> {
    Context mContext;
    /**
     * Seven labels, matched to mThumbIds by index: position 0 is Add User and position 6 is
     * Billing Report.
     */
    String[]title={"Add User","View User","Topup History","Statment History","Setting","Payment Request","Billing Report"};

    public DistributerDashboardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Driven by the icon array; a label with no icon is never shown, while an icon with no
        // label throws during binding.
        return mThumbIds.length;
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder dashboardViewHolder, int position) {
        dashboardViewHolder.mImage.setImageResource(mThumbIds[position]);
        dashboardViewHolder.mTxtTitle.setText(title[position]);
        // Marquee scrolling needs both single-line mode and setSelected(true); the limit of five
        // stops the text after five passes instead of looping forever.
        dashboardViewHolder.mTxtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        dashboardViewHolder.mTxtTitle.setSingleLine(true);
        dashboardViewHolder.mTxtTitle.setMarqueeRepeatLimit(5);
        dashboardViewHolder.mTxtTitle.setSelected(true);
        // The default preferences are fetched on each bind, so a theme setting changed elsewhere
        // applies the next time tiles are rebound.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        if(sp.contains("mythemeColor"))
        {
            sp.getInt("mythemeColor", 0);
        }
        // Missing theme_switch counts as false; either branch gives a white card and black title,
        // so tile appearance does not depend on this flag.
        boolean yesDarkTheme = sp.getBoolean("theme_switch", false);
        if (yesDarkTheme) {
            dashboardViewHolder.mCard_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            dashboardViewHolder.mTxtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }else{
            dashboardViewHolder.mCard_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            dashboardViewHolder.mTxtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }

    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_grid, viewGroup, false);
        DashboardViewHolder viewHolder = new DashboardViewHolder(view);
        return viewHolder;
    }

    public class DashboardViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImage;
        private TextView mTxtTitle;
        private RelativeLayout mCard_view;
        public DashboardViewHolder(View itemView) {
            super(itemView);
            mImage=(ImageView) itemView.findViewById(R.id.image);
            mTxtTitle=(TextView)itemView.findViewById(R.id.txtTitle);
            mCard_view=(RelativeLayout) itemView.findViewById(R.id.card_view);

        }

    }
    /**
     * Static icon list shared by all instances; its order must mirror title, and its length sets
     * how many tiles appear.
     */
    private static Integer[] mThumbIds = {
            R.mipmap.dis_add_user,R.mipmap.dis_view_user,R.mipmap.dis_topup_history,R.mipmap.dis_statment_history,
            R.mipmap.dis_settings, R.mipmap.dis_payment_request,
            R.mipmap.dis_billing_report
    };

}
