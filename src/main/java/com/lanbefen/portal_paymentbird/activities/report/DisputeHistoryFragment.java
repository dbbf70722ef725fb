/*
 * Shows the user's dispute history in a pull-to-refresh list. onCreate inflates the shared
 * transaction-history layout into MainActivity's frameLayout, schedules a delayed stop of the
 * refresh spinner, and calls bindViews, which wires the list before loading all disputes with
 * empty date bounds. The first load and every swipe both call getDisputeHistory. Its callback
 * turns off the inline progress bar and the refresh spinner, then shows the list or the empty
 * view. Credentials are read from preferences for each request.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.DisputesHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.dispute_history.DisputesHistory;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

public class DisputeHistoryFragment extends MainActivity {
    PrefUtils prefs;
    RestService restService = new RestService();
    DisputesHistoryRecyclerAdapter disputesHistoryRecyclerAdapter;
    private RecyclerView mMy_recycler_view;
    private LinearLayoutManager mLayoutManager;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText mFromDate, mToDate;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.transaction_history, frameLayout);
        // This is called before bindViews, but the posted runnable only touches swipeRefreshLayout
        // after the delay, and by then bindViews has assigned it.
        repeatswip();
        bindViews();
    }

    private void repeatswip() {
        // A Handler created here in onCreate posts to the main thread, so the runnable may safely
        // change the view.
        Handler mHandler = new Handler();

        // After 5000 ms the refresh spinner is forced off once, even if no response has arrived;
        // the runnable is not posted again.
        int delayTime = 5000;
        mHandler.postDelayed(new Runnable() {
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, delayTime);
    }
    private void bindViews() {
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));

        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mEmpty_view =  (TextView) findViewById(R.id.empty_view);
        mLayoutManager = new LinearLayoutManager(mContext);
        // The bar starts hidden; getDisputeHistory shows it for each request and every callback
        // hides it again.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        getDisputeHistory("","");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // A swipe reloads the same unbounded range; the spinner that the gesture starts is stopped
        // in each callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDisputeHistory("","");
            }
        });
    }

    private void getDisputeHistory(String fromDate, String toDate){
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        restService.getDisputeHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),fromDate,toDate, new RestCallback<DisputesHistory>() {
            @Override
            public void success(DisputesHistory data) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Any status other than exactly "Success" hides the list and shows the empty view,
                // the same as a successful but empty result.
                if(data.getStatus().equals("Success")) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);
                    // Each reload builds a fresh adapter, so the new rows replace the previous
                    // list rather than being appended.
                    if(data.getData().size() > 0) {
                        disputesHistoryRecyclerAdapter = new DisputesHistoryRecyclerAdapter(mContext, data.getData());
                        mMy_recycler_view.setAdapter(disputesHistoryRecyclerAdapter);
                    } else {
                        mEmpty_view.setVisibility(View.VISIBLE);
                        mMy_recycler_view.setVisibility(View.GONE);
                    }
                } else {
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mMy_recycler_view.setVisibility(View.GONE);
                }
            }

            // Only the indicators are reset here; the list and the empty view keep whatever state
            // the previous load left.
            @Override
            public void invalid() {
                mRegistrationProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(String errorMessage) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The error message overwrites the empty view's text, and success never resets
                // that text, so it also shows for a later empty result.
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText(errorMessage);
            }
        });
    }
}
