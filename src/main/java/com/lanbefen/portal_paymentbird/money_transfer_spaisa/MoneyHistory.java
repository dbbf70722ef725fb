/*
 * Shows a read-only list of transactions handed over in the launching Intent, with the sender's
 * beneficiaries passed to the adapter alongside them. onCreate inflates the layout, and bindViews
 * sets up the toolbar, the RecyclerView and the adapter from the extras. onResume then recolors
 * the toolbar, status bar, task entry and background from the stored theme preferences. That
 * recoloring relies on bindViews having already found the toolbar and the root layout.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history.TransDetail;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.Beneficiary;
import com.lanbefen.portal_paymentbird.utils.RestServiceSPaisa;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistory extends AppCompatActivity  {


    private ProgressBar mRegistrationProgressBar;
    private LinearLayoutManager mLayoutManager;
    PrefUtils prefs;
    private TextView mEmpty_view;
    private RecyclerView mMy_recycler_view;
    Toolbar toolbar;
    Context mContext;
    RelativeLayout relativeLayout;
    SPaisaMoneyHistoryRecyclerAdapter sPaisaMoneyHistoryRecyclerAdapter;
    RestServiceSPaisa restService = new RestServiceSPaisa();
    List<Beneficiary> beneficiary = new ArrayList<>();

    /**
     * Replaced wholesale in bindViews by the list from the value extra; the initial empty list
     * matters only before that.
     */
    private List<TransDetail> transDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_spaisa);
        bindViews();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a theme preference changed elsewhere shows as soon as the user
        // returns here.
        ChangeBackgroundColor();
        super.onResume();
    }

    private void bindViews() {
        // The application context serves resource lookups and goes to the adapter; the adapter
        // also receives this activity as a separate argument.
        mContext = this.getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("History");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just closes this screen, returning to whichever activity launched
                // it.
                finish();
            }
        });

        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        relativeLayout = (RelativeLayout) findViewById(R.id.top);
        mLayoutManager = new LinearLayoutManager(this);
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Unchecked casts: the launcher must put a List of Beneficiary under Beneficiary and a
        // List of TransDetail under value. A wrong element type fails only later, when the adapter
        // reads an item.
        beneficiary = (List<Beneficiary>) bundle.getSerializable("Beneficiary");
        transDetails = (List<TransDetail>) bundle.getSerializable("value");
        sPaisaMoneyHistoryRecyclerAdapter = new SPaisaMoneyHistoryRecyclerAdapter(mContext, transDetails, beneficiary, this);
        mMy_recycler_view.setAdapter(sPaisaMoneyHistoryRecyclerAdapter);

    }

    public void ChangeBackgroundColor() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharedPreferences.contains("mythemeColor")) {
            // The default 0 is never used because contains was checked first; the stored int goes
            // straight to setBackgroundColor as a color.
            int colorPrimary = sharedPreferences.getInt("mythemeColor", 0);
            toolbar.setBackgroundColor(colorPrimary);

            // Status bar coloring needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
            // with translucent status cleared, or setStatusBarColor has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(colorPrimary);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Recolors this task's entry in the recents screen, using the app name, the
                // launcher icon and the theme color.
                Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), icon, colorPrimary);
                setTaskDescription(taskDesc);
            }
        } else {

            // With no stored color, only the status bar falls back to colorPrimary; the toolbar
            // keeps its layout color and the task entry is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
        }
        // The dark theme is independent of the stored color and only switches the root layout
        // between dark_theme and white.
        boolean darkTheme = sharedPreferences.getBoolean("theme_switch", false);
        if (darkTheme) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
