/*
 * Shows a deposit report form: bank spinner filled from the server, payment mode spinner from the
 * payment_modes resource, amount, reference, payment date defaulting to today, optional cheque
 * number and date, and remarks. Both date fields open the same date picker, which cannot go past
 * the moment the fragment was created. On submit, amount, reference and bank are checked in that
 * order and the form is sent with the stored login through RestService.paymentRequest. The action
 * passed with the request empties amount, reference, cheque and remarks fields; the payment date
 * and both spinners keep their values.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.bank_details.BankDetails;
import com.lanbefen.portal_paymentbird.pojo.bank_details.BankDetailsData;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ProgressCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * "Payment Request" tab: the user reports a deposit into one of the server's banks, to have the
 * amount credited to the wallet.
 */
public class Payment_Request extends Fragment implements View.OnClickListener {

    private Spinner mSpinnerBank, mSpinnerPaymentMode;
    private EditText mEdAmount, mEdRefNo, mEdPaymentDate, mEdChequeNo, mEdChequeDate, mEdRemarks;
    private Button mBtnPaymentRequest;
    /**
     * Taken once when the fragment is created; it is the default payment date, the picker's
     * starting day and its latest allowed day.
     */
    Calendar myCalendar = Calendar.getInstance();
    RestService restService = new RestService();
    Context mContext;
    /**
     * Never assigned here; only the static getFromPrefs is called through it, which needs no
     * instance.
     */
    PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.payment_request, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        mContext = getActivity();
        mSpinnerBank = (Spinner) view.findViewById(R.id.spinnerBank);
        mSpinnerPaymentMode = (Spinner) view.findViewById(R.id.spinnerPaymentMode);
        mEdAmount = (EditText) view.findViewById(R.id.edAmount);
        mEdRefNo = (EditText) view.findViewById(R.id.edRefNo);
        mEdPaymentDate = (EditText) view.findViewById(R.id.edPaymentDate);
        mEdChequeNo = (EditText) view.findViewById(R.id.edChequeNo);
        mEdChequeDate = (EditText) view.findViewById(R.id.edChequeDate);
        mEdRemarks = (EditText) view.findViewById(R.id.edRemarks);
        mBtnPaymentRequest = (Button) view.findViewById(R.id.btnPaymentRequest);
        ArrayAdapter<CharSequence> adapterMode = ArrayAdapter.createFromResource(mContext, R.array.payment_modes, android.R.layout.simple_spinner_item);
        adapterMode.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerPaymentMode.setAdapter(adapterMode);
        // Fills today's date as month, day and year, e.g. "01/09/" followed by the four-digit year
        // for the ninth of January; Locale.US keeps the digits Western whatever the device
        // language.
        mEdPaymentDate.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myCalendar.getTime()));
        mEdPaymentDate.setOnClickListener(this);
        mEdChequeDate.setOnClickListener(this);
        mBtnPaymentRequest.setOnClickListener(this);
        getBanks();
    }

    private void getBanks() {
        // Typed with BankDetailsData so that onClick's cast of the selected bank matches the rows
        // in the spinner.
        restService.getbankList(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),
                ProgressCallback.<BankDetailsData, BankDetails>filling(mSpinnerBank));
    }

    /**
     * Shared by both date fields; the field passed in is the one that receives the picked date.
     */
    private void pickDate(final EditText edDate) {
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        // Calendar months start at 0 like the picker's monthOfYear, so no shift is
                        // needed: monthOfYear 0, dayOfMonth 9 formats as "01/09/…".
                        picked.set(year, monthOfYear, dayOfMonth);
                        edDate.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(picked.getTime()));
                    }
                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Caps the picker at myCalendar, so days after the fragment was created cannot be picked.
        dpd.setMaxDate(myCalendar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edPaymentDate:
            // Both date fields fall through to the same picker call.
            case R.id.edChequeDate:
                pickDate((EditText) view);
                break;
            case R.id.btnPaymentRequest:
                if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                    mEdAmount.setError("Enter Amount");
                    // Each failed check breaks out, so later checks run only once the earlier
                    // fields pass; fields that pass have their earlier error cleared.
                    break;
                }
                mEdAmount.setError(null);
                if (TextUtils.isEmpty(mEdRefNo.getText().toString().trim())) {
                    mEdRefNo.setError("Enter Reference No");
                    break;
                }
                mEdRefNo.setError(null);
                BankDetailsData bank = (BankDetailsData) mSpinnerBank.getSelectedItem();
                // Null when the bank list has not arrived or came back empty.
                if (bank == null) {
                    Toast.makeText(mContext, "Select Bank", Toast.LENGTH_LONG).show();
                    break;
                }
                paymentRequest(bank.getBankId());
                break;
        }
    }

    /**
     * Cheque number, cheque date and remarks are not checked and are sent trimmed, possibly empty;
     * the payment mode is sent as the selected entry's text.
     */
    private void paymentRequest(String bankId) {
        ApplicationConstant.hideKeypad(getActivity());
        restService.paymentRequest(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), bankId,
                mEdAmount.getText().toString().trim(), mSpinnerPaymentMode.getSelectedItem().toString(), mEdRefNo.getText().toString().trim(),
                mEdPaymentDate.getText().toString().trim(), mEdChequeNo.getText().toString().trim(), mEdChequeDate.getText().toString().trim(),
                mEdRemarks.getText().toString().trim(), ProgressCallback.showing(getActivity(), () -> {
                    // Clears five fields; the payment date is kept, so a following request reuses
                    // it.
                    for (EditText field : new EditText[]{mEdAmount, mEdRefNo, mEdChequeNo, mEdChequeDate, mEdRemarks}) {
                        field.setText("");
                    }
                }));
    }
}
