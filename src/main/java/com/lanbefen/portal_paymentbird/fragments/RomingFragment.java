package com.lanbefen.portal_paymentbird.fragments;

/**
 * The "Roaming" plans tab.
 */
public class RomingFragment extends PlansTabFragment {
    public RomingFragment() {
        super("Roaming");
    }
}
