/*
 * Fixes the service-wise history tab to service id "1" and shows its rows with the Mobile report
 * adapter. Loading, reloading on each visit and the empty message come from
 * ServiceHistoryFragment.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.support.v7.widget.RecyclerView;

import com.lanbefen.portal_paymentbird.adapter.historyadapter.TransactionHistoryRecyclerAdapterReportMobile;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;

import java.util.List;

/**
 * The Mobile recharges (ServiceID "1").
 */
public class TransactionHistoryMobile extends ServiceHistoryFragment {
    public TransactionHistoryMobile() {
        super("1");
    }

    @Override
    RecyclerView.Adapter adapter(List<TransactionHistoryServiceWizeData> data) {
        // The hosting activity is the adapter's context.
        return new TransactionHistoryRecyclerAdapterReportMobile(getActivity(), data);
    }
}
