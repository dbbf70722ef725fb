package com.lanbefen.portal_paymentbird.adapter.rechargeadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.activities.MobileFragment;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.SearchHistoryByTxnId;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.TransactionHistoryMobile;

/**
 * Supplies the pages of the mobile view pager: MobileFragment at position 0,
 * TransactionHistoryMobile at 1 and SearchHistoryByTxnId at 2. Each page is created new, without
 * arguments, when the pager asks getItem for that position.
 */
public class MobileAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count passed in by the caller. getItem returns a fragment only for positions 0 to 2;
     * other positions yield null.
     */
    Integer numberOfTabs;

    public MobileAdapter(FragmentManager fm, int NumberOfTabs) {
        super(fm);
        this.numberOfTabs = NumberOfTabs;
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (position == 0) {

            fragment = new MobileFragment();

        } else if (position == 1) {


            fragment = new TransactionHistoryMobile();

        } else if (position == 2) {

            fragment = new SearchHistoryByTxnId();
        }


        return fragment;
    }
}
