/*
 * Lists the user's payment requests for a chosen date range inside MainActivity's frame. The
 * anonymous ReportRange's load override fetches the requests from restService. Unlike the other
 * reports, it flattens each request into plain strings so the generic ReportRowRecyclerAdapter can
 * show it.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.os.Bundle;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.ReportRowRecyclerAdapter;
import com.lanbefen.portal_paymentbird.pojo.payment_request_history.PaymentRequestHistoryData;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.ReportRange;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment (fund) requests the user made in a date range.
 */
public class PaymentRequestHistoryFragment extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PrefUtils.getFromPrefs(this, "AppName", ""));
        new ReportRange(getLayoutInflater().inflate(R.layout.transaction_history, frameLayout), this) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                restService.getpaymentRequestHistory(userName, password, fromDate, toDate, show(rows -> {
                    List<String[]> lines = new ArrayList<>();
                    for (PaymentRequestHistoryData row : rows) {
                        // Each request becomes five strings, in the order ReportRowRecyclerAdapter
                        // reads them: details, amount, date, status, remarks. Details join bank,
                        // mode and reference, so bank "B", mode "Cash" and ref "77" give "B Cash
                        // Ref 77". A null part is printed as "null" by string concatenation.
                        lines.add(new String[]{row.getBankName() + " " + row.getPaymentMode() + " Ref " + row.getRefNo(),
                                row.getAmount(), row.getPaymentDate(), row.getStatus(), row.getRemarks()});
                    }
                    return new ReportRowRecyclerAdapter(PaymentRequestHistoryFragment.this, lines);
                }));
            }
        };
    }
}
