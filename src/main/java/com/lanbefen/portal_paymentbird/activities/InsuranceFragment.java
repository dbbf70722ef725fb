/*
 * Presents an insurance payment form whose operator spinner, subscriber or policy id and amount
 * feed a recharge confirmation dialog. On view creation, bindViews wires the widgets, hides the
 * billing fields and fills the spinner, either from the local database or from a server fetch that
 * is first stored in the database and then read back. A submit tap validates the inputs and opens
 * UtilityRechargeDialogFragment with this fragment as its target, so the dialog's outcome returns
 * through onComplete. The position of the spinner item is used as an index into
 * operatorDataArrayList, so the adapter and that field must always be built from the same list.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.fragments.UtilityRechargeDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.OperatorList;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.DBHelper;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click handler for the submit button and the due-date field, and as the
 * completion listener for the recharge dialog it opens.
 */
public class InsuranceFragment extends Fragment implements View.OnClickListener, UtilityRechargeDialogFragment.OnCompleteListener {

    private EditText mEdSubscriberId, mEditTextCycleNumber, mEditTextBillingUnit, mEddueDate, mEdAmount;
    private TextView mTxtOperator, mTxtValidate, mTxtCycle, mTxtBillingUnit, mTxtBillDueDate, mTxtAmount, mTxtConsumerNumber;

    ArrayAdapter<OperatorList> adapterOperator;
    private Spinner mSpinnerOperator;
    private Button mSubmitRequest;

