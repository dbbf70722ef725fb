/*
 * Runs the datacard recharge screen inside MainActivity's frame. Three tabs in a scrollable strip
 * are paired with a ViewPager fed by DataCardAdapter, and two listeners keep tab selection and the
 * current page matched in both directions. Colours for the tab strip and the root layout are read
 * from default shared preferences on each resume. onComplete passes the entered values to
 * RestService.doRecharge while a progress dialog is shown, and the response decides which message
 * dialog or toast appears.
 */
package com.lanbefen.portal_paymentbird.activities.tabactivities.tab;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.rechargeadapter.DataCardAdapter;
import com.lanbefen.portal_paymentbird.fragments.RechargeDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class DatacardRechargeMainActivity extends MainActivity implements RechargeDialogFragment.OnCompleteListener {
    /**
     * These fields are bound in bindViews, which onCreate calls; onResume comes later in the
     * lifecycle, so RefreshColor finds mDetail_tabs and relativeLayout already bound.
     */
    DataCardAdapter adapter;
    TabLayout mDetail_tabs;
    private ViewPager mViewpager;
    RelativeLayout relativeLayout;
    Context mContext;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        // mContext must be set before anything reads it, since the title lookup, RefreshColor and
        // the recharge callbacks all pass it as the Context.
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));


        relativeLayout = findViewById(R.id.main_content);

        mDetail_tabs = findViewById(R.id.detail_tabs);
        mViewpager = findViewById(R.id.viewpager);
        // The label carries a trailing space; position 0 of the strip maps to page 0 of
        // DataCardAdapter, and the two transaction tabs follow at 1 and 2.
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Datacard "));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction History"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction Status"));
        mDetail_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // getTabCount is 3 at this point, so the adapter is told to expose three pages matching
        // the tabs.
        adapter = new DataCardAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount());

        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDetail_tabs));

        mDetail_tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping tab 1 shows page 1; the positions match because tabs and pages share one
                // order.
                mViewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    protected void onResume() {
        // As on the mobile screen, colours are re-read on every resume.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {
        // Both theme keys come from default shared preferences and are read again on each call.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (sharedPref.contains("mythemeColor")) {
            // This is only reached when the key exists, so getInt's default of 0, which as ARGB
            // would be fully transparent, never becomes the strip colour.
            int themeColor = sharedPref.getInt("mythemeColor", 0);
            SetIconColorTint(mDetail_tabs, themeColor);
        } else {
            SetIconColorTint(mDetail_tabs, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // With the dark theme on, the root uses dark_theme_rect_background; off or unset, it uses
        // dashboardColor.
        boolean isSwitchOn = sharedPref.getBoolean("theme_switch", false);
        if (isSwitchOn) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }

    private void SetIconColorTint(TabLayout mDetail_tabs, int color) {
        mDetail_tabs.setBackgroundColor(color);
    }

    @Override
    public void onComplete(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {
        Recharge(opcode, circle, amount, number, remark, userId, serviceType, password);
    }

    private void Recharge(final String opcode, String circle, final String amount, final String number, String remark, String userId, String serviceType, String password) {
        RestService restService = new RestService();
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        // The values arrive as opcode, circle, but doRecharge is given circle first, then opcode,
        // amount, number, remark, userId, serviceType, password and two empty strings.
        restService.doRecharge(circle, opcode, amount, number, remark
                , userId, serviceType, password, "", "", new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Status 0 shows getRemarks; other statuses rebuild the options menu
                        // before showing getData, so the dialog body comes from a different field
                        // in each case.
                        if (rechargeResponse.getResponseStatus() == 0) {
                            ApplicationConstant.DisplayMessageDialog(DatacardRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        } else {
                            DatacardRechargeMainActivity.this.supportInvalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(DatacardRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getData());
                        }
                    }

                    @Override
                    public void invalid() {
                        // An invalid result only hides the progress dialog; a failure also shows
                        // its message.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
