/*
 * Fills a fixed grid of six dashboard tiles, each pairing an icon from mThumbIds with the label at
 * the same index in title. The row count comes from mThumbIds, so the two arrays must keep the
 * same length and order; otherwise a label lands on the wrong icon or binding throws
 * ArrayIndexOutOfBoundsException. On every bind, each tile's title is set up as a scrolling
 * marquee and its colors are chosen from the default shared preferences.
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

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {
    Context mContext;
    /**
     * Labels, indexed in step with mThumbIds: position 0 is Mobile and position 5 is Contact Us.
     */
    String[]title={"Mobile","DTH","DataCard","PostPaid","Report","Contact Us"};

    public DashboardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
       // The count comes from the icon array, not from title, so adding an icon without a label
       // makes binding that position fail.
       return mThumbIds.length;
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder dashboardViewHolder, int position) {
        dashboardViewHolder.mImage.setImageResource(mThumbIds[position]);
        dashboardViewHolder.mTxtTitle.setText(title[position]);
        // A marquee scrolls only on single-line text in the selected state, so all four calls are
        // needed; the repeat limit stops it after five passes.
        dashboardViewHolder.mTxtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        dashboardViewHolder.mTxtTitle.setSingleLine(true);
        dashboardViewHolder.mTxtTitle.setMarqueeRepeatLimit(5);
        dashboardViewHolder.mTxtTitle.setSelected(true);
        // Preferences are read again on every bind, so a theme change shows up as soon as rows are
        // rebound.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        if(sp.contains("mythemeColor"))
        {
            sp.getInt("mythemeColor", 0);
        }
        // theme_switch defaults to false when it is missing; both branches apply a white card
        // background and black title text, so the tile looks the same either way.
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
     * Icon resources for the tiles. The array is static, so one copy serves every adapter
     * instance, and its length sets getItemCount.
     */
    private static Integer[] mThumbIds = {
            R.mipmap.mobile, R.mipmap.dth,
            R.mipmap.datacard, R.mipmap.postpaid,R.mipmap.report,R.mipmap.contact_us
    };

}
