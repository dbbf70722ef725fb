/*
 * Supplies the pages of the data card view pager: DatacardFragment at position 0,
 * TransactionHistorydataCard at 1 and SearchHistoryByTxnId at 2. Each page is built new, with no
 * arguments, whenever getItem is called.
 */
package com.lanbefen.portal_paymentbird.adapter.rechargeadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.activities.DatacardFragment;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.SearchHistoryByTxnId;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.TransactionHistorydataCard;

public class DataCardAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count from the caller. getItem returns a fragment only for positions 0, 1 and 2; any
     * other position gets null.
     */
    Integer numberOfTabs;

    public DataCardAdapter(FragmentManager fm, int NumberOfTabs) {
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
            fragment = new DatacardFragment();

        } else if (position == 1) {


            fragment = new TransactionHistorydataCard();

        } else if (position == 2) {

            fragment = new SearchHistoryByTxnId();
        }


        return fragment;
    }
}
