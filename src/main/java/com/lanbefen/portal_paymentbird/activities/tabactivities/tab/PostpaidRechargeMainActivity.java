/*
 * Runs the postpaid recharge screen inside MainActivity's frame, pairing a scrollable three-tab
 * strip with a ViewPager fed by PostpaidAdapter. A page-change listener moves the tab and an added
 * tab-selected listener moves the pager, so both stay on the same index. Each resume re-reads
 * theme colours from default shared preferences. onComplete forwards to Recharge, which shows a
 * progress dialog, calls RestService.doRecharge and reacts in one of three callbacks.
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
import com.lanbefen.portal_paymentbird.adapter.rechargeadapter.PostpaidAdapter;
import com.lanbefen.portal_paymentbird.fragments.RechargeDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class PostpaidRechargeMainActivity extends MainActivity implements RechargeDialogFragment.OnCompleteListener {

    TabLayout mDetail_tabs;
    private ViewPager mViewpager;
    RelativeLayout relativeLayout;
    PostpaidAdapter adapter;
    Context mContext;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, whose findViewById calls look inside it.
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        // mContext is assigned here and then used as the Context by RefreshColor, the progress
        // dialog and the toast.
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));


        relativeLayout = findViewById(R.id.main_content);
        mDetail_tabs = findViewById(R.id.detail_tabs);
        mViewpager = findViewById(R.id.viewpager);
        // Index 0 is Postpaid, 1 Transaction History and 2 Transaction Status; tab position is
        // passed unchanged to setCurrentItem, so PostpaidAdapter's pages must keep this order.
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Postpaid"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction History"));
        mDetail_tabs.addTab(mDetail_tabs.newTab().setText("Transaction Status"));
        mDetail_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // getTabCount returns 3 after the three addTab calls, which gives the adapter three pages.
        adapter = new PostpaidAdapter(getSupportFragmentManager(), mDetail_tabs.getTabCount());
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mDetail_tabs));

        // addOnTabSelectedListener appends to the strip's listener list instead of replacing a
        // single listener.
        mDetail_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 2 moves the pager to page 2.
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
        // Colours are re-read on every resume, so a theme change made on another screen shows up
        // when returning here.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The key is checked first because getInt would otherwise return 0, a fully transparent
        // ARGB value; when the key is absent, colorPrimary is used.
        if (sharedPref.contains("mythemeColor")) {
            int themeColor = sharedPref.getInt("mythemeColor", 0);
            SetIconColorTint(mDetail_tabs, themeColor);
        } else {
            SetIconColorTint(mDetail_tabs, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // theme_switch reads as false when it was never saved, which selects dashboardColor.
        boolean isSwitchOn = sharedPref.getBoolean("theme_switch", false);
        if (isSwitchOn) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }

    }

    private void SetIconColorTint(TabLayout mDetail_tabs, int color) {
        // Paints the tab strip background as a whole rather than any icon.
        mDetail_tabs.setBackgroundColor(color);
    }

    @Override
    public void onComplete(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {
        Recharge(opcode, circle, amount, number, remark, userId, serviceType, password);
    }

    private void Recharge(final String opcode, String circle, final String amount, final String number, String remark, String userId, String serviceType, String password) {

        RestService restService = new RestService();

        ApplicationConstant.hideKeypad(this);

        // Kept final so the callback methods can dismiss it; each callback checks isShowing first.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);

        pDialog.show();

        // Arguments go in as circle then opcode, the opposite of Recharge's parameter order,
        // followed by the rest and two empty strings.
        restService.doRecharge(circle, opcode, amount, number, remark
                , userId, serviceType, password, "", "", new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Both branches refresh the options menu here, so status 0 differs from
                        // other statuses only by showing getRemarks instead of getData.
                        if (rechargeResponse.getResponseStatus() == 0) {
                            // supportInvalidateOptionsMenu asks the framework to recreate the
                            // options menu.
                            PostpaidRechargeMainActivity.this.supportInvalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(PostpaidRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        } else {
                            PostpaidRechargeMainActivity.this.supportInvalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(PostpaidRechargeMainActivity.this, rechargeResponse.getStatus(), rechargeResponse.getData());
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
                        // The failure text is shown as a long toast after the dialog is closed.
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
