/*
 * Shows the ledger of a chosen date range inside MainActivity's frame. The transaction_history
 * view is handed to an anonymous ReportRange, whose load override receives a user name, password
 * and the two dates. It then requests the ledger from restService and, through show, turns the
 * returned rows into a LedgerHistoryRecyclerAdapter.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.LedgerHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.ReportRange;

/**
 * The ledger (statement) of a date range: every debit and credit with the old and new balance.
 */
public class LedgerSummaryFragment extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the stored "AppName" preference and is empty when none is saved.
        setTitle(PrefUtils.getFromPrefs(this, "AppName", ""));
        new ReportRange(getLayoutInflater().inflate(R.layout.transaction_history, frameLayout), this) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                restService.getLedgerHistory(userName, password, fromDate, toDate,
                        show(rows -> new LedgerHistoryRecyclerAdapter(LedgerSummaryFragment.this, rows)));
            }
        };
    }
}
