/*
 * Supplies the pages of a tabbed pager. getItem builds a new ADDUser fragment for position 0,
 * ViewUser for 1 and Payment_Request for 2, and returns null for any other position. getCount
 * reports the tab count passed to the constructor, so a count above three reaches positions that
 * have no fragment.
 */
package com.lanbefen.portal_paymentbird.adapter.PayDistributer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.activities.ADDUser;
import com.lanbefen.portal_paymentbird.activities.Payment_Request;
import com.lanbefen.portal_paymentbird.activities.ViewUser;

public class AddAdapter extends FragmentStatePagerAdapter {

    Integer numberOfTabs;
    public AddAdapter(FragmentManager fragmentManager, int numberOfTabs) {
        super(fragmentManager);
        this.numberOfTabs = numberOfTabs;
    }
    @Override
    public Fragment getItem(int position) {
        Fragment selectedFragment = null;
        if(position == 0){
            selectedFragment = new ADDUser();
        }else if (position == 1){

            selectedFragment = new ViewUser();
        }else if(position==2){
            selectedFragment = new Payment_Request();
        }

        return selectedFragment;
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
