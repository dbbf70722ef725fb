package com.lanbefen.portal_paymentbird.fragments;

/**
 * The "2G" plans tab.
 */
public class TwoGFragment extends PlansTabFragment {
    public TwoGFragment() {
        super("2G");
    }
}
