/*
 * Drives a report screen's date range and result list: the constructor finds the views, fills both
 * date fields and requests the report at once, and every date picked requests it again. Subclasses
 * implement the four-argument load to call the server with the saved login, passing show(rows) as
 * the callback. show then hides the progress bar and either lists the rows through the Rows
 * adapter or reveals the empty view. The picked field links a touch on a date field to the date
 * the picker later sets.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The date range and the list of a report screen (layout transaction_history). Both dates start at
 * the activity's "DATE" extra, or today, as MM/dd/yyyy (as in EarningReportFragment); picking
 * either one asks for the report again, and show() lists the answer's rows or the empty view.
 */
public abstract class ReportRange implements View.OnTouchListener, DatePickerDialog.OnDateSetListener {

    /** Makes the adapter that lists a report's rows. */
    public interface Rows<T> {
        /**
         * Called only with a non-empty list from a "Success" reply, so adapters need not handle
         * zero rows.
         */
        RecyclerView.Adapter adapter(List<T> rows);
    }

    private final Activity activity;
    private final EditText mFromDate, mToDate;
    private final RecyclerView mMy_recycler_view;
    private final TextView mEmpty_view;
    private final ProgressBar mProgressBar;
    /**
     * The date field touched last; onDateSet writes into it, and onTouch sets it before any picker
     * is shown.
     */
    private EditText picked;

    public ReportRange(View root, Activity activity) {
        this.activity = activity;
        mFromDate = (EditText) root.findViewById(R.id.fromDate);
        mToDate = (EditText) root.findViewById(R.id.toDate);
        mMy_recycler_view = (RecyclerView) root.findViewById(R.id.my_recycler_view);
        mEmpty_view = (TextView) root.findViewById(R.id.empty_view);
        mProgressBar = (ProgressBar) root.findViewById(R.id.registrationProgressBar);
        mMy_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(activity));
        // The same "DATE" extra, or today when it is absent, goes into both fields, so the first
        // request covers a single day, from today to today by default.
        String date = activity.getIntent().getStringExtra("DATE");
        for (EditText editText : new EditText[]{mFromDate, mToDate}) {
            editText.setText(date != null ? date : new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            editText.setVisibility(View.VISIBLE);
            editText.setOnTouchListener(this);
        }
        // The request starts inside this constructor, so a subclass's load(...) runs before the
        // subclass constructor body and must not rely on fields that body sets.
        load();
    }

    /** Asks the server for the report of the range, with show(..) as the callback. */
    protected abstract void load(String userName, String password, String fromDate, String toDate);

    private void load() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The login saved under "userName" and "password" is sent, or "" when absent, together
        // with the two fields' text as shown.
        load(PrefUtils.getFromPrefs(activity, "userName", ""), PrefUtils.getFromPrefs(activity, "password", ""),
                mFromDate.getText().toString(), mToDate.getText().toString());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP opens the picker, so one tap opens one dialog; returning true for every
        // event means the field never handles the touch itself.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            picked = (EditText) view;
            Calendar today = Calendar.getInstance();
            // The picker opens on today rather than on the field's date, and setMaxDate keeps any
            // later day from being chosen.
            DatePickerDialog dpd = DatePickerDialog.newInstance(this, today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            dpd.setMaxDate(today);
            dpd.setAccentColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            dpd.show(activity.getFragmentManager(), "Datepickerdialog");
        }
        return true;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker counts months from 0, hence the +1: month index 0 and day 5 become "01/05/"
        // followed by the four-digit year, the same MM/dd/yyyy form the fields start with.
        picked.setText(String.format(Locale.US, "%02d/%02d/%04d", monthOfYear + 1, dayOfMonth, year));
        // Each pick reloads at once with both fields as they now read.
        load();
    }

    public <T, R extends Reply<List<T>>> RestCallback<R> show(final Rows<T> rows) {
        return new RestCallback<R>() {
            @Override
            public void success(R data) {
                mProgressBar.setVisibility(View.GONE);
                // The list shows only when the status is exactly "Success" and at least one row
                // came; another status and an empty list both end on the empty view.
                boolean any = "Success".equals(data.getStatus()) && data.getData().size() > 0;
                if (any) {
                    // The adapter is replaced only when there are rows, so an empty answer leaves
                    // the previous adapter behind the hidden list.
                    mMy_recycler_view.setAdapter(rows.adapter(data.getData()));
                }
                mMy_recycler_view.setVisibility(any ? View.VISIBLE : View.GONE);
                mEmpty_view.setVisibility(any ? View.GONE : View.VISIBLE);
            }

            @Override
            public void invalid() {
                // invalid only stops the progress bar, leaving the list and the empty view as they
                // were.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(String message) {
                mProgressBar.setVisibility(View.GONE);
                mMy_recycler_view.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                // The failure message becomes the empty view's text.
                mEmpty_view.setText(message);
            }
        };
    }
}
