/*
 * Shows a commission report for the signed-in user. onCreate inflates the report layout into
 * MainActivity's frameLayout. bindViews then wires up the list and requests the history straight
 * away with empty date bounds. The REST callback updates the list, the empty view or the error
 * text depending on the outcome. Each request sends the stored username and password from
 * preferences, and a progress dialog stays up until one of the three callback methods runs.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.CommissionReportRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.commition.CommissionData;
import com.lanbefen.portal_paymentbird.pojo.commition.Commsion;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CommissionReportFragment extends MainActivity {
    PrefUtils prefs;
    RestService restService = new RestService();
    String title;
    CommissionReportRecyclerAdapter commissionReportRecyclerAdapter;
    private RecyclerView mMy_recycler_view;
    private LinearLayoutManager mLayoutManager;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    private TextView mEmpty_view;
    Context mContext;
    List<CommissionData> newList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into frameLayout, which MainActivity provides, so super.onCreate must
        // run first; without that, findViewById in bindViews would not find the report views.
        getLayoutInflater().inflate(R.layout.operator_commission_report, frameLayout);

        bindViews();
    }



    private void bindViews() {
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));

        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mEmpty_view =  (TextView) findViewById(R.id.empty_view);
        mLayoutManager = new LinearLayoutManager(mContext);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        // Empty from and to strings send the first request with no date bounds.
        getCommissionHistory("","",0);

    }
    private void getCommissionHistory(String fromDate, String toDate, int len) {
        // Each callback branch dismisses this dialog, and the isShowing check means dismiss is
        // only called while it is still on screen.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.getCommissionHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate, new RestCallback<Commsion>() {
            @Override
            public void success(Commsion data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The status must equal "Success" exactly, case included; for any other status
                // this method changes no views and only the dialog is closed.
                if(data.getStatus().equals("Success")) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);
                    // Each successful load builds a new adapter instead of updating the old one;
                    // an empty list hides the RecyclerView and shows the empty view instead.
                    if(data.getData().size() > 0) {
                        commissionReportRecyclerAdapter = new CommissionReportRecyclerAdapter(mContext, data.getData());
                        mMy_recycler_view.setAdapter(commissionReportRecyclerAdapter);
                    } else {
                        mEmpty_view.setVisibility(View.VISIBLE);
                        mMy_recycler_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The error text replaces the empty view's message, and a later success only
                // changes visibility, so the same text shows again if a later result is empty.
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText(errorMessage);
            }
        });
    }

}
