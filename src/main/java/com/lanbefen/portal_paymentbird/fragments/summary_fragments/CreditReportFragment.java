/*
 * Credit ledger tab. It inflates the shared transaction history layout and lets ReportRange call
 * load with the login and the picked range. load fetches the credit history, and show wraps the
 * rows in a LedgerHistoryRecyclerAdapter.
 */
package com.lanbefen.portal_paymentbird.fragments.summary_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.LedgerHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.utils.ReportRange;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * Summary tab 1: the credits of the ledger in the range.
 */
public class CreditReportFragment extends Fragment {
    /**
     * Each fragment creates its own REST client.
     */
    RestService restService = new RestService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // ReportRange calls load whenever a range has to be fetched.
        new ReportRange(view, getActivity()) {
            @Override
            protected void load(String userName, String password, String fromDate, String toDate) {
                // Same adapter as the debit tab; only the endpoint differs.
                restService.getCreditHistory(userName, password, fromDate, toDate,
                        show(rows -> new LedgerHistoryRecyclerAdapter(getActivity(), rows)));
            }
        };
        return view;
    }
}
