/*
 * Builds the postpaid bill-payment form: a number field, an amount field and an operator spinner,
 * whose values are handed to a RechargeDialogFragment. bindViews wires the views, then fills the
 * operator spinner. It uses operators stored locally under the type "operator_postpaid", or
 * fetches them from the server, saves them locally and reads them back. The spinner adapter is
 * built over the same list object as operatorDataArrayList, so a spinner position indexes straight
 * into that list when the pay button is pressed. onResume re-applies the theme colour to the
 * button and the top layout each time the fragment is shown.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.lanbefen.portal_paymentbird.fragments.RechargeDialogFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.MobileCircle;
import com.lanbefen.portal_paymentbird.pojo.OperatorList;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.DBHelper;
import com.lanbefen.portal_paymentbird.utils.JSONParser;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.ArrayList;
import java.util.List;

public class PostpaidFragment extends Fragment implements View.OnClickListener {
    private LinearLayout mTopLayout;
    private TextView mTxtMobile;
    private EditText mEdittextNumber;
    private TextView mTxtOperator;
    private Spinner mSpinnerOperator;
    private TextView mTxtCirlce;
    private Spinner mSpinnerCircle;
    private TextView mTxtBrowsePlans;
    private TextView mTxtAmount;
    private EditText mEdittextAmount;
    private Button mMbtnRecharge;
    LinearLayout mtopUplinearLayout;
    /**
     * Set from getActivity() in bindViews; DBHelper, RefreshColor and every toast rely on it, and
     * onCreateView runs before onResume, so it is set before RefreshColor reads it.
     */
    private Context mContext;
    RestService restService = new RestService();
    DBHelper dbHelper;
    PrefUtils prefs;
    ArrayAdapter<MobileCircle> mobileCircleArrayAdapter;
    ArrayAdapter<OperatorList> adapterOperator;
    List<MobileCircle> mobileCircleList = new ArrayList<>();
    /**
     * Holds the operators read from the local store; setDataToSpinner builds the spinner adapter
     * over this same object, so spinner positions and list indexes agree.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews then adapts this layout for postpaid: the button and number label are
        // relabelled and the circle and browse-plans controls are hidden.
        View rootView = inflater.inflate(R.layout.recharge_screen, container, false);
        bindViews(rootView);
        return  rootView;

    }
    @Override
    public void onResume() {
        // Colours are re-read on every resume, so a theme change shows as soon as the user returns
        // to this fragment.
        RefreshColor();
        super.onResume();
    }
    private void RefreshColor() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // contains() is checked first, so the default of 0 passed to getInt is never used; with no
        // stored colour the button falls back to colorPrimary.
        if (sharedPreferences.contains("mythemeColor")) {
            int THEME_COLOR = sharedPreferences.getInt("mythemeColor", 0);
            SetIconColorTint(mMbtnRecharge, THEME_COLOR);
        } else {
            SetIconColorTint(mMbtnRecharge, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // A true "theme_switch" gives the top-up layout the dark background; a missing or false
        // value gives the dashboard colour.
        if (sharedPreferences.getBoolean("theme_switch", false)) {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }


    /**
     * Sets the button's whole background to the given ARGB colour rather than tinting an icon.
     */
    private void SetIconColorTint(Button mMbtnRecharge, int THEME_COLOR) {
        mMbtnRecharge.setBackgroundColor(THEME_COLOR);
    }
    private void bindViews(View view) {
        mContext = getActivity();
        dbHelper=new DBHelper(mContext);
        mtopUplinearLayout = (LinearLayout) view.findViewById(R.id.top_up);
        mTopLayout = (LinearLayout) view.findViewById(R.id.topLayout);
        mTxtMobile = (TextView) view.findViewById(R.id.txtMobile);
        mEdittextNumber = (EditText) view.findViewById(R.id.EdittextNumber);
        mTxtOperator = (TextView) view.findViewById(R.id.txtOperator);
        mSpinnerOperator = (Spinner) view.findViewById(R.id.spinnerOperator);
        mTxtCirlce = (TextView) view.findViewById(R.id.txtCirlce);
        mSpinnerCircle = (Spinner) view.findViewById(R.id.spinnerCircle);
        mTxtBrowsePlans = (TextView) view.findViewById(R.id.txtBrowsePlans);
        mTxtAmount = (TextView) view.findViewById(R.id.txtAmount);
        mEdittextAmount = (EditText) view.findViewById(R.id.EdittextAmount);
        mMbtnRecharge = (Button) view.findViewById(R.id.mbtnRecharge);
        mMbtnRecharge.setText("Proceed to Pay");
        // Clears any compound drawables the layout places around the number field.
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        mMbtnRecharge.setOnClickListener(this);

        mTxtBrowsePlans.setOnClickListener(this);
        mobileCircleList=JSONParser.getCircleList(mContext);
        mobileCircleArrayAdapter = new ArrayAdapter<MobileCircle>(
                getActivity(), android.R.layout.simple_spinner_item, mobileCircleList);
                mobileCircleArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mSpinnerCircle.setAdapter(mobileCircleArrayAdapter);

        mTxtBrowsePlans.setVisibility(View.GONE);
        mTxtMobile.setText("Postpaid Number");

        ApplicationConstant.setEditTextMaxLength(mEdittextNumber,18);
        int count=dbHelper.countNumberOfRecord("operator_postpaid");
        mSpinnerCircle.setVisibility(View.GONE);
        mTxtCirlce.setVisibility(View.GONE);
        // Only a stored count of exactly 1 uses the local operators; 0 or any other count triggers
        // the server fetch, whose results are inserted and then read back.
        if(count==1){
            operatorDataArrayList.clear();
            // The field is replaced by the list from the store; passing this same object to
            // setDataToSpinner keeps onClick's position lookup aligned with the spinner.
            operatorDataArrayList=dbHelper.fetchAllOperatorByType("operator_postpaid");
            setDataToSpinner(operatorDataArrayList);

        }else{

            getPostpaidOperator();
        }

    }
    /**
     * The dialog is dismissed in every callback path so it cannot stay on screen.
     */
    private void getPostpaidOperator() {
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();

        restService.getPostpaid(new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer operatorListServer) {
                if(PDialog != null && PDialog.isShowing()){
                    PDialog.dismiss();
                }
                // The status must equal "Success" exactly (case-sensitive); any other status shows
                // the same "No Operator Found" toast as an empty data list.
                if(operatorListServer.getResult().getStatus().equals("Success")){
                    List<OperatorData> operatorDataList = new ArrayList<>();
                    operatorDataList = operatorListServer.getResult().getData();

                    if(operatorDataList.size()>0) {
                        // Each server record is inserted under "operator_postpaid", then the whole
                        // type is read back, so the spinner shows OperatorList objects from the
                        // store rather than the raw server list.
                        for (int i=0;i<operatorDataList.size();i++){
                            OperatorData operatorData=operatorDataList.get(i);
                            dbHelper.insertOperator(operatorData,"operator_postpaid");
                        }
                        operatorDataArrayList.clear();
                        operatorDataArrayList=dbHelper.fetchAllOperatorByType("operator_postpaid");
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
                if(PDialog != null && PDialog.isShowing()){
                    PDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if(PDialog != null && PDialog.isShowing()){
                    PDialog.dismiss();
                }
                // The server's error text is shown unchanged.
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The parameter shadows the field; callers pass the field itself, which keeps adapter
     * positions aligned with operatorDataArrayList.
     */
    private void setDataToSpinner(List<OperatorList> operatorDataArrayList) {
        adapterOperator = new ArrayAdapter<OperatorList>(
                getActivity(), android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);
    }

    /**
     * Packs amount, number, opcode and the selected operator's display text into a Bundle, with
     * circle set to an empty string, and shows a RechargeDialogFragment with it. The cast needs
     * the host activity to be a FragmentActivity so its support FragmentManager can be used.
     */
    private void DoRecharge(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        RechargeDialogFragment rechargeDialog = new RechargeDialogFragment();
        Bundle bundle = new Bundle();


        bundle.putString("amount", amount);
        bundle.putString("mobile", number);
        bundle.putString("mobile",number);
        bundle.putString("opcode", opcode);
        bundle.putString("circle", "");
        // Reads the spinner's current selection, which onClick has already checked is
        // non-negative.
        bundle.putString("operator", mSpinnerOperator.getSelectedItem().toString().trim());

        rechargeDialog.setArguments(bundle);

        mEdittextNumber.requestFocus();
        // The tag "operatorSelectionDialog" identifies this dialog in the fragment manager.
        rechargeDialog.show(fm, "operatorSelectionDialog");

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The browse-plans view is hidden in bindViews, and its case does nothing.
            case R.id.txtBrowsePlans:
                break;
            case R.id.mbtnRecharge:
                // Checks run in the order number, amount, operator; the first failure marks its
                // field or shows a toast and stops, so each tap reports at most one new error.
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
                    mEdittextNumber.setError("Enter Number");
                }
                else {
                    mEdittextNumber.setError(null);

                    if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                        mEdittextAmount.setError("Enter Valid Amount");
                    }
                    else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                        Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                    }
                    else {
                        mEdittextAmount.setError(null);

                        // The selected position indexes operatorDataArrayList; an empty list was
                        // turned away above.
                        String opCode = operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId();
                        String amount = mEdittextAmount.getText().toString().trim();
                        String number = mEdittextNumber.getText().toString().trim();
                        DoRecharge(opCode, "0", amount, number, "Recharge From APP", prefs.getFromPrefs(mContext, "userName", ""), "Mobile", prefs.getFromPrefs(mContext, "password", ""));


                        // Both fields are cleared right after the dialog is shown, so the dialog
                        // works only from the values copied into its bundle.
                        mEdittextNumber.setText("");
                        mEdittextAmount.setText("");
                    }
                }

                break;
        }

    }

}
