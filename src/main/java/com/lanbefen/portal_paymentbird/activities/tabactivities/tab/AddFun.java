/*
 * Puts three tabs over an AddAdapter pager inside MainActivity's frame. onCreate inflates the
 * history layout, then bindViews sets the title, adds the tabs and links the tabs and pager in
 * both directions. Finally it moves to the page named by the launching intent. bindViews needs the
 * layout inflated first, or the lookups return null.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.PayDistributer.AddAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;

/**
 * The distributor's "Add Fund" screen: Add User, View User and Payment Request tabs over a pager,
 * opened on the tab that the int extra "PaymentReq" names.
 */
public class AddFun extends MainActivity {

    AddAdapter adapter;
    TabLayout mDetail_tabs;
    private ViewPager mViewpager;
    Context mContext;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));
        mDetail_tabs = findViewById(R.id.detail_tabs);
        mViewpager = findViewById(R.id.viewpager);
        // Tab order must match AddAdapter's page order, because a tab's position is used as the
        // page index.
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Add User"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("View User"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Payment Request"));
        mDetail_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The page count is the tab count, three.
        adapter = new AddAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount());
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDetail_tabs));
        // A selected tab moves the pager to the same index. Unselect and reselect do nothing, so
        // tapping the current tab again leaves the page as it is.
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
        // The "PaymentReq" extra picks the start page, falling back to 0 (Add User). For example,
        // 2 opens Payment Request, and the page listener moves the tab to match.
        mViewpager.setCurrentItem(getIntent().getIntExtra("PaymentReq", 0));
    }
}
