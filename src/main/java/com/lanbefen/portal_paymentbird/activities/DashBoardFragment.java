/*
 * Builds the dashboard screen. It inflates the dashboard layout into the frame inherited from
 * MainActivity, fills a scrolling news line from two network calls, shows a four-image banner that
 * scrolls by itself with a dot indicator, and lays out a three-column grid whose taps open the
 * recharge, history and contact screens. onCreate drives everything through bindViews.
 * GetUrlDetails must run before getUserNews because it creates the inherited restService that
 * getUserNews calls. Both callbacks write to the same news TextView, so if both succeed, the later
 * response wins. The banner's auto-scroll starts in bindViews and stops in onDestroy.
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
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.DTHRechargeMainActivity;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.DatacardRechargeMainActivity;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.MobileRechargeMainActivity;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.PostpaidRechargeMainActivity;
import com.lanbefen.portal_paymentbird.adapter.CustomPagerAdapter;
import com.lanbefen.portal_paymentbird.adapter.DashboardAdapter;
import com.lanbefen.portal_paymentbird.helper.OtherPrefUtils;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.news.NewsLine;
import com.lanbefen.portal_paymentbird.pojo.web_details.LogoUrldetails;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RecyclerItemClickListener;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.viewpagerindicator.CirclePageIndicator;

public class DashBoardFragment extends MainActivity  {

    Context mContext;
    AutoScrollViewPager mViewPager;
    PrefUtils prefs;
    OtherPrefUtils otherPrefUtils;
    RecyclerView mRecyclerView;
    private ImageView mTxtTransfer;
    private ImageView mTxtReport;
    private CirclePageIndicator indicator;
    private TextView txtNews;
    DashboardAdapter dashboardAdapter;
    CustomPagerAdapter mCustomPagerAdapter;

    /**
     * Drawable ids the banner shows, in this order; the array length also sets the off-screen page
     * limit below.
     */
    int[] mResources = {
            R.mipmap.abc3,
            R.mipmap.abc2,
            R.mipmap.abc1,
            R.mipmap.abc6
    };
    int position = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into frameLayout, inherited from MainActivity, so the dashboard sits
        // inside the parent's screen frame; bindViews must come after this because findViewById
        // can only find these views once they are inflated.
        getLayoutInflater().inflate(R.layout.dashboard, frameLayout);
        bindViews();
    }

    /**
     * @des Binds the views from their xml
     */
    private void bindViews() {

        mContext = this;

        // Uses an empty title when "AppName" was never saved.
        setTitle(PrefUtils.getFromPrefs(mContext, "AppName", ""));
        txtNews = (TextView) findViewById(R.id.txtNews);
        // A TextView's marquee only runs while it is selected, so this keeps the news line moving.
        txtNews.setSelected(true);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        String urldemo = OtherPrefUtils.getFromPrefs(mContext, "urldemo", "");
        // Besides loading the site details, this call assigns restService, which getUserNews below
        // needs.
        GetUrlDetails(urldemo);

        //DisplayMetrics class provides information about display (pixel density, orientation i.e. landscape)
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Must stay after GetUrlDetails, since restService is only created there.
        getUserNews();

        Log.d("width", width + " height" + height + " density" + getResources().getDisplayMetrics().density);
        
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtNews.setSelected(true);
        mRecyclerView.setHasFixedSize(true);
        // Three columns, so grid positions 0 to 2 form the first row and 3 to 5 the second.
        GridLayoutManager llm = new GridLayoutManager(this,3);
        llm.setOrientation(GridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(llm);

        dashboardAdapter = new DashboardAdapter(mContext);
        mRecyclerView.setAdapter(dashboardAdapter);


        mCustomPagerAdapter = new CustomPagerAdapter(mContext, mResources);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // With four images the limit is 3, so every banner page stays in memory and is not
        // recreated while auto-scrolling.
        mViewPager.setOffscreenPageLimit(mResources.length - 1);
        indicator.setFillColor(ContextCompat.getColor(mContext, R.color.icon_tint));
        float density = getResources().getDisplayMetrics().density;
        // The radius is in pixels, so 5 is scaled by density to keep a constant physical size: on
        // a density of 3.0 it becomes 15 px.
        indicator.setRadius(5 * density);
        indicator.setViewPager(mViewPager);
        // The banner advances one page every 2000 ms.
        mViewPager.setInterval(2000);
        // At the first or last page, further swipes are handed to the parent view instead of being
        // consumed by the pager.
        mViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        mViewPager.startAutoScroll();
        mTxtTransfer = ((ImageView) findViewById(R.id.txtTransfer));
        mTxtReport = ((ImageView) findViewById(R.id.txtReport));

        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        // The grid position picks the screen: 0 to 3 open the four recharge types,
                        // 4 opens history and 5 opens contact; any other position does nothing.
                        switch ( position ) {

                            case 0:
                                Intent mIntent = new Intent(mContext, MobileRechargeMainActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case 1:
                                 mIntent = new Intent(mContext, DTHRechargeMainActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case 2:
                                mIntent = new Intent(mContext,DatacardRechargeMainActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case 3:
                                mIntent = new Intent(mContext, PostpaidRechargeMainActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case 4:
                                mIntent = new Intent(mContext,HistoryActivity.class);
                                mContext.startActivity(mIntent);
                                break;
                            case 5:
                                mIntent = new Intent(mContext, ContactUs.class);
                                mContext.startActivity(mIntent);
                                break;
                        }


                    }
                })
        );
    }

    /**
     * Hides the keyboard, creates the shared restService and fetches site details for the URL
     * saved under "urldemo". A "Success" status puts the first entry's HTML news into the news
     * line; any other status shows the remarks in an error dialog. In both cases the alertDialog
     * inherited from MainActivity is dismissed.
     */
    private void GetUrlDetails(String urldemo) {
        ApplicationConstant.hideKeypad(this);
        restService = new RestService();
        restService.getWebInfo(urldemo, new RestCallback<LogoUrldetails>() {
            @Override
            public void success(LogoUrldetails websiteDetails) {

                if (websiteDetails.getStatus().equals("Success")) {
                    txtNews.setText(Html.fromHtml(websiteDetails.getData().get(0).getNews()));
                    alertDialog.dismiss();
                } else {
                    ApplicationConstant.DisplayMessageDialog(DashBoardFragment.this, "Error", websiteDetails.getRemarks());
                }
                alertDialog.dismiss();
            }

            @Override
            public void invalid() {
            }

            @Override
            public void failure(String errorMessage) {

                // Only failures mentioning a malformed URL reach the user as a toast; every other
                // failure is dropped silently.
                if (errorMessage.contains("Malformed URL:")){

                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the saved user name and password. A response status of "1" replaces the news line with
     * the returned HTML; other statuses, invalid and failure all leave the current text unchanged.
     */
    private void getUserNews() {
        restService.getnewsline(PrefUtils.getFromPrefs(mContext, "userName", ""),PrefUtils.getFromPrefs(mContext, "password", ""),new RestCallback<NewsLine>() {
            @Override
            public void success(NewsLine newsLine) {
                if (newsLine.getResponseStatus().equals("1")){
                    txtNews.setText(Html.fromHtml(newsLine.getData()));
                }
            }

            @Override
            public void invalid() {

            }

            @Override
            public void failure(String s) {

            }
        });
    }


    @Override
    protected void onResume() {
        // Makes the grid rebind its items each time the screen returns to the foreground.
        dashboardAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer started in bindViews so the pager stops switching pages after the
        // activity is gone.
        mViewPager.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the exit uses the
        // slide-right animation instead of the default one.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
