/*
 * Fixes the service-wise history tab to service id "3" and shows its rows with the data card
 * report adapter. Loading, reloading on each visit and the empty message come from
 * ServiceHistoryFragment.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.support.v7.widget.RecyclerView;

import com.lanbefen.portal_paymentbird.adapter.historyadapter.TransactionHistoryRecyclerAdapterReportDataCard;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;

import java.util.List;

/**
 * The data card recharges (ServiceID "3").
 */
public class TransactionHistorydataCard extends ServiceHistoryFragment {
    public TransactionHistorydataCard() {
        super("3");
    }

    @Override
    RecyclerView.Adapter adapter(List<TransactionHistoryServiceWizeData> data) {
        // The hosting activity is the adapter's context.
        return new TransactionHistoryRecyclerAdapterReportDataCard(getActivity(), data);
    }
}
