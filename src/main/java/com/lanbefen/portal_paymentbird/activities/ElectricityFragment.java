/*
 * Shows an electricity bill payment form whose operator spinner is filled from the local
 * "operator_electricity" table, or from a server fetch that first stores the operators in that
 * table and then reads them back. Choosing an operator shows only the extra inputs that its code
 * (ER, EM, ET or any other) needs, and hides the submit button. Validate sends the stored
 * credentials, operator code, subscriber id and up to two extra values to the bill check. A
 * successful check fills in the amount and due date and reveals submit, so a bill must be
 * validated before it can be paid. Submit opens UtilityRechargeDialogFragment with this fragment
 * as target, and the dialog reports back through onComplete.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lanbefen.portal_paymentbird.pojo.utility_bill.CheckUtilityBIll;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.DBHelper;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ElectricityFragment extends Fragment implements View.OnClickListener,UtilityRechargeDialogFragment.OnCompleteListener {

    private EditText mEddueDate;
    private EditText mEdAmount,mEdSubscriberId,mEditTextBillingUnit,mEditTextCycleNumber;

    /**
     * Neither calendar is read anywhere in this class.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myDueDate = Calendar.getInstance();
    private Button mTxtValidate,mSubmitRequest;

    private Spinner mSpinnerOperator;
    private TextView mTxtOperator,mTxtBillDueDate,mTxtAmount,mTxtCycle,mTxtBillingUnit;
    DBHelper dbHelper;
    Context mContext;
    PrefUtils prefs;
    LinearLayout mainLayout;
    /**
     * One RestService instance serves both the operator fetch and the bill validation made by this
     * fragment.
     */
    RestService restService = new RestService();
    ArrayAdapter<OperatorList> adapterOperator;
    /**
     * Holds the operators in the same order as the spinner adapter, so a spinner position is used
     * directly as an index into this list. The field is reassigned to the list returned by the
     * database, and that same list is handed to the adapter.
     */
    List<OperatorList>operatorDataArrayList=new ArrayList<OperatorList>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.utility_screen, container, false);
        bindViews(rootView);
        return rootView;
    }
    /**
     * RefreshColor runs before super.onResume and depends on mContext, the buttons and mainLayout,
     * which bindViews has already set from onCreateView.
     */
    @Override
    public void onResume() {
        RefreshColor();
        super.onResume();
    }
    /**
     * The stored "mythemeColor" is used only if the key exists, falling back to 0 from getInt;
     * otherwise colorPrimary is used. The chosen colour goes to both the submit and validate
     * buttons. "theme_switch" set to true picks the dark background and false picks the dashboard
     * colour.
     */
    private void RefreshColor() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (settings.contains("mythemeColor")) {
            int colorValue = settings.getInt("mythemeColor", 0);
            SetIconColorTint(mSubmitRequest,mTxtValidate,colorValue);
        } else {
            SetIconColorTint(mSubmitRequest,mTxtValidate,ContextCompat.getColor(mContext,R.color.colorPrimary));
        }
        if (settings.getBoolean("theme_switch", false)) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        }
        else
        {
            mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }
    private void SetIconColorTint(Button mSubmitRequest,Button mTxtValidate,int myColor) {
        mSubmitRequest.setBackgroundColor(myColor);
        mTxtValidate.setBackgroundColor(myColor);
    }
    /**
     * mContext must be assigned first, because the title lookup and DBHelper both use it. The
     * amount, submit and all operator-specific fields start hidden until an operator is chosen and
     * validated.
     */
    private void bindViews(View view) {
        mContext = getActivity();
        getActivity().setTitle(prefs.getFromPrefs(mContext, "AppName",""));
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        mTxtOperator = (TextView) view.findViewById(R.id.txtOperator);
        mSpinnerOperator = (Spinner) view.findViewById(R.id.spinnerOperator);
        mEdSubscriberId = (EditText) view.findViewById(R.id.edSubscriberId);
        mTxtValidate = (Button) view.findViewById(R.id.txtValidate);

        mTxtCycle = (TextView) view.findViewById(R.id.txtCycle);
        mEditTextCycleNumber = (EditText) view.findViewById(R.id.editTextCycleNumber);
        mTxtBillingUnit = (TextView) view.findViewById(R.id.txtBillingUnit);
        mEditTextBillingUnit = (EditText) view.findViewById(R.id.editTextBillingUnit);

        mTxtBillDueDate = (TextView) view.findViewById(R.id.txtBillDueDate);
        mEddueDate = (EditText) view.findViewById(R.id.eddueDate);
        mTxtAmount = (TextView) view.findViewById(R.id.txtAmount);
        mEdAmount = (EditText) view.findViewById(R.id.edAmount);
        mSubmitRequest = (Button) view.findViewById(R.id.submitRequest);
        mTxtAmount.setVisibility(View.GONE);
        mEdAmount.setVisibility(View.GONE);
        mSubmitRequest.setVisibility(View.GONE);
        mSubmitRequest.setOnClickListener(this);
        mTxtBillDueDate.setOnClickListener(this);
        mTxtValidate.setOnClickListener(this);
        SetVisibilityGone(mEddueDate);
        SetVisibilityGone(mEditTextCycleNumber);
        SetVisibilityGone(mEditTextBillingUnit);
        mTxtBillingUnit.setVisibility(View.GONE);
        mTxtBillDueDate.setVisibility(View.GONE);
        mTxtCycle.setVisibility(View.GONE);
        dbHelper = new DBHelper(mContext);
        // The list is read from the database only when the count for "operator_electricity" is
        // exactly 1; any other count, including 0, triggers a server fetch instead.
        if(dbHelper.countNumberOfRecord("operator_electricity")==1) {
            operatorDataArrayList.clear();
            operatorDataArrayList= dbHelper.fetchAllOperatorByType("operator_electricity");
            setDataToSpinner(operatorDataArrayList);
        }
        else{
            getElectricityOperator();

        }
        mSpinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The size check keeps an empty list from being indexed. Hiding submit forces a
                // fresh validation after every operator change.
                if(operatorDataArrayList.size()>0) {

                    setValidationData(operatorDataArrayList.get(i).getOpId());
                    mSubmitRequest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * ER shows one numeric cycle field. EM shows numeric cycle and billing-unit fields. ET reuses
     * the cycle field as a text input with the hint "City". Any other code hides every extra
     * field. In every case the validate button is shown again.
     */
    private void setValidationData(String operatorID)
    {
        if(operatorID.equals("ER")) {
            SetVisibilityVisible(mEditTextCycleNumber);
            mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_NUMBER );
            SetVisibilityGone(mEddueDate);
            SetVisibilityGone(mEditTextBillingUnit);
            mTxtBillingUnit.setVisibility(View.GONE);
            mTxtBillDueDate.setVisibility(View.GONE);
            mTxtCycle.setVisibility(View.VISIBLE);

        }else if(operatorID.equals("EM")){
            SetVisibilityVisible(mEditTextCycleNumber);
            SetVisibilityVisible(mEditTextBillingUnit);
            mTxtCycle.setVisibility(View.VISIBLE);
            mTxtBillingUnit.setVisibility(View.VISIBLE);
            mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditTextBillingUnit.setInputType(InputType.TYPE_CLASS_NUMBER);
            SetVisibilityGone(mEddueDate);
            mTxtBillDueDate.setVisibility(View.GONE);

        }else if(operatorID.equals("ET")){
            mEditTextCycleNumber.setHint("City");
            SetVisibilityVisible(mEditTextCycleNumber);
            mTxtCycle.setVisibility(View.VISIBLE);
            mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_TEXT);
            SetVisibilityGone(mEddueDate);
            SetVisibilityGone(mEditTextBillingUnit);
            mTxtBillingUnit.setVisibility(View.GONE);
            mTxtBillDueDate.setVisibility(View.GONE);

        }
        else {

            SetVisibilityGone(mEddueDate);
            SetVisibilityGone(mEditTextCycleNumber);
            SetVisibilityGone(mEditTextBillingUnit);
            mTxtBillingUnit.setVisibility(View.GONE);
            mTxtBillDueDate.setVisibility(View.GONE);
            mTxtCycle.setVisibility(View.GONE);
        }

        mTxtValidate.setVisibility(View.VISIBLE);
    }
    /**
     * The progress dialog is dismissed in each of the three callbacks before anything else is
     * done.
     */
    private void getElectricityOperator()
    {
        final ProgressDialog PDialog= CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getElectricityOperator(new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer operatorListServer) {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }

                // Each returned operator is inserted into the table, and the spinner is then
                // filled from a fresh database read. This keeps the spinner matching the stored
                // rows rather than the raw response. A non-"Success" status and an empty list both
                // end with the same toast.
                if(operatorListServer.getResult().getStatus().equals("Success")){

                    List<OperatorData>dataArrayList= new ArrayList<OperatorData>();
                    dataArrayList= operatorListServer.getResult().getData();
                    if(dataArrayList.size() > 0) {
                        for (int index = 0; index < dataArrayList.size(); index++) {
                            OperatorData operatorData = dataArrayList.get(index);
                            dbHelper.insertOperator(operatorData, "operator_electricity");
                        }
                        operatorDataArrayList.clear();
                         operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_electricity");
                        setDataToSpinner(operatorDataArrayList);
                    }else
                    {
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                }

            }

            // An invalid response only closes the progress dialog and shows no message.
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
                Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * A new adapter is built on each call. Each entry is shown through the item's toString, as
     * ArrayAdapter does by default.
     */
    private void setDataToSpinner(List<OperatorList>list)
    {
        adapterOperator = new ArrayAdapter<OperatorList>(mContext,android.R.layout.simple_spinner_item,list);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);
    }
    private void SetVisibilityGone(EditText mEd)
    {
        mEd.setVisibility(View.GONE);
    }
    private void SetVisibilityVisible(EditText mEditText)
    {
        mEditText.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The subscriber id is checked first and the amount second, and only the first empty
            // field gets an error. The extra values depend on the operator code. ER sends the
            // cycle as params1. EM sends the billing unit as params1 and the cycle as params2. ET
            // sends the cycle field, which holds the city, as params1. Any other code sends both
            // as "".
            case R.id.submitRequest:
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter Subscriber Id");
                }
                else {
                    mEdSubscriberId.setError(null);

                    if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                        mEdAmount.setError("Enter Amount");
                        }
                    else {

                        mEdAmount.setError(null);
                        String param1="";
                        String param2="";
                        ApplicationConstant.hideKeypad(getActivity());
                        if (operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("ER")){
                             param1=mEditTextCycleNumber.getText().toString().trim();
                        }
                        else if(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("EM")){
                             param1=mEditTextBillingUnit.getText().toString().trim();
                             param2=mEditTextCycleNumber.getText().toString().trim();
                             // A single-digit cycle is left-padded: "7" becomes "07", "12" stays
                             // "12", and an empty value stays "".
                             if(param2.length()==1)
                             {
                                 param2="0"+param2;
                             }
                        }
                        else if(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("ET")){
                             param1=mEditTextCycleNumber.getText().toString().trim();
                        }

                        // The circle is always "0" and the mode "Electricity", and the last four
                        // parameters are passed as empty strings.
                        DoRecharge(mEdAmount.getText().toString().trim(), mEdSubscriberId.getText().toString().trim(), operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(), "0", "Electricity",param1,param2,"","","","");

                    }
            }

                break;
            // getSelectedItemPosition returns a negative value when nothing is selected, so that
            // case is caught before the list is indexed.
            case R.id.txtValidate:
                ApplicationConstant.hideKeypad(getActivity());
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter ConsumerID");
                }
                else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                    Toast.makeText(mContext,"Select Operator",Toast.LENGTH_LONG).show();
                }
                else {
                    mEdSubscriberId.setError(null);
                    // For ER the cycle is passed as the second extra value with an empty first
                    // one, and an empty cycle is still sent.
                    if (operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("ER")){
                        ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(), mEdSubscriberId.getText().toString().trim(),"", mEditTextCycleNumber.getText().toString().trim());
                    }
                    else if(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("EM")){
                        // EM requires the billing unit and then the cycle. It pads the cycle the
                        // same way as on submit, so "5" is sent as "05".
                        if (TextUtils.isEmpty(mEditTextBillingUnit.getText().toString().trim())) {
                            mEditTextBillingUnit.setError("Enter Bil Unit");
                        }
                        else {
                            mEditTextBillingUnit.setError(null);
                            if (TextUtils.isEmpty(mEditTextCycleNumber.getText().toString().trim())) {
                                mEditTextCycleNumber.setError("Enter Cycle");
                            }
                            else {
                                mEditTextCycleNumber.setError(null);
                                String selectedCycle=mEditTextCycleNumber.getText().toString().trim();
                                if(selectedCycle.length()==1)
                                {
                                    selectedCycle="0"+selectedCycle;
                                }
                                ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(), mEdSubscriberId.getText().toString().trim(), mEditTextBillingUnit.getText().toString().trim(), selectedCycle);
                            }
                        }
                    }
                    else if(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId().equals("ET")){
                        if (TextUtils.isEmpty(mEditTextCycleNumber.getText().toString().trim())) {
                            mEditTextCycleNumber.setError("Enter Cycle");
                        }
                        else {
                            mEditTextCycleNumber.setError(null);
                            ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(), mEdSubscriberId.getText().toString().trim(),"", mEditTextCycleNumber.getText().toString().trim());
                        }
                    }
                    else
                    {
                        // Operators without special fields are validated with both extra values
                        // empty.
                        ValidateOperator(operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId(), mEdSubscriberId.getText().toString().trim(),"", "");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Packs every value into the dialog's arguments, adding "Extra" set to "Electricity" and the
     * spinner item's trimmed text as "operator". setTargetFragment(this, 0) is what lets the
     * dialog reach onComplete on this fragment.
     */
    private void DoRecharge(String amount, String mobile, String opcode, String circle,String Mode,String params1,String params2,String Param3,String Param4,String Param5,String Param6) {


        FragmentManager fm = getFragmentManager();
        UtilityRechargeDialogFragment rechargeDialog = new UtilityRechargeDialogFragment();
        Bundle args = new Bundle();

        args.putString("amount", amount);
        args.putString("mobile", mobile);
        args.putString("opcode", opcode);
        args.putString("circle", circle);
        args.putString("Mode", Mode);
        args.putString("params1", params1);
        args.putString("params2", params2);
        args.putString("Param3", Param3);
        args.putString("Param4", Param4);
        args.putString("Param5", Param5);
        args.putString("Param6", Param6);
        args.putString("Extra","Electricity");
        args.putString("operator", mSpinnerOperator.getSelectedItem().toString().trim());

        rechargeDialog.setArguments(args);
        rechargeDialog.setTargetFragment(this, 0);
        rechargeDialog.show(fm, "operatorSelectionDialog");

    }
    /**
     * userName and password are read from preferences on every call and sent together with the
     * operator code, subscriber id and both extra values.
     */
    private void ValidateOperator(String opCode, String custMob, String param1, String param2)
    {
        final ProgressDialog loading = CustomProgressDialog.ctor(mContext);
        loading.show();
        restService.validateUtilityBill(prefs.getFromPrefs(mContext, "userName",""),prefs.getFromPrefs(mContext, "password",""), opCode, custMob, param1, param2, new RestCallback<CheckUtilityBIll>() {
            @Override
            public void success(CheckUtilityBIll checkUtilityBIll) {

                // On "Success" the server's price and due date are filled in and revealed along
                // with submit, and validate is hidden. The user then either pays or changes
                // operator, which hides submit again. Any other status keeps validate visible and
                // shows the server's remarks.
                if (checkUtilityBIll.getStatus().equals("Success")) {

                    mEdAmount.setText(checkUtilityBIll.getData().getPrice());
                    mEddueDate.setText(checkUtilityBIll.getData().getDueDate());

                    mEddueDate.setVisibility(View.VISIBLE);
                    mTxtBillDueDate.setVisibility(View.VISIBLE);

                    mSubmitRequest.setVisibility(View.VISIBLE);

                    mTxtAmount.setVisibility(View.VISIBLE);
                    mEdAmount.setVisibility(View.VISIBLE);

                    mTxtValidate.setVisibility(View.GONE);
                }
                else
                {

                    mTxtValidate.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext,checkUtilityBIll.getRemarks(),Toast.LENGTH_LONG).show();
                }
                // The progress dialog is closed only after the fields have been updated.
                if (loading.isShowing()) {
                    loading.dismiss();
                }

            }

            @Override
            public void invalid() {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            }

            @Override
            public void failure(String Errormessage) {

                if (loading.isShowing()) {
                    loading.dismiss();
                }
                Toast.makeText(mContext, Errormessage, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * A statusCode of 0 shows the returned status and message and leaves the form filled, so the
     * user can try again. Any other code clears the inputs and moves the spinner back to its first
     * entry before showing the response.
     */
    @Override
    public void onComplete(int statusCode, String status, String message) {

        if(statusCode==0){
            ApplicationConstant.DisplayMessageDialog(getActivity(),status,message);
        }
        else {
            mEdAmount.setText("");
            mEdSubscriberId.setText("");
            mEddueDate.setText("");
            mEditTextBillingUnit.setText("");
            mEditTextCycleNumber.setText("");
            mSpinnerOperator.setSelection(0);
           ApplicationConstant.DisplayMessageDialog(getActivity(),"Recharge Response",message);
        }
    }


}
