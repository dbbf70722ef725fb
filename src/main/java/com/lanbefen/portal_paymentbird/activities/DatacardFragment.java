/*
 * Fragment for recharging a datacard. It reuses the recharge_screen layout, hides the circle and
 * browse-plans controls, renames the number label and fills an operator spinner. Operators come
 * from the "operator_datacard" table in DBHelper when countNumberOfRecord returns exactly 1;
 * otherwise getDatacardOperator fetches them from the server, stores each one and reloads the list
 * from the database. operatorDataArrayList is shared by the spinner adapter and onClick, which
 * indexes it by the selected spinner position. A valid button tap packs the entries into a Bundle,
 * opens RechargeDialogFragment and clears both fields, and onResume reapplies theme colours on
 * every return.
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

public class DatacardFragment extends Fragment implements View.OnClickListener {
    /**
     * Created when the field is initialised, so it is ready before bindViews can call
     * getDatacardOperator.
     */
    RestService restService = new RestService();
    LinearLayout mtopUplinearLayout;
    ArrayAdapter<MobileCircle> mobileCircleArrayAdapter;
    List<MobileCircle> mobileCircleList = new ArrayList<>();
    /**
     * This list is replaced, not refilled, on each load, so the adapter and onClick only agree
     * when setDataToSpinner is given this same field.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<>();
    ArrayAdapter<OperatorList> adapterOperator;
    PrefUtils prefs;
    private EditText mEdittextNumber;
    private TextView mTxtOperator;
    private Spinner mSpinnerOperator;
    DBHelper dbHelper;
    private Context mContext;
    private LinearLayout mTopLayout;
    private TextView mTxtAmount;
    private EditText mEdittextAmount;
    private Button mMbtnRecharge;
    private TextView mTxtCirlce;
    private Spinner mSpinnerCircle;
    private TextView mTxtBrowsePlans;
    private TextView mTxtMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.recharge_screen,
                container, false);

        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a theme change made on another screen shows up on return; it
        // relies on mContext and the views that bindViews set in onCreateView.
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int myColor;

        // The contains check tells a saved colour apart from no choice, so the 0 passed to getInt
        // is never actually returned; without a saved colour, the button uses colorPrimary.
        if (sharedPrefs.contains("mythemeColor")){
           myColor = sharedPrefs.getInt("mythemeColor", 0);
            SetIconColorTint(mMbtnRecharge, myColor);
        } else {
            SetIconColorTint(mMbtnRecharge, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // A "theme_switch" value of true picks the dark background; false or a missing key picks
        // dashboardColor.
        if (sharedPrefs.getBoolean("theme_switch", false)){
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.dark_theme_rect_background));
        } else {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.dashboardColor));
        }
    }

    /**
     * Sets the button's whole background to a flat colour, which replaces any background drawable
     * from the layout.
     */
    private void SetIconColorTint(final Button button, int myColor){
        button.setBackgroundColor(myColor);
    }

    /**
     * @param convertView
     * @des Binds the view from their xml
     */
    private void bindViews(final View convertView) {
        // The host activity is later cast to FragmentActivity in DoRecharge to reach its fragment
        // manager.
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);
        mtopUplinearLayout = (LinearLayout) convertView.findViewById(R.id.top_up);
        mTopLayout = (LinearLayout) convertView.findViewById(R.id.topLayout);
        mTxtMobile = (TextView) convertView.findViewById(R.id.txtMobile);
        mEdittextNumber = (EditText) convertView.findViewById(R.id.EdittextNumber);
        mTxtOperator = (TextView) convertView.findViewById(R.id.txtOperator);
        mSpinnerOperator = (Spinner) convertView.findViewById(R.id.spinnerOperator);
        mTxtCirlce = (TextView) convertView.findViewById(R.id.txtCirlce);
        mSpinnerCircle = (Spinner) convertView.findViewById(R.id.spinnerCircle);
        mTxtBrowsePlans = (TextView) convertView.findViewById(R.id.txtBrowsePlans);
        mTxtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
        mEdittextAmount = (EditText) convertView.findViewById(R.id.EdittextAmount);
        mMbtnRecharge = ((Button) convertView.findViewById(R.id.mbtnRecharge));

        // Removes every compound drawable from the number field inherited from the shared recharge
        // layout.
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mMbtnRecharge.setOnClickListener(this);

        // The circle list is loaded and bound even though the spinner is hidden below, because
        // DoRecharge still reads the circle spinner's current selection.
        mobileCircleList = JSONParser.getCircleList(mContext);
        mobileCircleArrayAdapter = new ArrayAdapter<MobileCircle>(getActivity(),
                android.R.layout.simple_spinner_item, mobileCircleList);
        mobileCircleArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerCircle.setAdapter(mobileCircleArrayAdapter);

        // Datacards need no circle or plan browsing, so those controls are hidden, the number
        // field is relabelled and the number is capped at 18 characters.
        mTxtCirlce.setVisibility(View.GONE);
        mTxtBrowsePlans.setVisibility(View.GONE);
        mSpinnerCircle.setVisibility(View.GONE);

        mTxtMobile.setText("Datacard Number");

        ApplicationConstant.setEditTextMaxLength(mEdittextNumber, 18);

        // Only a count of exactly 1 uses the cached table; any other count, including 0, fetches
        // from the server.
        if (dbHelper.countNumberOfRecord("operator_datacard") == 1) {
            operatorDataArrayList.clear();
            operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_datacard");
            setDataToSpinner(operatorDataArrayList);
        } else {
            getDatacardOperator();
        }
    }


    private void getDatacardOperator() {
        // The progress dialog stays up for the request, and each callback dismisses it only if it
        // is still showing.
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getDatacard(new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer operatorListServer) {

                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }

                // A "Success" status with at least one operator stores every OperatorData under
                // "operator_datacard". An empty list and a non-Success status both show "No
                // Operator Found" and leave the spinner as it was.
                if (operatorListServer.getResult().getStatus().equals("Success")) {
                    List<OperatorData> operatorDataList = new ArrayList<>();
                    operatorDataList = operatorListServer.getResult().getData();

                    if (operatorDataList.size() > 0) {

                        for (int i = 0; i < operatorDataList.size(); i++) {

                            OperatorData operatorData = operatorDataList.get(i);
                            dbHelper.insertOperator(operatorData, "operator_datacard");
                        }

                        operatorDataArrayList.clear();
                        // The list is read back from the database so the spinner holds
                        // OperatorList rows, the same type the cached path loads.
                        operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_datacard");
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
            public void failure(String s) {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // The raw failure message is shown to the user as is.
                Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Builds a new adapter over the list it is given; both callers pass operatorDataArrayList,
     * which keeps spinner positions aligned with the indexes onClick reads.
     */
    private void setDataToSpinner(List<OperatorList> operatorDataArrayList) {

        adapterOperator = new ArrayAdapter<OperatorList>(getActivity(),
                android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);

    }

    /**
     * Fills a Bundle with the amount, the number, the operator id and the trimmed text of the
     * circle and operator selections, then shows RechargeDialogFragment tagged
     * "operatorSelectionDialog". mContext must be a FragmentActivity for the cast to succeed.
     */
    private void DoRecharge(String opid, String circleCode, String amount, String mobile,
                            String remark, final String mUserName, String mServiceType, String userPassword) {

        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        RechargeDialogFragment rechargeDialog = new RechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("mobile", mobile);
        bundle.putString("mobile", mobile);
        bundle.putString("opcode", opid);
        // The circle spinner is hidden, but its current selection still supplies this label.
        bundle.putString("circle", mSpinnerCircle.getSelectedItem().toString().trim());
        bundle.putString("operator", mSpinnerOperator.getSelectedItem().toString().trim());
        rechargeDialog.setArguments(bundle);
        // Puts focus back on the number field before the dialog opens.
        mEdittextNumber.requestFocus();
        rechargeDialog.show(fm, "operatorSelectionDialog");

    }


    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.mbtnRecharge:

                // Checks run in order (number, then amount, then operator), and only the first
                // failure is reported: with both fields empty, only "Enter Number" appears.
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())){

                    mEdittextNumber.setError("Enter Number");

                } else {

                    mEdittextNumber.setError(null);

                    if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())){

                        mEdittextAmount.setError("Enter Valid Amount");

                    } else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                        Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                    } else {
                        mEdittextAmount.setError(null);

                        // The spinner position is used directly as an index into
                        // operatorDataArrayList, which works because the adapter was built over
                        // this same list.
                        String opid = operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId();
                        String amount = mEdittextAmount.getText().toString().trim();
                        String mobile = mEdittextNumber.getText().toString().trim();
                        String remark = "Recharge From APP";
                        String userId = PrefUtils.getFromPrefs(mContext,"userName","");
                        String serviceTYpe = "MobileRechargeMainActivity";
                        String userPassward =  PrefUtils.getFromPrefs(mContext,"password","");

                        // A fixed circle code of "0" is passed, since there is no circle choice
                        // for datacards.
                        DoRecharge(opid,"0",amount,mobile,remark, userId,serviceTYpe,userPassward);

                        // Clearing is safe right after opening the dialog, because the Bundle
                        // already holds the entered strings and Java strings cannot change.
                        mEdittextNumber.setText("");
                        mEdittextAmount.setText("");

                    }
                }

                break;

        }


    }

}
