/*
 * Presents three utility tabs, Electricity, Gas and Insurance, over a ViewPager inside
 * MainActivity's content frame. bindViews creates the tabs, gives UtilityAdapter the tab count,
 * and links pager and tabs both ways, so a swipe moves the tab indicator and a tap on a tab
 * changes the page. onResume re-applies the stored theme colour to the tab bar and picks a dark or
 * light background for the main layout.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.UtilityAdapter;

public class UtilityActivity extends MainActivity {
    UtilityAdapter adapter;
    private TabLayout mDetail_tabs;
    private ViewPager mViewpager;
    Context mContext;

    RelativeLayout relativeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history layout supplies the main_content, detail_tabs and viewpager views bound in
        // bindViews.
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext=UtilityActivity.this;
        relativeLayout = (RelativeLayout) findViewById(R.id.main_content);
        mDetail_tabs = (TabLayout) findViewById(R.id.detail_tabs);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Electricity"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Gas"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Insurance"));

        // Fixed mode shows all three tabs at once without scrolling.
        mDetail_tabs.setTabMode(TabLayout.MODE_FIXED);
        // The adapter receives getTabCount(), which is 3 only because the tabs are added above, so
        // those adds must stay before this line.
        adapter = new UtilityAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount());
        mViewpager.setAdapter(adapter);
        // This listener syncs pager to tabs; the listener set below syncs tabs to pager.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDetail_tabs));
        mDetail_tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    @Override
    protected void onResume() {
        // mContext, mDetail_tabs and relativeLayout are all set in bindViews during onCreate,
        // which runs before onResume, so RefreshColor finds them ready.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // contains() is checked first, so getInt's default of 0 never applies; with no stored
        // colour the tab bar falls back to colorPrimary.
        if (sharedPreferences.contains("mythemeColor")) {
            int THEME_COLOR = sharedPreferences.getInt("mythemeColor", 0);
            SetIconColorTint(mDetail_tabs, THEME_COLOR);
        } else {
            SetIconColorTint(mDetail_tabs, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // A true "theme_switch" selects the dark background; a missing or false value gives the
        // dashboard colour.
        if (sharedPreferences.getBoolean("theme_switch", false)) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }


    /**
     * Colours the whole tab bar background with the given ARGB value.
     */
    private void SetIconColorTint(TabLayout mDetail_tabs, int THEME_COLOR) {

        mDetail_tabs.setBackgroundColor(THEME_COLOR);
    }
}
