/*
 * Loads the last 30 days of recharges for one service and shows them in a tab. Each subclass fixes
 * the service id through the constructor and supplies the adapter for its rows. load builds the
 * date window, requests it with the stored credentials, and sends each callback outcome to show.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWize;
import com.lanbefen.portal_paymentbird.pojo.transactionreportservice.TransactionHistoryServiceWizeData;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The "Transaction History" tab: the recharges of one service in the last 30 days.
 */
abstract class ServiceHistoryFragment extends HistoryTabFragment {
    /**
     * Sent with every request to pick which service's recharges come back.
     */
    private final String serviceId;

    ServiceHistoryFragment(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Lets each subclass choose how its rows look, while fetching and error handling stay here.
     */
    abstract RecyclerView.Adapter adapter(List<TransactionHistoryServiceWizeData> data);

    @Override
    void load() {
        // Locale.US keeps the month, day and year digits in ASCII whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar date = Calendar.getInstance();
        // The end date is formatted before the same Calendar is moved back. Doing it after the
        // move would make both dates the start day. Calendar.add carries across month and year
        // ends, so on the 5th of a month the start falls in the previous month.
        String toDate = format.format(date.getTime());
        date.add(Calendar.DAY_OF_MONTH, -30);
        // The bar stays visible until one of the callbacks calls show, which hides it.
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        new RestService().getRechargeHistoryServiceWise(PrefUtils.getFromPrefs(getActivity(), "userName", ""),
                PrefUtils.getFromPrefs(getActivity(), "password", ""), format.format(date.getTime()), toDate, serviceId,
                new RestCallback<TransactionHistoryServiceWize>() {
                    @Override
                    public void success(TransactionHistoryServiceWize history) {
                        // Only "Success" lists rows; any other status shows the server's remarks.
                        if (history.getStatus().equals("Success")) {
                            show(adapter(history.getData()), history.getData().size(), "No transactions found");
                        } else {
                            show(null, 0, history.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        show(null, 0, "No transactions found");
                    }

                    @Override
                    public void failure(String errorMessage) {
                        show(null, 0, errorMessage);
                    }
                });
    }
}
