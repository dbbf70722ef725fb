/*
 * Reuses the two-date report screen of WalletSummaryFragment, giving it its own title and fetching
 * wallet credits instead of top-ups.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.adapter.LedgerHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.fragments.WalletSummaryFragment;
import com.lanbefen.portal_paymentbird.utils.ReportRange;

/**
 * "Billing Report": the wallet credits between two picked days, in the screen of the top-up
 * history.
 */
public class CreditReportActivity extends WalletSummaryFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Billing Report");
    }

    /**
     * range.show takes a factory that turns the returned rows into a LedgerHistoryRecyclerAdapter
     * tied to this screen; its result goes to getCreditHistory as the callback.
     */
    @Override
    protected void getReport(ReportRange range, String userName, String password, String fromDate, String toDate) {
        restService.getCreditHistory(userName, password, fromDate, toDate,
                range.show(rows -> new LedgerHistoryRecyclerAdapter(this, rows)));
    }
}
