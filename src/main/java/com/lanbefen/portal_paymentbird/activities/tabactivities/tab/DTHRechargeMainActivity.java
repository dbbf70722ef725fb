/*
 * Runs the DTH recharge screen inside MainActivity's frame. A scrollable three-tab strip is kept
 * in step with a ViewPager whose pages come from DTHAdapter, and each side moves the other through
 * its own listener. On every resume, the tab strip and root layout take their colours from default
 * shared preferences. When onComplete is called, the values go to RestService.doRecharge, and a
 * progress dialog stays up until the success, invalid or failure callback closes it.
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
import com.lanbefen.portal_paymentbird.adapter.rechargeadapter.DTHAdapter;
import com.lanbefen.portal_paymentbird.fragments.RechargeDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class DTHRechargeMainActivity extends MainActivity implements RechargeDialogFragment.OnCompleteListener {

    TabLayout mDetail_tabs;
    private ViewPager mViewpager;
    RelativeLayout relativeLayout;
    DTHAdapter adapter;
    Context mContext;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews looks up every view in this inflated history layout, so the inflate must come
        // first.
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));


        relativeLayout = findViewById(R.id.main_content);

        mDetail_tabs = findViewById(R.id.detail_tabs);
        mViewpager = findViewById(R.id.viewpager);
        // Tab order fixes page positions (0 DTH, 1 Transaction History, 2 Transaction Status)
        // because onTabSelected passes tab.getPosition() straight to the pager, so DTHAdapter has
        // to supply its pages in that order.
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("DTH"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction History"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction Status"));
        mDetail_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The count is read after the three addTab calls, so the adapter is built with 3 pages; a
        // tab added above raises it.
        adapter = new DTHAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount());

        mViewpager.setAdapter(adapter);
        // Swipes move the selected tab here, and taps move the pager in the listener below.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDetail_tabs));

        mDetail_tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (sharedPref.contains("mythemeColor")) {
            // contains is checked first because getInt's fallback of 0 would be a fully
            // transparent ARGB colour; with no saved key, colorPrimary is used.
            int themeColor = sharedPref.getInt("mythemeColor", 0);
            SetIconColorTint(mDetail_tabs, themeColor);
        } else {
            SetIconColorTint(mDetail_tabs, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }


        // With no saved switch value, false is used and the background becomes dashboardColor.
        boolean isSwitchOn = sharedPref.getBoolean("theme_switch", false);
        if (isSwitchOn) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }

    }

    private void SetIconColorTint(TabLayout mDetail_tabs, int color) {
        // Colours the whole tab strip background, not single icons.
        mDetail_tabs.setBackgroundColor(color);
    }

    @Override
    public void onComplete(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {
        Recharge(opcode, circle, amount, number, remark, userId, serviceType, password);
    }

    private void Recharge(final String opcode, String circle, final String amount, final String number, String remark, String userId, String serviceType, String password) {
        RestService restService = new RestService();
        ApplicationConstant.hideKeypad(this);
        // Kept final so the anonymous callback can close it; each of the three callbacks checks
        // isShowing before dismiss.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        // doRecharge takes circle before opcode, the reverse of the order Recharge receives them
        // in, and the last two text arguments are sent empty.
        restService.doRecharge(circle, opcode, amount, number, remark
                , userId, serviceType, password, "", "", new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // A responseStatus of 0 shows the remarks text; any other value first asks
                        // for the options menu to be rebuilt and then shows the data field
                        // instead.
                        if (rechargeResponse.getResponseStatus() == 0) {
                            ApplicationConstant.DisplayMessageDialog(DTHRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        } else {
                            DTHRechargeMainActivity.this.supportInvalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(DTHRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getData());
                        }
                    }

                    @Override
                    public void invalid() {
                        // An invalid result only closes the progress dialog; a failure also shows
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
                        // The error text from RestService is shown as given, after the dialog is
                        // gone.
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
