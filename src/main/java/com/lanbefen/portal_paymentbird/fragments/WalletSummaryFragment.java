package com.lanbefen.portal_paymentbird.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.LedgerHistoryRecyclerAdapter;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.lanbefen.portal_paymentbird.pojo.ledger_history.LedgerHistoryData;
import com.lanbefen.portal_paymentbird.pojo.summary.debit_summary_report.DebitReport;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * "Topup History": the wallet debits (the top-ups the user gave) between two picked days, today
 * by default. CreditReportActivity shows the credits the same way.
 */
public class WalletSummaryFragment extends MainActivity implements View.OnClickListener {
    Calendar myCalendar = Calendar.getInstance();
    private EditText mFromDate, mToDate;
    private TextView mEmpty_view;
    private RecyclerView mMy_recycler_view;
    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.wallet_report, frameLayout);
        setTitle("Topup History");
        mContext = this;
        mFromDate = (EditText) findViewById(R.id.fromDate);
        mToDate = (EditText) findViewById(R.id.toDate);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mMy_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myCalendar.getTime());
        mFromDate.setText(today);
        mToDate.setText(today);
        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        getReport(today, today);
    }

    @Override
    public void onClick(final View view) {
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(year, monthOfYear, dayOfMonth);
                        ((EditText) view).setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(picked.getTime()));
                        getReport(mFromDate.getText().toString(), mToDate.getText().toString());
                    }
                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        dpd.setMaxDate(myCalendar);
    }

    protected void getReport(String fromDate, String toDate) {
        restService.getDebitHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate, this.<DebitReport>showRows());
    }

    /** Shows the report's rows, or the empty view when there are none or the call fails. */
    protected <T extends Reply<List<LedgerHistoryData>>> RestCallback<T> showRows() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        return new RestCallback<T>() {
            @Override
            public void success(T data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                boolean any = data.getStatus().equals("Success") && data.getData().size() > 0;
                mEmpty_view.setVisibility(any ? View.GONE : View.VISIBLE);
                mMy_recycler_view.setVisibility(any ? View.VISIBLE : View.GONE);
                if (any) {
                    mMy_recycler_view.setAdapter(new LedgerHistoryRecyclerAdapter(mContext, data.getData()));
                }
            }

            @Override
            public void invalid() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mMy_recycler_view.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText(errorMessage);
            }
        };
    }
}
