/*
 * Supplies the utility tab pager's fragments, creating each one fresh when the pager asks:
 * position 0 gives ElectricityFragment, 1 gives GasFragment and 2 gives InsuranceFragment. Any
 * other position returns null, so the tab count passed to the constructor must be 3 or less.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.activities.ElectricityFragment;
import com.lanbefen.portal_paymentbird.activities.GasFragment;
import com.lanbefen.portal_paymentbird.activities.InsuranceFragment;

public class UtilityAdapter extends FragmentStatePagerAdapter {
    Integer numberOfTabs;

    public UtilityAdapter(FragmentManager fm, int tabCount){
        super(fm);
        this.numberOfTabs=tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        if (position == 0) {
            return new ElectricityFragment();

        } else if (position == 1) {
            return new GasFragment();

        } else if (position == 2) {
            return new InsuranceFragment();

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the caller, not from the three cases in getItem.
        return numberOfTabs;
    }
}
