/*
 * Shows the day-by-day summary of a chosen date range inside MainActivity's frame. The anonymous
 * ReportRange's load override requests the summary report from restService, and show wraps the
 * returned rows in a SummaryReportRecyclerAdapter.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.SummaryReportRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.ReportRange;

/**
 * One summary row per day of a date range; its amounts open SummaryTab.
 */
public class SummaryReportHistory extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PrefUtils.getFromPrefs(this, "AppName", ""));
        new ReportRange(getLayoutInflater().inflate(R.layout.transaction_history, frameLayout), this) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                // The user name, password and both dates arrive from ReportRange unchanged and go
                // straight to the request.
                restService.getSummaryReport(userName, password, fromDate, toDate,
                        show(rows -> new SummaryReportRecyclerAdapter(SummaryReportHistory.this, rows)));
            }
        };
    }
}
