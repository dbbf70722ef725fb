/*
 * Supplies the pages of a product detail view pager: a ProductPurchasFragment, a
 * ProductPurchasDescriptionFragment and a ProductPurchasTremAndConditionFragment, each created new
 * when the pager calls getItem. Every page gets the Bundle passed to the constructor as its
 * arguments, and getCount reports the caller's page count.
 */
package com.lanbefen.portal_paymentbird.adapter.productview_adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanbefen.portal_paymentbird.fragments.giftcard_fragment.ProductPurchasDescriptionFragment;
import com.lanbefen.portal_paymentbird.fragments.giftcard_fragment.ProductPurchasFragment;
import com.lanbefen.portal_paymentbird.fragments.giftcard_fragment.ProductPurchasTremAndConditionFragment;

public class ProductDetailsViewPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Shared by all pages: each fragment built in getItem receives this same Bundle object through
     * setArguments.
     */
    Bundle bundle;
    /**
     * Page count given by the caller and auto-unboxed in getCount; getItem builds a page only for
     * positions 0 to 2.
     */
    Integer numberOfTabs;

    public ProductDetailsViewPagerAdapter(FragmentManager fm, int NumberOfTabs, Bundle bundle)
    {
        super(fm);
        this.numberOfTabs = NumberOfTabs;
        this.bundle = bundle;
    }

    @Override
    public int getCount()
    {
        return numberOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;

        // Position 0 is the purchase page, 1 the description page and 2 the terms page. Any other
        // position leaves fragment null.
        switch (position)
        {
            case 0:
                ProductPurchasFragment productPurchasFragment = new ProductPurchasFragment();
                productPurchasFragment.setArguments(bundle);
                fragment = productPurchasFragment;
                break;
            case 1:
                ProductPurchasDescriptionFragment purchasProductDescription = new ProductPurchasDescriptionFragment();
                purchasProductDescription.setArguments(bundle);
                fragment = purchasProductDescription;
                break;
            case 2:
                ProductPurchasTremAndConditionFragment purchasProductTremAndConditionFragment = new ProductPurchasTremAndConditionFragment();
                purchasProductTremAndConditionFragment.setArguments(bundle);
                fragment = purchasProductTremAndConditionFragment;
                break;
        }
        return fragment;
    }

}
