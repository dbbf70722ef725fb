/*
 * Shows the reports menu inside the frame inherited from MainActivity. onCreate inflates the
 * report layout into frameLayout, plays a left slide transition and wires six report cards to this
 * activity's click handler. Each card click starts the matching report screen as a separate
 * activity through an explicit Intent. onResume tints all six cards with the saved theme colour,
 * or colorPrimary when none is saved, and sets the top layout's background from the dark-theme
 * switch.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.report.CommissionReportFragment;
import com.lanbefen.portal_paymentbird.activities.report.DisputeHistoryFragment;
import com.lanbefen.portal_paymentbird.activities.report.LedgerSummaryFragment;
import com.lanbefen.portal_paymentbird.activities.report.OrderHistory;
import com.lanbefen.portal_paymentbird.activities.report.PaymentRequestHistoryFragment;
import com.lanbefen.portal_paymentbird.activities.report.SummaryReportHistory;

/**
 * frameLayout and prefs are not declared here; they come from MainActivity.
 */
public class HistoryActivity extends MainActivity implements View.OnClickListener {

    Context mContext;
    private CardView mOsrderHistory,mPaymentHistory,mComplaintHistory,mbillingHistory,mMarginHistory,msummaryhistory;
    private TextView mTextView;
    LinearLayout mTopLayput;
    private CardView mTopUpHistory,mEarningHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing frameLayout as root attaches the inflated layout to it, so the report menu
        // appears inside the parent activity's frame.
        getLayoutInflater().inflate(R.layout.report, frameLayout);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        bindViews();
    }

    @Override
    protected void onResume() {
        // RefreshColor needs mContext and the cards, which bindViews sets earlier during onCreate;
        // because it runs on every resume, a theme changed elsewhere shows when the user returns.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {
        SharedPreferences preferences =PreferenceManager.getDefaultSharedPreferences(mContext);
        if (preferences.contains("mythemeColor")) {
            int color = preferences.getInt("mythemeColor", 0);
            // The two calls pass the cards in different orders, which makes no difference because
            // every card gets the same colour.
            SetIconColorTint(mComplaintHistory, msummaryhistory,mbillingHistory, mMarginHistory, mOsrderHistory,mPaymentHistory,color);

        } else {

            SetIconColorTint(mComplaintHistory,mbillingHistory,msummaryhistory,mMarginHistory,mOsrderHistory,mPaymentHistory,ContextCompat.getColor(mContext,R.color.colorPrimary));
        }

        boolean yesDarkTheme = preferences.getBoolean("theme_switch",false);
        if (yesDarkTheme){
            mTopLayput.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));

        }else{
            mTopLayput.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));

        }
    }

    /**
     * The parameter names do not match the cards passed in; each of the six simply receives the
     * card background colour.
     */
    private void SetIconColorTint(CardView mButtonTintMobile,CardView mButtonTintDTH,CardView mButtonTintDatacard,CardView mButtonTintPostPaid,CardView mButtonTintElectricity,CardView mButtonTintSummary,int color) {
        mButtonTintMobile.setCardBackgroundColor(color);
        mButtonTintDTH.setCardBackgroundColor(color);
        mButtonTintDatacard.setCardBackgroundColor(color);
        mButtonTintPostPaid.setCardBackgroundColor(color);
        mButtonTintElectricity.setCardBackgroundColor(color);
        mButtonTintSummary.setCardBackgroundColor(color);
    }


    private void bindViews() {
        mContext = this;
        // The title is the AppName entry read through the inherited prefs helper, or an empty
        // string when that entry is absent.
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));
        mOsrderHistory = (CardView) findViewById(R.id.osrderHistory);
        mPaymentHistory = (CardView) findViewById(R.id.paymentHistory);
        mTextView= (TextView) findViewById(R.id.textView);
        mComplaintHistory = (CardView) findViewById(R.id.complaintHistory);
        mbillingHistory = (CardView) findViewById(R.id.billingHistory);
        mMarginHistory = (CardView) findViewById(R.id.MarginHistory);
        msummaryhistory = (CardView) findViewById(R.id.summaryHistory);
        mTopLayput = (LinearLayout) findViewById(R.id.mTopLayput);
        mOsrderHistory.setOnClickListener(this);
        mPaymentHistory.setOnClickListener(this);
        mComplaintHistory.setOnClickListener(this);
        mbillingHistory.setOnClickListener(this);
        mMarginHistory.setOnClickListener(this);
        msummaryhistory.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // intent stays null for an unknown id, and the default case starts nothing.
        Intent  intent = null;
        switch (v.getId()) {
            // Each card id maps to exactly one target class, started from this activity with an
            // explicit Intent that carries no extras.
            case R.id.MarginHistory:

                intent = new Intent(mContext, CommissionReportFragment.class);
                startActivity(intent);
                break;
            case R.id.billingHistory:

                intent = new Intent(mContext, LedgerSummaryFragment.class);
                startActivity(intent);
                break;
            case R.id.complaintHistory:

                intent = new Intent(mContext, DisputeHistoryFragment.class);
                startActivity(intent);
                break;
            case R.id.osrderHistory:

                intent = new Intent(mContext, OrderHistory.class);
                startActivity(intent);
                break;

            case R.id.paymentHistory:

                intent = new Intent(mContext, PaymentRequestHistoryFragment.class);
                startActivity(intent);
                break;
            case R.id.summaryHistory:

                intent = new Intent(mContext, SummaryReportHistory.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
