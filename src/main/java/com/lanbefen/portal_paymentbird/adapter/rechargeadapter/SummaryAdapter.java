package com.lanbefen.portal_paymentbird.adapter.rechargeadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.fragments.summary_fragments.CommitionReportFragment;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.CreditReportFragment;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.DebitReportFragment;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.RefundReportFragment;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.SurchargeReportFragment;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.TransactionSummaryFragment;

/**
 * Supplies the six pages of the summary view pager as new fragments with no arguments. In position
 * order they are debit, credit, transaction summary, commission, refund and surcharge reports. The
 * pager reads its page count from getCount and asks getItem for each page as it is needed.
 */
public class SummaryAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count given by the caller. Only positions 0 to 5 map to a fragment in getItem.
     */
    Integer numberOfTabs;

    public SummaryAdapter(FragmentManager fm, int NumberOfTabs) {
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

        // Tabs shown by the pager are expected in this order. For example, the third tab (position
        // 2) opens TransactionSummaryFragment.
        if (position == 0) {
            fragment = new DebitReportFragment();

        } else if (position == 1) {


            fragment = new CreditReportFragment();

        } else if (position == 2) {

            fragment = new TransactionSummaryFragment();
        }
        else if (position == 3) {

            fragment = new CommitionReportFragment();
        }
        else if (position == 4) {
            fragment = new RefundReportFragment();
        }
        else if (position == 5) {
            fragment = new SurchargeReportFragment();
        }


        // null when position is outside 0 to 5.
        return fragment;
    }
}
