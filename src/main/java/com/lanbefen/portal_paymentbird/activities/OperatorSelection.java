/*
 * Lets the user pick a service operator from a list fetched from the server, and returns the
 * choice to the activity that started this screen. onCreate sets up the toolbar and views and
 * keeps the launching intent. It then calls GetOperatorList and applies colours from the theme
 * preferences. GetOperatorList chooses one RestService request from the SERVICETYPE extra. Each
 * callback hides the progress bar and either fills the list through OperatorAdapter or shows the
 * empty-record text. The data field links the success callback to the item click listener, which
 * reads the operator at the tapped position and finishes with RESULT_OK.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.adapter.OperatorAdapter;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.List;

public class OperatorSelection  extends AppCompatActivity {
    Context mContext;
    OperatorAdapter adapter;
    List<OperatorData> data ;
    private ListView mList;
    private TextView mEmptyRecordView;
    private ProgressBar mRegistrationProgressBar;
    Intent startIntent;
    private RelativeLayout mTopLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The base context is what the adapter, the preference lookup and every
        // ContextCompat.getColor call below use.
        mContext=getBaseContext();
        setContentView(R.layout.operator);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Select Operator");
        setSupportActionBar(toolbar);

        // Back navigation finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no operator extras.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mList = (ListView) findViewById(R.id.list);
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mEmptyRecordView=(TextView)findViewById(R.id.emptyRecordView);
        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);
        // Must be stored before GetOperatorList runs, because that method reads the SERVICETYPE
        // extra from it.
        startIntent=getIntent();
        GetOperatorList();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position indexes data, which is the same list the adapter was built from, so the
            // returned code and name belong to the row the user tapped.
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3){
                Intent returnIntent = new Intent();
                // The caller reads the chosen operator's code from OPERATOR_OPCODE and its display
                // name from OPERATOR.
                returnIntent.putExtra("OPERATOR_OPCODE",data.get(position).getOurCode());
                returnIntent.putExtra("OPERATOR",data.get(position).getOperatorName());
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The default of false means the light colours apply unless the theme switch was turned
        // on; only the top layout and empty-record text change here.
        boolean isDark_Theme_on=preferences.getBoolean("theme_switch", false);
        if(isDark_Theme_on){
            mTopLayout.setBackgroundColor(ContextCompat
                    .getColor(mContext, R.color.dark_theme_rect_background));
            mEmptyRecordView.setTextColor(ContextCompat
                    .getColor(mContext, R.color.white));
        }else{
            mTopLayout.setBackgroundColor(ContextCompat
                    .getColor(mContext, R.color.white));
            mEmptyRecordView.setTextColor(ContextCompat
                    .getColor(mContext, R.color.black));
        }

        toolbar.setTitleTextColor(ContextCompat.getColor(mContext,R.color.white));
        // A saved custom colour is applied to both the toolbar and the status bar. Without one,
        // both fall back to colorPrimary, so the two bars always match.
        if (preferences.contains("mythemeColor")) {
            int color = preferences.getInt("mythemeColor",0);
            toolbar.setBackgroundColor(color);
            // setStatusBarColor needs API 21 or later. Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // and clearing FLAG_TRANSLUCENT_STATUS is what lets the colour show; on older devices
            // only the toolbar is recoloured.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            }
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

            }
        }
    }
    /**
     * A single instance created with the activity serves whichever operator request
     * GetOperatorList makes.
     */
    RestService restService = new RestService();
    /**
     * Makes at most one request, chosen by comparing the SERVICETYPE extra with eight fixed values
     * in order. Every branch uses the same three-way callback: success fills or empties the list,
     * invalid only hides the progress bar, and failure shows the error text.
     */
    private void GetOperatorList() {
        // Stays visible until one of the callbacks hides it.
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        if(startIntent.getStringExtra("SERVICETYPE").equals("MOBILE")){
            // MOBILE branch, which calls getMobileOperator. The callbacks in the later branches
            // repeat this one and differ only in the RestService method they call.
            restService.getMobileOperator(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    // Only the exact, case-sensitive status "Success" fills the list. Any other
                    // status shows the empty-record view with whatever text it already holds,
                    // because no message is set on this path.
                    if(operatorList.getResult().getStatus().equals("Success")){
                        // Replaces the shared data field, which the item click listener indexes
                        // into.
                        data= operatorList.getResult().getData();
                        // For example, a successful response with zero operators shows "No
                        // Operator Found...!", while three operators produce a three-row list.
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("DTH")){
            // DTH branch, which calls getDTH and handles success, invalid and failure the same way
            // as the MOBILE branch.
            restService.getDTH(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    if(operatorList.getResult().getStatus().equals("Success")){
                        // Reassigning data here keeps item clicks aligned with the list the new
                        // adapter displays.
                        data= operatorList.getResult().getData();
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("DATACARD")){
            // DATACARD branch, which calls getDatacard with the same callback handling.
            restService.getDatacard(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    if(operatorList.getResult().getStatus().equals("Success")){
                        data= operatorList.getResult().getData();
                        // An empty data card list gets the same "No Operator Found...!" text as
                        // the other service types.
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("POSTPAID")){
            // POSTPAID branch, which calls getPostpaid with the same callback handling.
            restService.getPostpaid(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    // A status other than "Success" leaves the list empty and shows the
                    // empty-record view, as in every branch.
                    if(operatorList.getResult().getStatus().equals("Success")){
                        data= operatorList.getResult().getData();
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("ELECTRICITY")){
            // ELECTRICITY branch, which calls getElectricityOperator with the same callback
            // handling.
            restService.getElectricityOperator(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    if(operatorList.getResult().getStatus().equals("Success")){
                        data= operatorList.getResult().getData();
                        // The adapter is only replaced when at least one operator is returned.
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("INSURANCE")){
            // INSURANCE branch, which calls getInsuranceOperator with the same callback handling.
            restService.getInsuranceOperator(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    if(operatorList.getResult().getStatus().equals("Success")){
                        data= operatorList.getResult().getData();
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("GAS")){
            // GAS branch, which calls getGasOperator with the same callback handling.
            restService.getGasOperator(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    if(operatorList.getResult().getStatus().equals("Success")){
                        data= operatorList.getResult().getData();
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A non-success gas response shows the empty-record view without setting
                        // new text.
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }else if(startIntent.getStringExtra("SERVICETYPE").equals("WATER")){
            // WATER branch, the last value checked. If SERVICETYPE matches none of the eight
            // values, no request is made, so the progress bar stays visible and the list stays
            // empty.
            restService.getWaterBillOperator(new RestCallback<OperatorListServer>() {
                @Override
                public void success(OperatorListServer operatorList) {

                    mRegistrationProgressBar.setVisibility(View.GONE);
                    if(operatorList.getResult().getStatus().equals("Success")){
                        data= operatorList.getResult().getData();
                        if(data.size()>0) {
                            adapter = new OperatorAdapter(mContext,data);
                            // This is the last point where data and the adapter are set for a
                            // water operator list.
                            mList.setAdapter(adapter);
                        }else{
                            mEmptyRecordView.setText("No Operator Found...!");
                            mEmptyRecordView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mEmptyRecordView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void invalid() {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void failure(String errorMessage) {
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    mEmptyRecordView.setVisibility(View.VISIBLE);
                    mEmptyRecordView.setText(errorMessage);
                }
            });
        }
    }
}
