package com.lanbefen.portal_paymentbird.fragments;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.LedgerHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.utils.ReportRange;

/**
 * "Topup History": the wallet debits (the top-ups the user gave) between two picked days, today
 * by default. CreditReportActivity shows the credits the same way.
 */
public class WalletSummaryFragment extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Topup History");
        new ReportRange(getLayoutInflater().inflate(R.layout.transaction_history, frameLayout), this) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                getReport(this, userName, password, fromDate, toDate);
            }
        };
    }

    protected void getReport(ReportRange range, String userName, String password, String fromDate, String toDate) {
        restService.getDebitHistory(userName, password, fromDate, toDate,
                range.show(rows -> new LedgerHistoryRecyclerAdapter(this, rows)));
    }
}
