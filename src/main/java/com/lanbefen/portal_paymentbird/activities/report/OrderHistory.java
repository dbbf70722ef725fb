package com.lanbefen.portal_paymentbird.activities.report;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.TransactionHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.ReportRange;

/**
 * The recharges and bill payments of a date range; a row's complaint goes to the server.
 */
public class OrderHistory extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PrefUtils.getFromPrefs(this, "AppName", ""));
        // The same layout and ReportRange flow serve every date-range report; only load differs
        // between them.
        new ReportRange(getLayoutInflater().inflate(R.layout.transaction_history, frameLayout), this) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                restService.getRechargeHistory(userName, password, fromDate, toDate,
                        show(rows -> new TransactionHistoryRecyclerAdapter(OrderHistory.this, rows)));
            }
        };
    }
}
