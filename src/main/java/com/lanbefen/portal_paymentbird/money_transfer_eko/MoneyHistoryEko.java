/*
 * Shows a list of money-transfer history records handed over by the screen that opens it, without
 * making any request. bindViews reads the list from the intent's "value" extra and puts it into
 * EkoMoneyHistoryRecyclerAdapter on a vertical RecyclerView with dividers. It also sets up the
 * toolbar, whose back arrow closes the screen. onResume then colours the toolbar, status bar and
 * background from the shared theme preferences, which relies on bindViews having already set
 * toolbar, relativeLayout and mContext.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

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
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history.EkoMoneyData;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistoryEko extends AppCompatActivity {
    Context mContext;
    private RecyclerView mMy_recycler_view;
    EkoMoneyHistoryRecyclerAdapter ekoMoneyHistoryRecyclerAdapter;
    private TextView mEmpty_view;
    private LinearLayoutManager mLayoutManager;
    Toolbar toolbar;
    private ProgressBar mRegistrationProgressBar;
    RelativeLayout relativeLayout;
    private List<EkoMoneyData> transDetails = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_history_spaisa);
        bindViews();
    }

    private void bindViews() {
        // mContext is the application context here; it is used for resources, colours and the
        // adapter, which also receives this activity as a separate argument.
        mContext = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayout = (RelativeLayout) findViewById(R.id.layout_top);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("History");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mLayoutManager = new LinearLayoutManager(this);
        // The progress bar is hidden at once because the data arrives complete in the intent.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(
                new SimpleDividerItemDecoration(this));
        Intent intent = getIntent();
        // The opener must put a Serializable list of EkoMoneyData under "value". Without extras,
        // getExtras returns null and this line throws, and the cast is unchecked, so the element
        // type is not verified here.
        transDetails = (List<EkoMoneyData>) intent.getExtras().getSerializable("value");
        ekoMoneyHistoryRecyclerAdapter = new EkoMoneyHistoryRecyclerAdapter(mContext, transDetails, this);
        mMy_recycler_view.setAdapter(ekoMoneyHistoryRecyclerAdapter);

    }

    @Override
    protected void onResume() {
        ChangeBackgroundColor();
        super.onResume();
    }

    /**
     * Uses the saved "mythemeColor" for the toolbar, and from Lollipop also for the status bar and
     * task entry. When no colour is saved it uses colorPrimary for the status bar only. It then
     * picks dark_theme or white for the page background from "theme_switch", which defaults to
     * false. contains is checked first because getInt's fallback of 0 would be transparent.
     */
    public void ChangeBackgroundColor() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        if (prefs.contains("mythemeColor")) {
            int theme_color = prefs.getInt("mythemeColor", 0);

            toolbar.setBackgroundColor(theme_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.setStatusBarColor(theme_color);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                String nameapp = getString(R.string.app_name);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                ActivityManager.TaskDescription taskDescription =
                        new ActivityManager.TaskDescription(nameapp, bitmap, theme_color);
                setTaskDescription(taskDescription);
            }


        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }


        }
        Boolean switchPrefDark = prefs.getBoolean("theme_switch", false);
        if (switchPrefDark) {

            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {

            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }
}
