/*
 * Runs the dashboard screen, placing its layout inside the container inherited from MainActivity.
 * The screen sets its title from stored preferences and shows a stored news line. It builds a
 * three-column grid menu, and the tapped grid position decides which screen starts next. An
 * auto-scrolling image carousel with a circle page indicator sits above the grid. onResume
 * refreshes the grid each time the screen returns, onDestroy stops the carousel timer, and back
 * navigation plays a slide animation.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.report.LedgerSummaryFragment;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.AddFun;
import com.lanbefen.portal_paymentbird.adapter.CustomPagerAdapter;
import com.lanbefen.portal_paymentbird.adapter.DistributerDashboardAdapter;
import com.lanbefen.portal_paymentbird.fragments.WalletSummaryFragment;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.RecyclerItemClickListener;
import com.viewpagerindicator.CirclePageIndicator;

public class DistributerDashBoard extends MainActivity {
    Context mContext;
    CustomPagerAdapter mCustomPagerAdapter;
    AutoScrollViewPager mViewPager;
    /**
     * Carousel images in display order; the array length also sets the pager's offscreen page
     * limit below.
     */
    int[] mResources = {
            R.mipmap.abc3,
            R.mipmap.abc2,
            R.mipmap.abc1,
            R.mipmap.abc6
    };
    private TextView txtNews;
    private CirclePageIndicator indicator;
    PrefUtils prefs;
    RecyclerView mRecyclerView;
    private ImageView mTxtTransfer;
    private ImageView mTxtReport;
    int position = 0;
    DistributerDashboardAdapter dashboardAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the parent's frameLayout rather than set as the content
        // view, and bindViews must come after it because findViewById only finds views that have
        // been inflated.
        getLayoutInflater().inflate(R.layout.dashboard, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        // Title comes from the stored "AppName" value, falling back to an empty string.
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));
        txtNews = (TextView) findViewById(R.id.txtNews);
        // Selecting the view lets a marquee-style ellipsize, if the layout defines one, start
        // scrolling the news text.
        txtNews.setSelected(true);
        getUserNews();
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // Width, height and density are read for the log line; only density is used afterwards,
        // for the indicator radius.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = getResources().getDisplayMetrics().density;

        Log.d("width", width + " height" + height + " density" + density);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtNews.setSelected(true);
        mRecyclerView.setHasFixedSize(true);

        // Three columns laid out vertically, so positions 0–2 fill the first row, 3–5 the second,
        // and 6 starts the third.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        dashboardAdapter = new DistributerDashboardAdapter(mContext);
        mRecyclerView.setAdapter(dashboardAdapter);

        mCustomPagerAdapter = new CustomPagerAdapter(mContext, mResources);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // With four images the limit is 3, so every page stays built and none is recreated while
        // auto-scrolling.
        mViewPager.setOffscreenPageLimit(mResources.length - 1);
        indicator.setFillColor(ContextCompat.getColor(mContext,R.color.icon_tint));
        // Converts 5 dp to pixels; a density of 2.0 gives a 10 px dot radius.
        indicator.setRadius(5 * density);
        // The pager must already have its adapter here, because the indicator library rejects a
        // ViewPager without one.
        indicator.setViewPager(mViewPager);
        // Pages advance every 2000 ms.
        mViewPager.setInterval(2000);
        // At the first or last page, a further drag is passed to the parent view instead of being
        // consumed by the pager.
        mViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        mViewPager.startAutoScroll();


        mTxtTransfer = (ImageView) findViewById(R.id.txtTransfer);
        mTxtReport = (ImageView) findViewById(R.id.txtReport);
        // Taps are resolved by adapter position through a touch listener, so this mapping must
        // stay in step with the item order in DistributerDashboardAdapter.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0, 1 and 5 open AddFun with PaymentReq 0, 1 and 2. Position 2 opens
                // the wallet summary, 3 the ledger summary, 4 settings and 6 the credit report.
                // Any other position does nothing; for example, the third cell of row two is
                // position 5, which opens AddFun with PaymentReq 2.
                switch (position) {

                    case 0:
                        Intent mIntent = new Intent(mContext, AddFun.class);
                        mIntent.putExtra("PaymentReq", 0);
                        mContext.startActivity(mIntent);
                        break;
                    case 1:
                        Intent mIntent1 = new Intent(mContext, AddFun.class);
                        mIntent1.putExtra("PaymentReq", 1);
                        mContext.startActivity(mIntent1);
                        break;
                    case 2:
                        Intent mIntent2 = new Intent(mContext, WalletSummaryFragment.class);
                        mContext.startActivity(mIntent2);
                        break;
                    case 3:
                        Intent mIntent3 = new Intent(mContext, LedgerSummaryFragment.class);
                        mContext.startActivity(mIntent3);
                        break;
                    case 4:
                        Intent mIntent4 = new Intent(mContext, SettingsActivity.class);
                        mContext.startActivity(mIntent4);
                        break;
                    case 5:
                        Intent mIntent5 = new Intent(mContext, AddFun.class);
                        mIntent5.putExtra("PaymentReq", 2);

                        mContext.startActivity(mIntent5);
                        break;
                    case 6:
                        Intent mIntent51 = new Intent(mContext, CreditReportActivity.class);

                        mContext.startActivity(mIntent51);
                        break;

                    default:
                        break;
                }
            }
        }));


    }

    private void getUserNews() {
        // The news is stored as HTML under "MyNews" and rendered with its markup; a missing value
        // leaves the text blank.
        txtNews.setText(Html.fromHtml(prefs.getFromPrefs(mContext, "MyNews", "")));

    }

    @Override
    protected void onResume() {
        // Redraws the grid whenever the screen becomes visible again, so the adapter's items are
        // bound afresh.
        dashboardAdapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel's timer so page changes are not scheduled after the activity is
        // destroyed.
        mViewPager.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
