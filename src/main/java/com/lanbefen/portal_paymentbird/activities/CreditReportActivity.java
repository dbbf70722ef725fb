package com.lanbefen.portal_paymentbird.activities;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.fragments.WalletSummaryFragment;
import com.lanbefen.portal_paymentbird.pojo.summary.credit_summary_report.CreditReport;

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

    @Override
    protected void getReport(String fromDate, String toDate) {
        restService.getCreditHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate, this.<CreditReport>showRows());
    }
}
