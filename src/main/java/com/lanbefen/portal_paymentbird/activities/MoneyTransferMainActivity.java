/*
 * Screen that offers two money-transfer entry points and opens the matching login screen when one
 * is tapped. onCreate places this screen's layout inside the frameLayout inherited from
 * MainActivity and plays a slide-in transition. It then calls bindViews, which looks up the views,
 * applies the light-theme background and registers this activity as the click listener for both
 * tiles. onClick then starts the login activity that matches the tapped tile.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.MoneyLoginActivityEkoEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.MoneyLoginActivitySPaisa;
import com.lanbefen.portal_paymentbird.utils.RestService;

@SuppressLint("NewApi")
public class MoneyTransferMainActivity extends com.lanbefen.portal_paymentbird.activities.MainActivity implements View.OnClickListener {
    RestService restService = new RestService();
    Context mContext;
    RelativeLayout layoutmoney1, layoutmoney2;
    PrefUtils prefs;
    private CoordinatorLayout mCoordinatorLayout;
    private LinearLayout mTopLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the layout to the inherited frameLayout instead of calling setContentView, so the
        // views come from the parent activity's content plus this screen's layout.
        getLayoutInflater().inflate(R.layout.money_activity_main, frameLayout);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        bindViews();
    }

    public void bindViews(){
        mContext=this;
        layoutmoney1=(RelativeLayout)findViewById(R.id.layoutmoney1);
        layoutmoney2=(RelativeLayout)findViewById(R.id.layoutmoney2);
        mCoordinatorLayout=(CoordinatorLayout)findViewById(R.id.coordinatorLayout);
        mTopLayout=(LinearLayout)findViewById(R.id.topLayout);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // With the default of false the light theme applies, and only then is the top layout
        // painted white; in dark mode it keeps the background from the layout file.
        boolean isDark_Theme_on=preferences.getBoolean("theme_switch", false);
        if(!isDark_Theme_on){
            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        if (preferences.contains("mythemeColor")) {
            int color =  preferences.getInt("mythemeColor", 0);
        }

        // Both tiles share this activity as their listener, so onClick tells them apart by view
        // id.
        layoutmoney1.setOnClickListener(this);
        layoutmoney2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than the two tiles matches no case and does nothing.
        switch (v.getId()) {
            case R.id.layoutmoney1:
                Intent mIntent=new Intent(mContext, MoneyLoginActivityEkoEasy_Pay.class);
                mContext.startActivity(mIntent);
                break;

            case R.id.layoutmoney2:
                Intent mIntent1=new Intent(mContext, MoneyLoginActivitySPaisa.class);
                mContext.startActivity(mIntent1);
                break;
        }
    }
}
