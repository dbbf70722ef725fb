/*
 * Fixes the service-wise history tab to service id "2" and shows its rows with the DTH report
 * adapter. Loading, reloading on each visit and the empty message come from
 * ServiceHistoryFragment.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.support.v7.widget.RecyclerView;

import com.lanbefen.portal_paymentbird.adapter.historyadapter.TransactionHistoryRecyclerAdapterReportDTH;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;

import java.util.List;

/**
 * The DTH recharges (ServiceID "2").
 */
public class TransactionHistoryDTH extends ServiceHistoryFragment {
    public TransactionHistoryDTH() {
        super("2");
    }

    @Override
    RecyclerView.Adapter adapter(List<TransactionHistoryServiceWizeData> data) {
        // The hosting activity is the adapter's context.
        return new TransactionHistoryRecyclerAdapterReportDTH(getActivity(), data);
    }
}
