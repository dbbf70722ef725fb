package com.lanbefen.portal_paymentbird.adapter.rechargeadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.activities.PostpaidFragment;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.SearchHistoryByTxnId;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.TransactionHistoryPostpaid;

/**
 * Supplies the pages of the postpaid view pager: PostpaidFragment at position 0,
 * TransactionHistoryPostpaid at 1 and SearchHistoryByTxnId at 2. Each page is built new, without
 * arguments, each time getItem is asked for that position.
 */
public class PostpaidAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count chosen by the caller. getItem returns a fragment only for positions 0 to 2, so
     * any other position gets null.
     */
    Integer numberOfTabs;

    public PostpaidAdapter(FragmentManager fm, int NumberOfTabs) {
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
            fragment = new PostpaidFragment();

        } else if (position == 1) {


            fragment = new TransactionHistoryPostpaid();

        } else if (position == 2) {

            fragment = new SearchHistoryByTxnId();
        }


        return fragment;
    }
}
