/*
 * Fixes the service-wise history tab to service id "4" and shows its rows with the Postpaid report
 * adapter. Loading, reloading on each visit and the empty message come from
 * ServiceHistoryFragment.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.support.v7.widget.RecyclerView;

import com.lanbefen.portal_paymentbird.adapter.historyadapter.TransactionHistoryRecyclerAdapterReportPostPaid;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;

import java.util.List;

/**
 * The Postpaid recharges (ServiceID "4").
 */
public class TransactionHistoryPostpaid extends ServiceHistoryFragment {
    public TransactionHistoryPostpaid() {
        super("4");
    }

    @Override
    RecyclerView.Adapter adapter(List<TransactionHistoryServiceWizeData> data) {
        // The hosting activity is the adapter's context.
        return new TransactionHistoryRecyclerAdapterReportPostPaid(getActivity(), data);
    }
}
