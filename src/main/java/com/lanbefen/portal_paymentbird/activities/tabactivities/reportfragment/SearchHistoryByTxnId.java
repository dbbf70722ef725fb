/*
 * Lets the user look up the recharges made to one number. Instead of fetching on show, load
 * reveals the search bar and wires its button. search checks the typed number, shows progress and
 * sends it with the stored credentials. The callback then maps success, an invalid reply or a
 * failure onto show.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment;

import android.text.TextUtils;
import android.view.View;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.TransactionHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_history.RechargeHistory;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * The "Transaction Status" tab: the recharges made to a number.
 */
public class SearchHistoryByTxnId extends HistoryTabFragment {

    @Override
    void load() {
        mSearchLayout.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated loads on each tab visit do
        // not stack handlers.
        mSearchLayout.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEdtSearchNumber.getText().toString().trim());
            }
        });
    }

    private void search(String number) {
        // Input is trimmed first, so an all-space entry counts as empty. It flags the field and
        // sends no request.
        if (TextUtils.isEmpty(number)) {
            mEdtSearchNumber.setError("Enter Number");
            return;
        }
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        new RestService().getRechargeHistoryById(PrefUtils.getFromPrefs(getActivity(), "userName", ""),
                PrefUtils.getFromPrefs(getActivity(), "password", ""), number, new RestCallback<RechargeHistory>() {
                    @Override
                    public void success(RechargeHistory history) {
                        // Only the exact status "Success" lists rows; any other status shows the
                        // server's remarks instead. An empty list shows "No transactions found".
                        if (history.getStatus().equals("Success")) {
                            show(new TransactionHistoryRecyclerAdapter(getActivity(), history.getData()), history.getData().size(), "No transactions found");
                        } else {
                            show(null, 0, history.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        // An invalid reply is shown the same way as an empty result.
                        show(null, 0, "No transactions found");
                    }

                    @Override
                    public void failure(String errorMessage) {
                        show(null, 0, errorMessage);
                    }
                });
    }
}
