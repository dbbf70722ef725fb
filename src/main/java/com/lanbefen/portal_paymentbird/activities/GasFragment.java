/*
 * Runs the gas-bill payment form. It inflates the shared utility layout and hides the fields gas
 * bills do not use. It fills the operator spinner from operators stored locally under the type
 * operator_gas, or else downloads them, stores them and reads them back. On submit it checks the
 * subscriber id, amount and operator, packs the values into a Bundle and opens
 * UtilityRechargeDialogFragment with this fragment as its target, and the dialog's outcome returns
 * through onComplete. onResume recolours the submit button and background from saved theme
 * preferences.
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
 * Listens for clicks on the submit button and the due-date field, and implements
 * OnCompleteListener so the recharge dialog has a callback to report its outcome to.
 */
public   class GasFragment extends Fragment implements View.OnClickListener,UtilityRechargeDialogFragment.OnCompleteListener{

    private Spinner mSpinnerOperator;
    private  EditText mEdSubscriberId,mEdAmount,mEddueDate,mEditTextBillingUnit,mEditTextCycleNumber;
    private  TextView mTxtOperator,mTxtValidate,mTxtCycle,mTxtBillingUnit,mTxtBillDueDate,mTxtAmount,mTxtConsumerNumber;
    private Button mSubmitRequest;
    /**
     * Taken when the fragment is constructed; it sets the picker's first shown day and, on
     * Honeycomb and later, its earliest selectable day.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the day chosen in the picker; only year, month and day are overwritten, so the time of
     * day stays as it was at construction.
     */
    Calendar myDueDate = Calendar.getInstance();
    RestService restService = new RestService();
    /**
     * onClick uses spinner positions as indexes into this list, so it must be the same list the
     * adapter was built on; each reread replaces the reference rather than refilling it.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<>();
    ArrayAdapter<OperatorList> adapterOperator;
    Context mContext;
    DBHelper dbHelper;
    PrefUtils prefs;
    LinearLayout mainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.utility_screen, container, false);
        bindViews(rootView);
        return   rootView;
    }
    @Override
    public void onResume() {
        // Runs before super.onResume and needs mContext and the views, which bindViews sets
        // earlier in the lifecycle, during onCreateView.
        RefreshColor();
        super.onResume();
    }

    /**
     * A saved mythemeColor int colours the submit button, and without that key the colorPrimary
     * resource is used; the theme_switch flag, false when absent, picks the dark or dashboard
     * background for the root layout.
     */
    private void RefreshColor() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (preferences.contains("mythemeColor")) {
            // The 0 default is never returned here, because contains() was checked first.
            int color = preferences.getInt("mythemeColor", 0);
           SetIconColorTint(mSubmitRequest,color);
        } else {

            SetIconColorTint(mSubmitRequest, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        boolean yesDarkTheme = preferences.getBoolean("theme_switch",false);
        if (yesDarkTheme){
            mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));

        }else{
            mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));

        }
    }

    private void SetIconColorTint(Button mSubmitRequest, int color) {
        mSubmitRequest.setBackgroundColor(color);
    }

    private void bindViews(View view) {
        // mContext is set here before anything else, because RefreshColor, the toasts and the
        // DBHelper all depend on it.
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        mTxtOperator = (TextView) view.findViewById(R.id.txtOperator);
        mSpinnerOperator = (Spinner) view.findViewById(R.id.spinnerOperator);
        mEdSubscriberId = (EditText) view.findViewById(R.id.edSubscriberId);
        mTxtValidate = (TextView) view.findViewById(R.id.txtValidate);
        mTxtCycle = (TextView) view.findViewById(R.id.txtCycle);
        mEditTextCycleNumber= (EditText) view.findViewById(R.id.editTextCycleNumber);
        mTxtBillingUnit = (TextView) view.findViewById(R.id.txtBillingUnit);
        mEditTextBillingUnit= (EditText) view.findViewById(R.id.editTextBillingUnit);
        mTxtBillDueDate = (TextView) view.findViewById(R.id.txtBillDueDate);
        mEddueDate= (EditText) view.findViewById(R.id.eddueDate);
        mTxtAmount = (TextView) view.findViewById(R.id.txtAmount);
        mEdAmount= (EditText) view.findViewById(R.id.edAmount);
        mTxtConsumerNumber = (TextView) view.findViewById(R.id.txtConsumerNumber);
        mSubmitRequest = (Button) view.findViewById(R.id.submitRequest);
        mSubmitRequest.setOnClickListener(this);
        mEddueDate.setOnClickListener(this);
        // Together with the lines below, this hides the validate label, billing unit, due date and
        // cycle views, so the operator spinner, subscriber id and amount are the inputs left to
        // fill.
        mTxtValidate.setVisibility(View.GONE);
        dbHelper = new DBHelper(mContext);
        mTxtBillingUnit.setVisibility(View.GONE);
        mTxtBillDueDate.setVisibility(View.GONE);
        mTxtCycle.setVisibility(View.GONE);
        mEddueDate.setVisibility(View.GONE);
        mEditTextBillingUnit.setVisibility(View.GONE);
        // Stored operators are used when the helper's count for operator_gas equals 1; any other
        // result starts a network fetch, which stores the operators before they are shown.
        if (dbHelper.countNumberOfRecord("operator_gas")==1){
            operatorDataArrayList.clear();
            operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_gas");
            setDataToSpinner(operatorDataArrayList);
        }else{
            getGasOperator();
        }
        // The button is looked up again and labelled; setOnClickListener replaces the earlier
        // listener, so each click still reaches onClick once.
        mSubmitRequest = (Button) view.findViewById(R.id.submitRequest);
        mSubmitRequest.setText("Submit Request");
        mSubmitRequest.setOnClickListener(this);
        mEddueDate.setOnClickListener(this);
        mEditTextCycleNumber.setVisibility(View.GONE);
        mTxtConsumerNumber.setHint("Subscriber ID");

    }
    private void getGasOperator(){
        // The dialog is shown before the request starts, and each of the three callbacks dismisses
        // it if it is still showing.
        final ProgressDialog PDialog = CustomProgressDialog.ctor(getActivity());
        PDialog.show();
        restService.getGasOperator(new RestCallback<OperatorListServer>() {

            @Override
            public void success(OperatorListServer operatorListServer) {
                if(PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // Only an exact, case-sensitive "Success" status is treated as data; any other
                // status gives the same No Operator Found toast as an empty list.
                if (operatorListServer.getResult().getStatus().equals("Success")){
                    List<OperatorData> data = new ArrayList<>();
                    data = operatorListServer.getResult().getData();
                    if (data.size()>0){
                        for(int i = 0;i<data.size();i++){
                            OperatorData operatorData = data.get(i);
                            // Each operator is written under the type key operator_gas, the same
                            // key bindViews counts and reads, so later openings can use the stored
                            // rows.
                            dbHelper.insertOperator(operatorData,"operator_gas");
                        }
                        operatorDataArrayList.clear();
                        // The spinner is filled from the database read-back, not from the server
                        // objects, so it shows the OperatorList rows as they were stored.
                        operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_gas");
                        setDataToSpinner(operatorDataArrayList);
                    }else{
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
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
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
    private void setDataToSpinner(List<OperatorList> operatorDataArrayList){
        // The adapter wraps the list it is given, so spinner position n is element n of that list;
        // simple_spinner_item shows each item's toString, which DoRecharge also sends as the
        // operator name.
        adapterOperator = new ArrayAdapter<OperatorList>(getActivity(),
                android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eddueDate:
                // The picker opens on myCalendar's date; the month is zero-based on both sides,
                // matching Calendar.MONTH.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        myDatePickerDialog,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getActivity().getFragmentManager(),"Datepickerdialog");
                dpd.setAccentColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Days before myCalendar, the moment the fragment was created, cannot be
                    // picked.
                    dpd.setMinDate(myCalendar);
                }
                break;
            case R.id.submitRequest:
                // The checks run in the order subscriber id, amount, operator, and stop at the
                // first failure; trim() makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())){
                    mEdSubscriberId.setError("Enter Subscriber Id");
                }else{
                    mEdSubscriberId.setError(null);
                    if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())){
                        mEdAmount.setError("Enter Amount");
                    }else if (mSpinnerOperator.getSelectedItemPosition() < 0){
                        Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                    }else{
                        mEdAmount.setError(null);

                        // An empty operator list was turned away above. The due date is GONE in
                        // this layout, so params1 is usually "". Circle is fixed at "0" and the
                        // mode is passed as "Electricity".
                        DoRecharge(mEdAmount.getText().toString().trim(),mEdSubscriberId.getText().toString().trim(),operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(),"0","Electricity",mEddueDate.getText().toString().trim(),"","","","","");

                    }
                }


                break;
            default:
                break;
        }
    }
    /**
     * Each argument is stored under its own bundle key, keeping the mixed case exactly (Mode,
     * params1, Param3 and so on); Extra is always Utility, and operator is the text of the
     * selected spinner item.
     */
    private void DoRecharge(String Amount,String mobile,String OpCpde,String CircleCode,String Mode,String params1,String params2,String Param3,String Param4,String Param5,String Param6) {
        FragmentManager fm = getFragmentManager();

        UtilityRechargeDialogFragment rechargeDialog = new UtilityRechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount",Amount);
        bundle.putString("mobile",mobile);
        bundle.putString("opcode",OpCpde);
        bundle.putString("circle",CircleCode);
        bundle.putString("Mode",Mode);
        bundle.putString("params1",params1);
        bundle.putString("params2",params2);
        bundle.putString("Param3",Param3);
        bundle.putString("Param4",Param4);
        bundle.putString("Param5",Param5);
        bundle.putString("Param6",Param6);
        bundle.putString("Extra","Utility");
        bundle.putString("operator",mSpinnerOperator.getSelectedItem().toString().trim());
        rechargeDialog.setArguments(bundle);
        // With this fragment as the target, under request code 0, the dialog can reach it as the
        // OnCompleteListener whose onComplete receives the outcome.
        rechargeDialog.setTargetFragment(this, 0);
        rechargeDialog.show(fm, "operatorSelectionDialog");
    }

    DatePickerDialog.OnDateSetListener myDatePickerDialog = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Picking month index 2 and day 5 sets March 5 here, and updateLabel renders it as
            // 03/05 followed by the four-digit year.
            myDueDate.set(Calendar.YEAR, year);
            myDueDate.set(Calendar.MONTH, monthOfYear);
            myDueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mEddueDate,myDueDate);
        }
    };

    private void updateLabel(EditText ed_date,Calendar myNewCalendar) {

        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps the formatted text from varying with the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        ed_date.setText(sdf.format(myNewCalendar.getTime()));
    }



    @Override
    public void onComplete(final int responseStatus, final String status, final String message)   {
        // Status 0 only shows the message and keeps the entries; any other status clears every
        // input, resets the spinner to its first operator, and then shows the message.
        if (responseStatus == 0){
            ApplicationConstant.DisplayMessageDialog(getActivity(),status,message);
        }else{
            mEdAmount.setText("");
            mEdSubscriberId.setText("");
            mEddueDate.setText("");
            mEditTextBillingUnit.setText("");
            mEditTextCycleNumber.setText("");
            mSpinnerOperator.setSelection(0);
            ApplicationConstant.DisplayMessageDialog(getActivity(),status,message);
        }

    }
}
