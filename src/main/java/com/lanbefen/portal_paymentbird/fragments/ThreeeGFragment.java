package com.lanbefen.portal_paymentbird.fragments;

/**
 * The "3G" plans tab.
 */
public class ThreeeGFragment extends PlansTabFragment {
    public ThreeeGFragment() {
        super("3G");
    }
}
