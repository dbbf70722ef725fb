/*
 * Shows the user's earnings one day at a time. bindViews loads today's earnings on start, and
 * tapping the date field opens a material date picker whose choice reloads the list for that
 * single day. The picked date goes from onDateSet into myFromCalender, updateLabel writes it to
 * the field as MM/dd/yyyy, and the field text is read back as both the from and to date of the
 * request. getEarningHistory shows a progress dialog until the REST callback fills the
 * RecyclerView, shows the empty view, shows an error, or just closes the dialog.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.EarningReportRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.earning_reports.MyEarning;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity is the date field's touch listener, so date picking is driven from onTouch rather
 * than from focus or click events.
 */
public class EarningReportFragment extends MainActivity implements View.OnTouchListener{
    PrefUtils prefs;
    RestService restService = new RestService();
    EarningReportRecyclerAdapter earningReportRecyclerAdapter;
    private RecyclerView mMy_recycler_view;
    private LinearLayoutManager mLayoutManager;
    /**
     * Captured when the activity is created; it sets both the picker's starting date and its
     * maximum date, so days after that moment cannot be picked.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    private EditText mFromDate;
    private TextView mEmpty_view, mtotal_records;
    Context mContext;
    ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.transaction_history, frameLayout);

        bindViews();

    }

    private void bindViews() {
        mContext = this;
        mFromDate = (EditText) findViewById(R.id.fromDate);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        progressBar.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(mContext);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        mFromDate.setOnTouchListener(this);
        // Both bounds are today's date from getRevisedDate(0), so the first load covers a single
        // day.
        getEarningHistory(getRevisedDate(0), getRevisedDate(0), 0, "1 Days");
        mFromDate.setVisibility(View.VISIBLE);
    }
    /**
     * Returns the current day moved by addingDay days, formatted as MM/dd/yyyy in the US locale;
     * Calendar.add rolls across month and year ends, so an offset of -1 on the first of a month
     * gives the last day of the month before.
     */
    private String getRevisedDate(int addingDay) {
        Calendar myNewCalendar = Calendar.getInstance();
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        myNewCalendar.add(Calendar.DAY_OF_MONTH, addingDay);
        return sdf.format(myNewCalendar.getTime());
    }
    /**
     * The picker reports a zero-based month, the same as Calendar.MONTH, so the value is stored
     * without any adjustment.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The list stays hidden until the new day's response arrives; success makes it visible
            // again only for a "Success" status with at least one row.
            mMy_recycler_view.setVisibility(View.GONE);
            updateLabel(mFromDate, myFromCalender);
        }
    };

    private void updateLabel(EditText ed_date, Calendar myNewCalendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        ed_date.setText(sdf.format(myNewCalendar.getTime()));
        // The request reads back the text just written to the field, so from and to are the same
        // formatted day and the query spans one day.
        getEarningHistory(mFromDate.getText().toString().trim(), mFromDate.getText().toString().trim(), 0, "0");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every event, so the EditText never runs its own touch handling,
        // such as opening the keyboard; the inner switch only handles the fromDate view.
        switch (view.getId()) {
            case R.id.fromDate:
                switch (motionEvent.getAction()) {
                    // A press only gives the field focus; the picker opens on release, so one tap
                    // opens it once.
                    case MotionEvent.ACTION_DOWN:
                        mFromDate.setFocusable(true);
                        mFromDate.requestFocus();
                        return true;
                    case MotionEvent.ACTION_UP:
                        DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialogStartDate,
                                myCalendar.get(Calendar.YEAR),
                                myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        dpd.show(getFragmentManager(), "Datepickerdialog");
                        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // Selectable days are capped at the day stored in myCalendar, which is
                            // also the day the picker opens on.
                            dpd.setMaxDate(myCalendar);
                        }
                        return true;
                }
        }
        return true;
    }
    /**
     * fromDate and toDate are sent as MM/dd/yyyy strings together with the stored credentials;
     * whichever callback runs dismisses the dialog shown here.
     */
    private void getEarningHistory(String fromDate, String toDate, int len, String dateRange){
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.getMyEarnings(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate, new RestCallback<MyEarning>() {
            @Override
            public void success(MyEarning data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The status must match "Success" exactly, case included; any other status shows
                // the empty view, and so does an empty data list.
                if(data.getStatus().equals("Success")) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);
                    if(data.getData().size() > 0) {
                        earningReportRecyclerAdapter = new EarningReportRecyclerAdapter(mContext, data.getData());
                        mMy_recycler_view.setAdapter(earningReportRecyclerAdapter);
                    } else {
                        mEmpty_view.setVisibility(View.VISIBLE);
                        mMy_recycler_view.setVisibility(View.GONE);
                    }
                } else {
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mMy_recycler_view.setVisibility(View.GONE);
                }
            }

            // Only the dialog is closed; the RecyclerView keeps the state left by the last load or
            // by onDateSet, which may be hidden.
            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The error message replaces the empty view's text, and success never resets it,
                // so it can show again for a later empty result.
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText(errorMessage);
            }
        });
    }
}
