/*
 * Supplies the plan pager's fragments, one per tab: TopupFragment, FullTalkTimeFragment,
 * ThreeeGFragment, TwoGFragment, RomingFragment and SpecialFragment at positions 0 to 5. Each
 * fragment is created fresh on request and gets the single Bundle passed in at construction as its
 * arguments, so every tab starts from the same inputs.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.fragments.FullTalkTimeFragment;
import com.lanbefen.portal_paymentbird.fragments.RomingFragment;
import com.lanbefen.portal_paymentbird.fragments.SpecialFragment;
import com.lanbefen.portal_paymentbird.fragments.ThreeeGFragment;
import com.lanbefen.portal_paymentbird.fragments.TopupFragment;
import com.lanbefen.portal_paymentbird.fragments.TwoGFragment;

public class ViewPagerPlansAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Bundle bundle;
    public ViewPagerPlansAdapter( FragmentManager fm, int NumOfTabs , Bundle bundle) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.bundle=bundle;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null for any position above 5, so the tab count given to the constructor must not
        // exceed 6.
        Fragment fragment=null;

        switch (position) {
            case 0:
                TopupFragment tab1 = new TopupFragment();
                tab1.setArguments(bundle);
                fragment=tab1;

                break;
            case 1:
                FullTalkTimeFragment tab2 = new FullTalkTimeFragment();
                tab2.setArguments(bundle);
                fragment=tab2;
                break;
            case 2:
                ThreeeGFragment tab3 = new ThreeeGFragment();
                tab3.setArguments(bundle);
                fragment=tab3;
                break;
            case 3:
                TwoGFragment tab4 = new TwoGFragment();
                tab4.setArguments(bundle);
                fragment=tab4;
                break;
            case 4:
                RomingFragment tab5 = new RomingFragment();
                tab5.setArguments(bundle);
                fragment=tab5;
                break;
            case 5:
                SpecialFragment tab6 = new SpecialFragment ();
                tab6.setArguments(bundle);
                fragment=tab6;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
            // This count is not checked against the six cases in getItem, so it must match what
            // the tab layout shows.
            return mNumOfTabs;
    }
}
