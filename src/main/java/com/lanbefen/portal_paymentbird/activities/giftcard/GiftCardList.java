/*
 * Shows an auto-scrolling banner carousel above a two-column grid of gift card categories loaded
 * from the server. onCreate inflates the screen into the inherited frameLayout, binds the recycler
 * with ButterKnife, then bindViews wires the pager to its circle indicator, starts auto-scroll and
 * sends the category request. The grid's layout manager is set right after the request is sent,
 * but the adapter is attached only when the success callback reports "Success". Auto-scroll runs
 * from bindViews until onDestroy stops it.
 */
package com.lanbefen.portal_paymentbird.activities.giftcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.CustomPagerAdapter;
import com.lanbefen.portal_paymentbird.adapter.productview_adapter.GiftCardAdapter;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.gift_card_category_list.GetGiftCategoryList;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;
import com.viewpagerindicator.CirclePageIndicator;

public class GiftCardList extends MainActivity {
    Context mContext;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    GiftCardAdapter giftCardAdapter;
    private LinearLayoutManager mLayoutManager;
    private CirclePageIndicator indicator;
    CustomPagerAdapter mCustomPagerAdapter;
    AutoScrollViewPager mViewPager;
    /**
     * Banner images in display order; the array length also drives the pager's offscreen limit
     * below.
     */
    int[] mResources = {R.mipmap.kids, R.mipmap.food, R.mipmap.fottware_banner, R.mipmap.grosery_banner, R.mipmap.jewllery, R.mipmap.entertainment_banner};
    PrefUtils prefs;
    RestService restService = new RestService();
    int position = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into frameLayout before ButterKnife.bind, or
        // R.id.my_recycler_view is not in the view tree and the required binding throws.
        getLayoutInflater().inflate(R.layout.giftcard_list, frameLayout);
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        // Uses the stored "AppName" preference, or an empty title when none is stored.
        setTitle(PrefUtils.getFromPrefs(mContext, "AppName", ""));
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // Width and height are only logged; only density is used later, to size the indicator
        // dots.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        Log.d("width", width + " height" + height + " density" + density);

        mCustomPagerAdapter = new CustomPagerAdapter(mContext, mResources);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.giftCard_view_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // length - 1 keeps every other page alive: with six banners, five pages are retained
        // beside the current one, so no banner is rebuilt while cycling.
        mViewPager.setOffscreenPageLimit(mResources.length - 1);

        indicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Radius is given in pixels, so 5 is scaled by density; at density 2.0 each dot has a 10
        // px radius.
        indicator.setRadius(5 * density);
        indicator.setViewPager(mViewPager);

        // Advances one banner every 2000 ms once startAutoScroll is called.
        mViewPager.setInterval(2000);
        mViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        mViewPager.startAutoScroll();
        getgiftlist();

        GridLayoutManager llm = new GridLayoutManager(this, 2);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        mMy_recycler_view.setLayoutManager(llm);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));

    }


    private void getgiftlist() {

        // One dialog per request; every callback branch dismisses it, so it does not outlive the
        // call.
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        // Credentials come from preferences, with empty strings sent when nothing is stored.
        restService.getGiftCardList(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), new RestCallback<GetGiftCategoryList>() {
            @Override
            public void success(GetGiftCategoryList categoryList) {
                if (PDialog != null && PDialog.isShowing())
                    PDialog.dismiss();
                // The status match is case-sensitive; any other value leaves the grid without an
                // adapter and shows a toast.
                if (categoryList.getStatus().equals("Success")) {
                    giftCardAdapter = new GiftCardAdapter(mContext, categoryList.getData());
                    mMy_recycler_view.setAdapter(giftCardAdapter);

                } else {
                    Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void invalid() {
                if (PDialog != null && PDialog.isShowing())
                    PDialog.dismiss();
            }

            @Override
            public void failure(String errorMessage) {
                if (PDialog != null && PDialog.isShowing())
                    PDialog.dismiss();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stopping auto-scroll before teardown keeps the pager from scheduling further page
        // changes on a destroyed screen.
        mViewPager.stopAutoScroll();
        super.onDestroy();
    }
}
