/*
 * Backs the mobile recharge screen, built into MainActivity's frame; its pages come from
 * MobileAdapter, and its tab strip and pager follow each other through paired listeners. A
 * recharge request starts when onComplete is called as the RechargeDialogFragment listener: the
 * keypad is hidden, a progress dialog is shown, and RestService.doRecharge is called with a
 * callback. The callback closes the dialog in all three outcomes and then shows a message dialog,
 * shows a toast, or does nothing more.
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
import com.lanbefen.portal_paymentbird.adapter.rechargeadapter.MobileAdapter;
import com.lanbefen.portal_paymentbird.fragments.RechargeDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * Hosts the mobile recharge screen as three tabs over a pager, and applies theme colours on
 * resume.
 */
public class MobileRechargeMainActivity extends MainActivity implements RechargeDialogFragment.OnCompleteListener {

    /**
     * mDetail_tabs, mViewpager and relativeLayout are bound in bindViews and read later by the tab
     * listener and RefreshColor.
     */
    MobileAdapter adapter;
    TabLayout mDetail_tabs;
    private ViewPager mViewpager;
    RelativeLayout relativeLayout;
    Context mContext;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history layout is placed inside the inherited frameLayout, and bindViews then finds
        // the tab strip, pager and root layout inside it.
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));


        relativeLayout = findViewById(R.id.main_content);

        mDetail_tabs = findViewById(R.id.detail_tabs);
        mViewpager = findViewById(R.id.viewpager);
        // Page order follows this tab order (0 Mobile, 1 Transaction History, 2 Transaction
        // Status), since a tab's position is used directly as the pager index.
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Mobile "));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction History"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction Status"));
        mDetail_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // With three tabs added above, getTabCount gives 3, so MobileAdapter is created for three
        // pages.
        adapter = new MobileAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount());

        mViewpager.setAdapter(adapter);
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
        // Colours are read before super.onResume each time the screen returns, so a changed
        // preference is applied on return.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Checking contains first keeps getInt's default of 0 out of use; 0 as ARGB is fully
        // transparent, so colorPrimary is used when the key is absent.
        if (sharedPref.contains("mythemeColor")) {
            int themeColor = sharedPref.getInt("mythemeColor", 0);
            SetIconColorTint(mDetail_tabs, themeColor);
        } else {
            SetIconColorTint(mDetail_tabs, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // A missing theme_switch reads as false, which gives dashboardColor.
        boolean isSwitchOn = sharedPref.getBoolean("theme_switch", false);
        if (isSwitchOn) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }

    private void SetIconColorTint(TabLayout mDetail_tabs, int color) {
        // The colour is applied as the tab strip's background, covering all tabs at once.
        mDetail_tabs.setBackgroundColor(color);
    }

    @Override
    public void onComplete(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {
        Recharge(opcode, circle, amount, number, remark, userId, serviceType, password);
    }

    private void Recharge(final String opcode, String circle, final String amount, final String number, String remark, String userId, String serviceType, String password) {
        RestService restService = new RestService();
        ApplicationConstant.hideKeypad(this);
        // final lets the callback methods reach the dialog, and every outcome dismisses it only
        // while isShowing is true.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        // circle is passed before opcode here, unlike the order in onComplete and Recharge, and
        // two empty strings complete the argument list.
        restService.doRecharge(circle, opcode, amount, number, remark
                , userId, serviceType, password, "", "", new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // A status of 0 shows the remarks; any other status refreshes the options
                        // menu and shows the data text.
                        if (rechargeResponse.getResponseStatus() == 0) {
                            ApplicationConstant.DisplayMessageDialog(MobileRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        } else {
                            MobileRechargeMainActivity.this.supportInvalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(MobileRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getData());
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
