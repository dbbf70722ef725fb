package com.lanbefen.portal_paymentbird.fragments;

/**
 * The "Topup" plans tab.
 */
public class TopupFragment extends PlansTabFragment {
    public TopupFragment() {
        super("Topup");
    }
}
