/*
 * Refund report tab. ReportRange calls load with the login and the picked range, and load fetches
 * the refund history. Each RefundReportData row is turned into five display strings, which a
 * generic ReportRowRecyclerAdapter shows.
 */
package com.lanbefen.portal_paymentbird.fragments.summary_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.ReportRowRecyclerAdapter;
import com.lanbefen.portal_paymentbird.pojo.summary.refund_report.RefundReportData;
import com.lanbefen.portal_paymentbird.utils.ReportRange;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary tab 4: the recharges refunded in the range, with the balance before and after.
 */
public class RefundReportFragment extends Fragment {
    /**
     * Each fragment creates its own REST client.
     */
    RestService restService = new RestService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        new ReportRange(view, getActivity()) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                // Unlike the other tabs, the factory flattens each row into text first, so the
                // adapter needs no refund-specific type.
                restService.getRefundHistory(userName, password, fromDate, toDate, show(rows -> {
                    List<String[]> lines = new ArrayList<>();
                    for (RefundReportData row : rows) {
                        // The string order is fixed as title, refund amount, date and time,
                        // service, then balances. For example, oldBal 100.5 and newBal 90 give "OP
                        // 100.50 CL 90.00"; the decimal separator follows the default locale.
                        lines.add(new String[]{"Order No #" + row.getTrxnid() + " " + row.getOperatorName() + " " + row.getNumber(),
                                row.getRefund(), row.getReverDate() + " " + row.getReverTime(), row.getServiceName(),
                                "OP " + String.format("%.2f", row.getOldBal()) + " CL " + String.format("%.2f", row.getNewBal())});
                    }
                    // One line entry per refund, in server order.
                    return new ReportRowRecyclerAdapter(getActivity(), lines);
                }));
            }
        };
        return view;
    }
}