    /**
     * Both calendars hold the current time when the fragment is constructed. myCalendar sets the
     * picker's starting and minimum date, and myDueDate stores the date the user picks.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myDueDate = Calendar.getInstance();

    PrefUtils prefs;

    /**
     * monthOfYear is zero-based, just like Calendar.MONTH, so it is stored unchanged. For example,
     * index 2 is later formatted as "03".
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialog = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myDueDate.set(Calendar.YEAR, year);
            myDueDate.set(Calendar.MONTH, monthOfYear);
            myDueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mEddueDate,myDueDate);
        }
    };

    LinearLayout mainLayout;
    Context mContext;
    DBHelper dbHelper;
    RestService restService = new RestService();
    /**
     * The spinner adapter wraps this list, and onClick indexes into it by selected position. Each
     * reload replaces the whole list rather than filling it in place.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<OperatorList>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.utility_screen, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume() and relies on mContext, mainLayout and mSubmitRequest
        // having been set in bindViews during onCreateView.
        RefreshColor();
        super.onResume();
    }

    /**
     * Reads the default shared preferences. The button color comes from "mythemeColor" when
     * present, and otherwise from colorPrimary. The layout background is dark only when
     * "theme_switch" is true, and that key defaults to false.
     */
    private void RefreshColor() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The contains check matters because getInt would otherwise return 0, and 0 as a color int
        // is fully transparent.
        if (prefs.contains("mythemeColor")) {

            int colorValue = prefs.getInt("mythemeColor", 0);
            SetIconColorTint(mSubmitRequest, colorValue);

        } else {
            SetIconColorTint(mSubmitRequest, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        if (prefs.getBoolean("theme_switch", false)) {


            mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));

        } else {

            mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }

    }

    /**
     * The parameter shadows the field of the same name. setBackgroundColor replaces the button's
     * background drawable with a flat color.
     */
    private void SetIconColorTint(Button mSubmitRequest, int colorValue) {

        mSubmitRequest.setBackgroundColor(colorValue);


    }

    /**
     * Must run before onResume because RefreshColor and onClick depend on mContext, mainLayout and
     * the widgets assigned here.
     */
    private void bindViews(View view) {
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        mTxtOperator = (TextView) view.findViewById(R.id.txtOperator);
        mSpinnerOperator = (Spinner) view.findViewById(R.id.spinnerOperator);
        mEdSubscriberId = (EditText) view.findViewById(R.id.edSubscriberId);
        mTxtValidate = (TextView) view.findViewById(R.id.txtValidate);
        mTxtCycle = (TextView) view.findViewById(R.id.txtCycle);
        mEditTextCycleNumber = (EditText) view.findViewById(R.id.editTextCycleNumber);
        mTxtBillingUnit = (TextView) view.findViewById(R.id.txtBillingUnit);
        mEditTextBillingUnit = (EditText) view.findViewById(R.id.editTextBillingUnit);
        mTxtBillDueDate = (TextView) view.findViewById(R.id.txtBillDueDate);
        mEddueDate = (EditText) view.findViewById(R.id.eddueDate);
        mTxtAmount = (TextView) view.findViewById(R.id.txtAmount);
        mEdAmount = (EditText) view.findViewById(R.id.edAmount);
        mTxtConsumerNumber = (TextView) view.findViewById(R.id.txtConsumerNumber);
        mSubmitRequest = (Button) view.findViewById(R.id.submitRequest);


        mSubmitRequest.setOnClickListener(this);
        mEddueDate.setOnClickListener(this);
        // The validation label and the billing unit, due date and cycle widgets are not used for
        // insurance, so they are hidden.
        mTxtValidate.setVisibility(View.GONE);
        dbHelper = new DBHelper(mContext);

        mTxtBillingUnit.setVisibility(View.GONE);
        mTxtBillDueDate.setVisibility(View.GONE);
        mEddueDate.setVisibility(View.GONE);
        mTxtCycle.setVisibility(View.GONE);
        mEditTextBillingUnit.setVisibility(View.GONE);


        // The cached operators are used only when the count for "operator_insurance" is exactly 1.
        // A count of 0, or any other value, triggers a network fetch instead.
        if(dbHelper.countNumberOfRecord("operator_insurance")==1)
        {
            operatorDataArrayList.clear();
            // The clear empties the old list object, and then the field is replaced by the list
            // the database returns.
            operatorDataArrayList= dbHelper.fetchAllOperatorByType("operator_insurance");
            setDataToSpinner(operatorDataArrayList);

        }
        else {
            getInsuranceOperator();
        }
        // The button is looked up again from the same view, and it gets the "Submit Request"
        // label. The due-date field is hidden, but it keeps a click listener.
        mSubmitRequest = (Button) view.findViewById(R.id.submitRequest);
        mSubmitRequest.setText("Submit Request");
        mSubmitRequest.setOnClickListener(this);

        mEddueDate.setOnClickListener(this);
        mEditTextCycleNumber.setVisibility(View.GONE);
        mTxtConsumerNumber.setHint("Policy Number");

    }

    /**
     * Shows a progress dialog, and every callback dismisses it. On success, each returned operator
     * is inserted under "operator_insurance" and the spinner is rebuilt from the database rows.
     * invalid dismisses the dialog without any message.
     */
    private void getInsuranceOperator() {
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getInsuranceOperator(new RestCallback<OperatorListServer>() {
            @Override
            public void success(final OperatorListServer operatorListServer) {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // The comparison is exact and case-sensitive, so any other status text leads to
                // the "No Operator Found" toast.
                if (operatorListServer.getResult().getStatus().equals("Success")) {
                    List<OperatorData> operatorDatas = new ArrayList<>();
                    operatorDatas = operatorListServer.getResult().getData();
                    if (operatorDatas.size()>0)
                    {
                        for (int i = 0; i < operatorDatas.size(); i++) {
                            OperatorData operatorData = operatorDatas.get(i);
                            dbHelper.insertOperator(operatorData, "operator_insurance");
                        }
                        // The list is re-read from the database instead of using the server list,
                        // so the spinner shows the stored rows and their order.
                        operatorDataArrayList.clear();
                        operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_insurance");
                        setDataToSpinner(operatorDataArrayList);

                    }
                    else
                    {
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                    }

                }

                else {
                    Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void invalid() {
                if(PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
            }
            @Override
            public void failure(String errorMessage) {
                if(PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // Shows the error text that the rest layer supplies.
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setDataToSpinner(List<OperatorList> operatorDataArrayList) {
        // ArrayAdapter uses each item's toString for the text of both the closed spinner and the
        // dropdown rows.
        adapterOperator = new ArrayAdapter<OperatorList>(getActivity(), android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eddueDate:
                // The picker always opens on myCalendar's day, not on a date picked earlier,
                // because myCalendar is never updated.
                DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialog,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                );

                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // The minimum date is set after show(). Days before the fragment's creation
                    // time are blocked.
                    dpd.setMinDate(myCalendar);
                }
                break;

            case R.id.submitRequest:
                // The checks run in order: subscriber id, then amount, then operator. Each break
                // stops at the first failure, so only one problem is reported per tap.
                // setError(null) clears a mark left by an earlier tap.
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter Subscriber Id");
                    break;
                } else {
                    mEdSubscriberId.setError(null);
                }
                if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                    mEdAmount.setError("Enter Amount");
                    break;
                } else {
                    mEdAmount.setError(null);
                }
                // Spinner returns -1 (INVALID_POSITION) when nothing is selected, for example
                // while the adapter is empty or has not yet been set.
                if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                    Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                    break;
                }

                // Passes circle "0", mode "Electricity" and the due-date text as params1, with the
                // remaining params empty. The due date stays empty unless a date was picked.
                DoRecharge(mEdAmount.getText().toString().trim(), mEdSubscriberId.getText().toString().trim(), operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(), "0", "Electricity", mEddueDate.getText().toString().trim(), "", "", "", "", "");


                break;
        }


    }

    /**
     * Packs the arguments under fixed bundle keys, and the subscriber id goes under "mobile". The
     * target fragment with request code 0 lets the dialog deliver its result to onComplete.
     */
    private void DoRecharge(String amount, String subscriberId, String opId, String CircleCode,
                            String Mode, String params1, String params2, String Param3,
                            String Param4, String Param5, String Param6) {

        FragmentManager fm = getFragmentManager();
        UtilityRechargeDialogFragment rechargeDialog = new UtilityRechargeDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("amount", amount);
        bundle.putString("mobile", subscriberId);
        bundle.putString("opcode", opId);
        bundle.putString("circle", CircleCode);
        bundle.putString("Mode", Mode);
        bundle.putString("params1", params1);
        bundle.putString("params2", params2);
        bundle.putString("Param3", Param3);
        bundle.putString("Param4", Param4);
        bundle.putString("Param5", Param5);
        bundle.putString("Param6", Param6);
        bundle.putString("Extra", "Utility");

        // Stores the display text of the selected spinner item, trimmed, which is the same
        // toString the adapter shows.
        bundle.putString("operator", mSpinnerOperator.getSelectedItem().toString().trim());
        rechargeDialog.setArguments(bundle);
        rechargeDialog.setTargetFragment(this, 0);
        rechargeDialog.show(fm, "operatorSelectionDialog");


    }

    /**
     * Locale.US keeps the digits and order fixed whatever the device locale. For example, day 5 of
     * month index 2 becomes "03/05/" followed by the four-digit year.
     */
    private void updateLabel(EditText ed_date, Calendar myNewCalendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        ed_date.setText(sdf.format(myNewCalendar.getTime()));
    }

    /**
     * A responseStatus of 0 shows the dialog under the returned status title and keeps the form as
     * entered. Any other value clears the inputs, moves the spinner back to its first item and
     * shows the message under "Recharge Response".
     */
    @Override
    public void onComplete(int responseStatus, String status, String message) {
        if (responseStatus == 0) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), status, message);
        } else {
            mEdAmount.setText("");
            mEdSubscriberId.setText("");
            mEddueDate.setText("");
            mEditTextBillingUnit.setText("");
            mEditTextCycleNumber.setText("");
            mSpinnerOperator.setSelection(0);
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Recharge Response", message);

        }
    }






}
