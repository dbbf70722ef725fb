/*
 * Shows a list of money-transfer history records handed over by the launching screen, without
 * making any request of its own. bindViews reads the list from the "value" serializable extra and
 * gives it to EkoMoneyHistoryRecyclerAdapterEasy_Pay inside a vertical RecyclerView with divider
 * lines, and hides the progress bar from the start. onResume reapplies the saved theme colour to
 * the toolbar, status bar and recents entry, then paints the root layout dark or white.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.history.EkoMoneyData;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistoryEkoEasy_Pay extends AppCompatActivity {
    Context mContext;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar mRegistrationProgressBar;
    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    Toolbar toolbar;
    RelativeLayout relativeLayout;
    /**
     * The initial empty list is discarded when bindViews reads the extra.
     */
    private List<EkoMoneyData> transDetails = new ArrayList<>();

    EkoMoneyHistoryRecyclerAdapterEasy_Pay ekoMoneyHistoryRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_history_spaisa);
        bindViews();

    }

    private void bindViews() {
        // The application context is used for the adapter and colour lookups, while the activity
        // itself is also passed to the adapter.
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

        // Nothing loads on this screen, so the progress bar is hidden at once.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));


        Intent intent = getIntent();
        // The launcher must supply extras holding a serializable list of EkoMoneyData under
        // "value". The cast is unchecked, so elements of the wrong type surface only when the
        // adapter reads them.
        transDetails = (List<EkoMoneyData>) intent.getExtras().getSerializable("value");

        // The adapter is given the same list reference that was read from the intent.
        ekoMoneyHistoryRecyclerAdapter = new EkoMoneyHistoryRecyclerAdapterEasy_Pay(mContext, transDetails, MoneyHistoryEkoEasy_Pay.this);
        mMy_recycler_view.setAdapter(ekoMoneyHistoryRecyclerAdapter);

    }

    @Override
    protected void onResume() {
        // Colours are read each time the screen comes to the front, so a theme change made
        // elsewhere appears here.
        ChangeBackgroundColor();
        super.onResume();
    }

    /**
     * Uses the same scheme as the add-beneficiary screen. A saved colour drives the toolbar, the
     * status bar and the task entry on API 21+. Without one, only the status bar gets colorPrimary
     * and the toolbar keeps its layout colour.
     */
    public void ChangeBackgroundColor() {
        SharedPreferences prefsnew = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (prefsnew.contains("mythemeColor")) {
            int color_primary = prefsnew.getInt("mythemeColor", 0);
            toolbar.setBackgroundColor(color_primary);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // Setting this flag and clearing the translucent flag is what lets
                // setStatusBarColor take visible effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color_primary);

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The recents-screen entry is built from the app name, the launcher icon and the
                // saved colour.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name),
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher),
                        color_primary);
                setTaskDescription(taskDesc);
            }



        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }


        }

        // The background reads theme_switch whether or not a colour was saved, and uses white when
        // the key is missing.
        String theme = "theme_switch";
        boolean themeValue = prefsnew.getBoolean(theme, false);
        if (themeValue) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
