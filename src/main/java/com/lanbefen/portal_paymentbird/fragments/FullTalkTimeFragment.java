package com.lanbefen.portal_paymentbird.fragments;

/**
 * The "Full Talk Time" plans tab.
 */
public class FullTalkTimeFragment extends PlansTabFragment {
    public FullTalkTimeFragment() {
        super("Full Talk Time");
    }
}
