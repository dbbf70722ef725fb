/*
 * Runs a form for filing an offline utility bill request: the user picks an operator, then one of
 * that operator's sub services, and types customer details. Operators are read from the local
 * database when DBHelper counts one record for "utility_offline"; otherwise they are fetched
 * through RestService, stored and read back. Selecting an operator requests its sub services into
 * the second spinner, and selecting a sub service copies its amount into the amount field. Submit
 * checks the fields in a fixed order, passes the values to UtilityOfflineDialogFragment in a
 * Bundle, and that fragment's onComplete callback reports the result and may clear the form.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.fragments.UtilityOfflineDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.Datum;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.OperatorListUtilityOffline;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.OperatorListUtilityOfflineData;
import com.lanbefen.portal_paymentbird.pojo.utility_offline.OperatorListUtilitySubService;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.DBHelper;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UtilityOfflineActivity extends MainActivity implements View.OnClickListener,UtilityOfflineDialogFragment.OnCompleteListener {

    private Spinner mSpinnerOperator;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myDueDate = Calendar.getInstance();
    Context mContext;
    private EditText mEdCustomerName,mEditTextMobileNumber,mEditTextSubscriptionNo,mEdittextAmount,mEditTextAddress;
    private Button mSubmitRequest;
    /**
     * Shared by both network calls; every request reports back through a RestCallback whose three
     * paths (success, invalid, failure) each dismiss their own progress dialog.
     */
    RestService restService = new RestService();
    DBHelper dbHelper;
    /**
     * Backs the operator spinner, so a spinner position is also an index here; loads replace the
     * list object rather than refill it, which is why the listeners read this field afresh each
     * time.
     */
    List<OperatorListUtilityOfflineData> operatorDataArrayList = new ArrayList<>();
    /**
     * Backs the sub service spinner in the same way; its position indexes this list when the
     * amount is copied and when the request is submitted.
     */
    List<Datum> operatorDataSubService = new ArrayList<>();
    ArrayAdapter<OperatorListUtilityOfflineData> adapterOperator;
    ArrayAdapter<Datum> utilitySubServiceAdapter;
    private Spinner mSpinnerspinnerServiceName;
    PrefUtils prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.utility_offline, frameLayout);
        bindViews();
    }
    private void bindViews() {
        mContext = UtilityOfflineActivity.this;
        mSpinnerOperator = (Spinner) findViewById(R.id.spinnerOperator);
        mEdCustomerName = (EditText) findViewById(R.id.edCustomerName);
        mEditTextMobileNumber = (EditText) findViewById(R.id.editTextMobileNumber);
        mEditTextSubscriptionNo = (EditText) findViewById(R.id.editTextSubscriptionNo);
        mEdittextAmount = (EditText) findViewById(R.id.edittextAmount);
        mEditTextAddress = (EditText) findViewById(R.id.editTextAddress);
        mSubmitRequest = (Button) findViewById(R.id.submitRequest);
        mSpinnerspinnerServiceName = (Spinner) findViewById(R.id.spinnerspinnerServiceName);
        mSubmitRequest.setOnClickListener(this);
        dbHelper = new DBHelper(mContext);
        // Takes the cached path only when the count is exactly 1; any other count, including 0,
        // goes to the network.
        if(dbHelper.countNumberOfRecord("utility_offline")==1)
        {
            // Empties the old list object, then the field is pointed at the list the database
            // returns, which setDataToSpinner then binds.
            operatorDataArrayList.clear();
            operatorDataArrayList   =dbHelper.fetchAllOperatorUtilityOffline();
            setDataToSpinner(operatorDataArrayList);
        }else
        {
            getUtilityOfflineOperator();
        }
        // Setting an adapter with items makes the Spinner report its first selection, so loading
        // operators also starts the sub service request for the operator at position 0.
        mSpinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards the index lookup; with no operators there is no id to request sub
                // services for.
                if(operatorDataArrayList.size()>0)
                {
                    getSubService(operatorDataArrayList.get(i).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpinnerspinnerServiceName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(operatorDataSubService.size()>0)
                {
                    // Overwrites any amount typed by hand with the amount of the chosen sub
                    // service.
                    mEdittextAmount.setText(operatorDataSubService.get(i).getAmount());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    /**
     * Loads the sub services of the operator with the given id and binds them to the second
     * spinner; a progress dialog stays up until the callback answers.
     */
    private void getSubService(String opId) {

        // The previous operator's sub services go at once, so none of them can be submitted for
        // this operator.
        operatorDataSubService.clear();
        setDataToSpinnerSubService(operatorDataSubService);
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getSubOperator(opId, new RestCallback<OperatorListUtilitySubService>() {
            @Override
            public void success(OperatorListUtilitySubService operatorListServer) {
                if (PDialog != null && PDialog.isShowing())
                {
                    PDialog.dismiss();
                }
                // Only the exact, case-sensitive status "Success" counts; any other status shows
                // the same "No Operator Found" toast as an empty list.
                if(operatorListServer.getStatus().equals("Success"))
                {
                    List<Datum>  subServiceList = new ArrayList<>();
                    subServiceList = operatorListServer.getData();
                    // On an empty reply the sub service list and spinner stay empty.
                    if(subServiceList.size()>0)
                    {
                        operatorDataSubService.clear();
                        // The field now points at the reply's own list, and the adapter built next
                        // wraps that list, keeping spinner positions and list indexes in step.
                        operatorDataSubService = subServiceList;
                        setDataToSpinnerSubService(operatorDataSubService);
                    }
                    else
                    {
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void invalid() {
                if (PDialog != null && PDialog.isShowing())
                {
                    PDialog.dismiss();
                }

            }

            @Override
            public void failure(String errorMessage) {
                if (PDialog != null && PDialog.isShowing())
                {
                    PDialog.dismiss();
                }
                Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Builds a fresh adapter over the given list each time, so the spinner always shows exactly
     * that list; the parameter hides the field of the same name.
     */
    private void setDataToSpinnerSubService(List<Datum> operatorDataArrayList) {
        utilitySubServiceAdapter = new ArrayAdapter<Datum>(UtilityOfflineActivity.this, android.R.layout.simple_spinner_item, operatorDataArrayList);
        utilitySubServiceAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerspinnerServiceName.setAdapter(utilitySubServiceAdapter);

    }

    /**
     * Fetches the operator list, saves each entry into the "utility_offline" table, then rereads
     * the table so the spinner shows rows as stored, the same source the cached path in bindViews
     * uses.
     */
    private void getUtilityOfflineOperator()
    {

        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getUtilityOfflineOperator("12", new RestCallback<OperatorListUtilityOffline>() {
            @Override
            public void success(OperatorListUtilityOffline operatorListServer) {
                if (PDialog != null && PDialog.isShowing())
                {
                    PDialog.dismiss();
                }
                if(operatorListServer.getStatus().equals("Success"))
                {
                    List<OperatorListUtilityOfflineData>  operatorDataList = new ArrayList<>();
                    operatorDataList = operatorListServer.getData();
                    if(operatorDataList.size()>0)
                    {
                        // Rows are inserted one at a time, in reply order.
                        for (int index = 0; index < operatorDataList.size(); index++){
                            OperatorListUtilityOfflineData operatorData = operatorDataList.get(index);
                            dbHelper.insertUtilityOperator(operatorData,"utility_offline");
                        }

                        // Must run after the inserts above, or the reread would miss this reply's
                        // rows.
                        operatorDataArrayList.clear();
                        operatorDataArrayList = dbHelper.fetchAllOperatorUtilityOffline();
                        setDataToSpinner(operatorDataArrayList);
                    }
                    else
                    {
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void invalid() {
                if (PDialog != null && PDialog.isShowing())
                {
                    PDialog.dismiss();
                }

            }

            @Override
            public void failure(String errorMessage) {
                if (PDialog != null && PDialog.isShowing())
                {
                    PDialog.dismiss();
                }
                Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();

            }
        });

    }


    private void setDataToSpinner(List<OperatorListUtilityOfflineData> operatorDataArrayList)
    {
        adapterOperator = new ArrayAdapter<OperatorListUtilityOfflineData>(UtilityOfflineActivity.this, android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);

    }







    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitRequest:
                // Each field is trimmed before the empty check, so "   " counts as empty; the
                // first empty field gets an error and the break leaves the switch, so later fields
                // are not checked or marked. Each field that passes has any earlier error cleared.
                if(TextUtils.isEmpty(mEdCustomerName.getText().toString().trim()))
                {
                    mEdCustomerName.setError("Enter Customer Name");
                    break;
                }else
                {
                    mEdCustomerName.setError(null);
                }
                if(TextUtils.isEmpty(mEditTextMobileNumber.getText().toString().trim()))
                {
                    mEditTextMobileNumber.setError("Enter Mobile Number");
                    break;
                }else
                {
                    mEditTextMobileNumber.setError(null);
                }
                if(TextUtils.isEmpty(mEditTextSubscriptionNo.getText().toString().trim()))
                {
                    mEditTextSubscriptionNo.setError("Enter Subscription No");
                    break;
                }else
                {
                    mEditTextSubscriptionNo.setError(null);
                }
                if(TextUtils.isEmpty(mEdittextAmount.getText().toString().trim()))
                {
                    mEdittextAmount.setError("Enter Amount");
                    break;
                }else
                {
                    mEdittextAmount.setError(null);
                }

                if(TextUtils.isEmpty(mEditTextAddress.getText().toString().trim()))
                {
                    mEditTextAddress.setError("Enter Address");
                    break;
                }else
                {
                    mEditTextAddress.setError(null);
                }

                // Both lists must hold items before anything is sent; the toast is shown only when
                // the operator list is empty.
                if(operatorDataArrayList.size()>0) {
                    if(operatorDataSubService.size()>0) {
                        // Values are read by the spinners' current positions: the sub service's
                        // OurCode becomes opId and the operator's ServiceName becomes serviceName,
                        // with all text fields trimmed.
                        DoRecharge(mEdittextAmount.getText().toString().trim(),operatorDataSubService.get(mSpinnerspinnerServiceName.getSelectedItemPosition()).getOurCode(), operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getServiceName(),  mEditTextMobileNumber.getText().toString().trim(), mEditTextSubscriptionNo.getText().toString().trim(), mEditTextAddress.getText().toString().trim(), mEdCustomerName.getText().toString().trim());
                    }
                }else
                {
                    Toast.makeText(mContext,"No Operator Available | Try again",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Packs the request into a Bundle as fragment arguments and shows the confirmation dialog; the
     * fragment reports back through onComplete.
     */
    private void DoRecharge(String amount, String opId,String serviceName, String mobileNumber, String subscripTionNo, String address, String customerName) {
        FragmentManager fm = getSupportFragmentManager();
        UtilityOfflineDialogFragment utilityOfflineDialogFragment= new UtilityOfflineDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("mobile", mobileNumber);
        bundle.putString("opcode", opId);
        bundle.putString("subscriptionNo", subscripTionNo);
        bundle.putString("address", address);
        bundle.putString("customerName", customerName);
        bundle.putString("serviceName", serviceName);
        // The same opId value is stored under both "opcode" and "operator".
        bundle.putString("operator", opId);
        utilityOfflineDialogFragment.setArguments(bundle);
        // Shown through the support FragmentManager under the tag "operatorSelectionDialog".
        utilityOfflineDialogFragment.show(fm, "operatorSelectionDialog");
    }

    @Override
    public void onComplete(final String responseStatus,String status,String message) {

        if(responseStatus.equals("0")){
            ApplicationConstant.DisplayMessageDialog(this,status,message);
        }else
        {
            mEdCustomerName.setText("");
            mEdittextAmount.setText("");
            mEditTextMobileNumber.setText("");
            mEditTextSubscriptionNo.setText("");
            mEditTextAddress.setText("");
            invalidateOptionsMenu();
            // Moving back to position 0 from another operator makes the spinner report a new
            // selection, which requests the sub services of the first operator again.
            mSpinnerOperator.setSelection(0);
            ApplicationConstant.DisplayMessageDialog(this,status,message);
        }
    }

}
