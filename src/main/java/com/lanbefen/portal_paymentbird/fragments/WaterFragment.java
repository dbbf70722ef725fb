/*
 * Runs a water-bill payment screen. It inflates a utility form into the frame inherited from
 * MainActivity and fills an operator spinner from a local database cache or from the server. The
 * user checks a consumer number against the chosen operator, and a successful check fills in the
 * amount and due date. Submitting passes the entered values to UtilityRechargeDialogFragment,
 * whose onComplete callback reports the result. operatorDataArrayList backs the spinner, and every
 * lookup by selected position reads it, so it must be replaced only together with a new adapter.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.OperatorList;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.pojo.utility_bill.CheckUtilityBIll;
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
 * Though named as a fragment, it subclasses MainActivity and so runs as an activity. It is the
 * click listener for the due-date field, the validate link and the submit button, and the
 * completion listener for the recharge dialog.
 */
public class WaterFragment extends MainActivity implements View.OnClickListener, UtilityRechargeDialogFragment.OnCompleteListener {

    /**
     * Captured at creation; it gives the date picker its start date and its earliest selectable
     * date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Receives the year, month and day chosen in the date picker, then feeds updateLabel.
     */
    Calendar myDueDate = Calendar.getInstance();
    RestService restService = new RestService();
    /**
     * Index-aligned with the spinner adapter: spinner position N maps to element N. The fetch
     * methods replace the reference, so setDataToSpinner must follow each replacement.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<>();
    Context mContext;
    ArrayAdapter<OperatorList> adapterOperator;
    PrefUtils prefs;
    DBHelper dbHelper;
    private TextView mTxtOperator;
    private Spinner mSpinnerOperator;
    private EditText mEdSubscriberId;
    private TextView mTxtValidate;
    private TextView mTxtCycle;
    private EditText mEditTextCycleNumber;
    private TextView mTxtBillingUnit;
    private EditText mEditTextBillingUnit;
    private TextView mTxtBillDueDate;
    private EditText mEddueDate;
    private TextView mTxtAmount;
    private EditText mEdAmount;
    private Button mSubmitRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindViews, because findViewById finds nothing until the layout is
        // attached to frameLayout.
        getLayoutInflater().inflate(R.layout.utility_screen, frameLayout);
        bindViews();
    }

    private void bindViews() {
        // The activity itself serves as the context for the database, dialogs and toasts.
        mContext = this;
        dbHelper = new DBHelper(mContext);
        mTxtOperator = (TextView) findViewById(R.id.txtOperator);
        mSpinnerOperator = (Spinner) findViewById(R.id.spinnerOperator);
        mEdSubscriberId = (EditText) findViewById(R.id.edSubscriberId);
        mTxtValidate = (TextView) findViewById(R.id.txtValidate);
        mTxtCycle = (TextView) findViewById(R.id.txtCycle);
        mEditTextCycleNumber = (EditText) findViewById(R.id.editTextCycleNumber);
        mTxtBillingUnit = (TextView) findViewById(R.id.txtBillingUnit);
        mEditTextBillingUnit = (EditText) findViewById(R.id.editTextBillingUnit);
        mTxtBillDueDate = (TextView) findViewById(R.id.txtBillDueDate);
        mEddueDate = (EditText) findViewById(R.id.eddueDate);
        mTxtAmount = (TextView) findViewById(R.id.txtAmount);
        mEdAmount = (EditText) findViewById(R.id.edAmount);
        mSubmitRequest = (Button) findViewById(R.id.submitRequest);
        mSubmitRequest.setText("Submit Request");
        mSubmitRequest.setOnClickListener(this);
        mEddueDate.setOnClickListener(this);
        mTxtValidate.setOnClickListener(this);
        // Due date, cycle and billing unit start hidden. setValidationData or a successful
        // validation makes them visible.
        SetVisibilityGone(mEddueDate);
        SetVisibilityGone(mEditTextCycleNumber);
        SetVisibilityGone(mEditTextBillingUnit);
        mEdSubscriberId.setHint("Consumer Number");

        // Use cached operators when present, otherwise load them from the server
        if (dbHelper.countNumberOfRecord("operator_water") == 1) {
            // Reached only when countNumberOfRecord reports exactly one for operator_water; a
            // count of zero or any other value goes to getWaterOperator instead.
            operatorDataArrayList.clear();
            operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_water");
            setDataToSpinner(operatorDataArrayList);
        } else {
            getWaterOperator();
        }

        // The spinner position indexes operatorDataArrayList directly. The size check avoids a
        // lookup while the list is empty.
        mSpinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (operatorDataArrayList.size() > 0) {
                    setValidationData(operatorDataArrayList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows operator-specific fields by opId. ER gets a numeric cycle field, EM gets numeric cycle
     * and billing-unit fields, and ET reuses the cycle field as a text field hinted City. Any
     * other opId gets no extra field. It only makes views visible; nothing here hides them again.
     */
    private void setValidationData(OperatorList operatorData) {
        if (operatorData.getOpId().equals("ER")) {
            SetVisibilityVisible(mEditTextCycleNumber);
            mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (operatorData.getOpId().equals("EM")) {
            SetVisibilityVisible(mEditTextCycleNumber);
            SetVisibilityVisible(mEditTextBillingUnit);
            mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditTextBillingUnit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (operatorData.getOpId().equals("ET")) {
            mEditTextCycleNumber.setHint("City");
            SetVisibilityVisible(mEditTextCycleNumber);
            mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The validate link appears for every operator, including those with no extra fields.
        mTxtValidate.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a progress dialog and requests the water operator list. On success each returned
     * OperatorData is stored under operator_water, and the list is read back from the database.
     * The spinner therefore holds the same OperatorList records that the cache path in bindViews
     * would load.
     */
    private void getWaterOperator() {
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getWaterBillOperator(new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer operatorListServer) {
                // Dismissed before the status check, so the dialog closes on every success branch.
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // Only the exact string Success counts; any other status shows the same toast as
                // an empty list.
                if (operatorListServer.getResult().getStatus().equals("Success")) {
                    List<OperatorData> operatorDataList = new ArrayList<>();
                    operatorDataList = operatorListServer.getResult().getData();
                    if (operatorDataList.size() > 0) {
                        for (int i = 0; i < operatorDataList.size(); i++) {
                            OperatorData data = operatorDataList.get(i);
                            dbHelper.insertOperator(data, "operator_water");
                        }
                        operatorDataArrayList.clear();
                        // Reading back from the database turns the server's OperatorData records
                        // into the OperatorList type the spinner and click handlers use.
                        operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_water");
                        setDataToSpinner(operatorDataArrayList);
                    } else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void invalid() {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. Each row shows the item's toString text,
     * and submit later sends that text as operator.
     */
    private void setDataToSpinner(List<OperatorList> operatorDataArrayList) {
        adapterOperator = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);

    }

    private void SetVisibilityGone(EditText mEd) {
        mEd.setVisibility(View.GONE);
    }

    /**
     * Copies the picked date into myDueDate and writes it to the due-date field. monthOfYear goes
     * straight into Calendar.MONTH.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialog = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myDueDate.set(Calendar.YEAR, year);
            myDueDate.set(Calendar.MONTH, monthOfYear);
            myDueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mEddueDate, myDueDate);
        }

    };

    /**
     * Formats as two-digit month, two-digit day and four-digit year, slash-separated. Locale.US
     * keeps the output independent of the device locale.
     */
    private void updateLabel(EditText ed_date, Calendar myNewCalendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        ed_date.setText(sdf.format(myNewCalendar.getTime()));
    }


    private void SetVisibilityVisible(EditText mEditText) {
        mEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; unknown ids fall through to the empty default.
        switch (v.getId()) {
            case R.id.eddueDate:
                // The picker opens on myCalendar, the moment this activity was created.
                DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialog, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(R.color.colorPrimary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Blocks any day before myCalendar, so a due date earlier than the creation
                    // date cannot be picked.
                    dpd.setMinDate(myCalendar);
                }
                break;
            case R.id.txtValidate:
                // Checks run in a fixed order: consumer id, then operator selection, then
                // per-operator fields, so only the first failing check reports.
                ApplicationConstant.hideKeypad(this);
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter ConsumerID");
                } else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                    Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                } else {
                    mEdSubscriberId.setError(null);
                    // ER sends only the consumer number, with empty billing unit and cycle.
                    if (operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("ER")) {
                        ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(),
                                mEdSubscriberId.getText().toString().trim(), "", "");
                    } else if (operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("EM")) {
                        // EM checks billing unit before cycle, so at most one of the two errors
                        // appears per click.
                        if (TextUtils.isEmpty(mEditTextBillingUnit.getText().toString().trim())) {
                            mEditTextBillingUnit.setError("Enter Bil Unit");
                        } else {
                            mEditTextBillingUnit.setError(null);
                            if (TextUtils.isEmpty(mEditTextCycleNumber.getText().toString().trim())) {
                                mEditTextCycleNumber.setError("Enter Cycle");
                            } else {
                                mEditTextCycleNumber.setError(null);
                                // Argument order is billing unit, then cycle number, matching
                                // ValidateOperator's parameters.
                                ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(),
                                        mEdSubscriberId.getText().toString().trim(), mEditTextBillingUnit.getText().toString().trim(), mEditTextCycleNumber.getText().toString().trim());
                            }
                        }
                    } else {
                        // Every other operator, ET included, sends empty extra values, so the City
                        // text typed for ET is not passed here.
                        ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(),
                                mEdSubscriberId.getText().toString().trim(), "", "");
                    }
                }
                break;
            case R.id.submitRequest:
                // Submit checks subscriber id, then amount, then operator. It does not check that
                // validation ran, so a typed amount is accepted.
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter Subscriber Id");
                } else if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                    mEdAmount.setError("Enter Amount");
                } else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                    Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                } else {
                    ApplicationConstant.hideKeypad(this);
                    Bundle args = new Bundle();
                    // These keys are what the dialog receives. The consumer number goes under
                    // mobile, circle is fixed at 0, Mode is Water, and operator is the spinner's
                    // display text.
                    args.putString("amount", mEdAmount.getText().toString().trim());
                    args.putString("mobile", mEdSubscriberId.getText().toString().trim());
                    args.putString("opcode", operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId());
                    args.putString("circle", "0");
                    args.putString("Mode", "Water");
                    args.putString("operator", mSpinnerOperator.getSelectedItem().toString().trim());
                    UtilityRechargeDialogFragment dialog = new UtilityRechargeDialogFragment();
                    dialog.setArguments(args);
                    // The dialog's outcome returns through onComplete.
                    dialog.show(getSupportFragmentManager(), "operatorSelectionDialog");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int statusCode, String status, String message) {
        if (statusCode != 0) {
            mEdAmount.setText("");
            mEdSubscriberId.setText("");
            mEddueDate.setText("");
            mSpinnerOperator.setSelection(0);
        }
        ApplicationConstant.DisplayMessageDialog(this, status, message);
    }

    /**
     * Sends the stored userName and password from PrefUtils (empty strings when absent), the
     * operator code and the entered fields. A Success status restyles and enables the submit
     * button, copies the returned price and due date into the form and shows the due-date field.
     * Any other status shows the returned remarks.
     */
    private void ValidateOperator(String opcode, String subScriberId, String billingUnit, String cycleNumber) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.validateUtilityBill(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), opcode, subScriberId, billingUnit, cycleNumber, new RestCallback<CheckUtilityBIll>() {
            @Override
            public void success(CheckUtilityBIll checkUtilityBIll) {
                if (checkUtilityBIll.getStatus().equals("Success")) {
                    // Text turns white, and the background becomes the saved theme colour or
                    // colorPrimary.
                    mSubmitRequest.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    mSubmitRequest.setClickable(true);
                    if (prefs.contains("mythemeColor")) {
                        // The fallback 0 is never used, since the key's presence was checked
                        // first.
                        int themeColor = prefs.getInt("mythemeColor", 0);
                        mSubmitRequest.setBackgroundColor(themeColor);
                    } else {
                        mSubmitRequest.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    }
                    // The returned values overwrite anything the user typed into amount and due
                    // date.
                    mEdAmount.setText(checkUtilityBIll.getData().getPrice());
                    mEddueDate.setText(checkUtilityBIll.getData().getDueDate());
                    mEddueDate.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(mContext, checkUtilityBIll.getRemarks(), Toast.LENGTH_LONG).show();
                }
                // Closed after the success and failure-status branches alike.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void invalid() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String Errormessage) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, Errormessage, Toast.LENGTH_LONG).show();
            }
        });
    }

}
