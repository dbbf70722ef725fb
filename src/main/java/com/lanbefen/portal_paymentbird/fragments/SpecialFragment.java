/*
 * Lists recharge plans for the circle and operator given in the fragment arguments. onCreateView
 * inflates the layout, and bindViews finds the views, starts the plans request, shows the HTML
 * plan notes and sets up the RecyclerView. When the request answers, the callback either fills the
 * list or shows "No plans found", and it hides the progress bar in every case. Each time the
 * fragment resumes, onResume reapplies the notes background and page background from the default
 * shared preferences.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.RechargePlansRecyclerAdapter;
import com.lanbefen.portal_paymentbird.pojo.plans.PlansDatum;
import com.lanbefen.portal_paymentbird.pojo.plans.RechargePlans;
import com.lanbefen.portal_paymentbird.utils.ListViewDataFilter;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceRechargePlans;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends Fragment {

    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;
    private TextView mPlanNotes;
    private LinearLayoutManager mLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_history, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * A new adapter is built on each successful response rather than updating an existing one.
     */
    RechargePlansRecyclerAdapter rechargePlansRecyclerAdapter;

    Context mContext;

    RelativeLayout relativeLayout;

    RestServiceRechargePlans restServiceRechargePlans = new RestServiceRechargePlans();

    /**
     * Holds the merged plan list that is shown; it is replaced on success.
     */
    private List<PlansDatum> data = new ArrayList<>();


    @Override
    public void onResume() {

        // RefreshColor uses mContext, mPlanNotes and relativeLayout, which are set in bindViews
        // during onCreateView, so it relies on onCreateView having run first.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // contains tells an unset colour apart from a stored one. When nothing is stored, the
        // primary colour is used instead of getInt's default 0, which as an ARGB value is fully
        // transparent.
        if (prefs.contains("mythemeColor")) {
            int val = prefs.getInt("mythemeColor", 0);
            SetIconColorTint(mPlanNotes, val);
        } else {
            SetIconColorTint(mPlanNotes, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        if (prefs.getBoolean("theme_switch", false)) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }

    /**
     * Applies val as the view's background colour.
     */
    private void SetIconColorTint(TextView mPlanNotes, int val) {
        mPlanNotes.setBackgroundColor(val);

    }

    private void bindViews(View rootView) {
        mContext = getActivity();
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        mMy_recycler_view = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRegistrationProgressBar = (ProgressBar) rootView.findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) rootView.findViewById(R.id.empty_view);

        // getString without a default returns null when a key is absent, and that null is passed
        // on to the request.
        String cirleId = getArguments().getString("circleName");
        String operator = getArguments().getString("operator");

        // Starts the plans lookup; its results are handled by the callback built in
        // CallWebService.
        CallWebService(cirleId, operator);

        mPlanNotes = (TextView) rootView.findViewById(R.id.planNotes);
        mPlanNotes.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the markup in the string resource, so its tags show as formatting
        // rather than as literal text.
        mPlanNotes.setText(Html.fromHtml(getActivity().getResources().getString(R.string.rechargePlanNotes)));

        mLayoutManager = new LinearLayoutManager(getActivity());
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }

    private void CallWebService(String cirleId, String operator) {
        restServiceRechargePlans.searchRechargePlans(cirleId, operator, new RestCallback<RechargePlans>() {
            @Override
            public void success(RechargePlans plans) {
                // The status must equal "Success" exactly, with that case; "success" or any other
                // value shows the empty message instead.
                if (plans.getResult().getStatus().equals("Success")) {
                    // The list is built in a fixed group order: the plans filtered by "Other",
                    // then "Local" appended after them, then "SMS".
                    data = ListViewDataFilter.filterByRecharegePlans(plans.getResult().getData(), "Other");
                    data.addAll(ListViewDataFilter.filterByRecharegePlans(plans.getResult().getData(), "Local"));
                    data.addAll(ListViewDataFilter.filterByRecharegePlans(plans.getResult().getData(), "SMS"));
                    rechargePlansRecyclerAdapter = new RechargePlansRecyclerAdapter(getActivity(), data);

                    mMy_recycler_view.setAdapter(rechargePlansRecyclerAdapter);
                } else {
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mEmpty_view.setText("No plans found");
                }

                // The progress bar is hidden here on both branches and also in invalid and
                // failure, so it disappears whatever the outcome.
                mRegistrationProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void invalid() {
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText("No plans found");
            }

            @Override
            public void failure(String errorMessage) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText("No plans found");
            }
        });
    }
}
