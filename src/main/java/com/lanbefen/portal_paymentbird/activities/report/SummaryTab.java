/*
 * Builds a six-tab pager inside MainActivity's frame. The tabs and the SummaryAdapter pages are
 * linked by index, and listeners keep both in step. The start page comes from the launching
 * intent.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.rechargeadapter.SummaryAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;

/**
 * The six reports behind a summary row (SummaryAdapter's order), opened at the int extra "CREDIT"
 * for the day of the string extra "DATE".
 */
public class SummaryTab extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PrefUtils.getFromPrefs(this, "AppName", ""));
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        TabLayout mDetail_tabs = (TabLayout) findViewById(R.id.detail_tabs);
        ViewPager mViewpager = (ViewPager) findViewById(R.id.viewpager);
        // The order of these titles must match SummaryAdapter's page order, because tab position
        // and page index are treated as the same number.
        for (String title : new String[]{"Debit", "Credit", "Usage", "Discount", "Refund", "Surcharge"}) {
            mDetail_tabs.addTab(mDetail_tabs.newTab().setText(title));
        }
        mDetail_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The page count is the tab count, six, so adding a title here also adds a page.
        mViewpager.setAdapter(new SummaryAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount()));
        // Paging moves the selected tab and tapping a tab moves the pager, so each follows the
        // other.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDetail_tabs));
        mDetail_tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewpager));
        // The "CREDIT" extra picks the start page, falling back to 0 (Debit) when it is absent.
        // For example, 1 opens Credit and 5 opens Surcharge.
        mViewpager.setCurrentItem(getIntent().getIntExtra("CREDIT", 0));
    }
}
