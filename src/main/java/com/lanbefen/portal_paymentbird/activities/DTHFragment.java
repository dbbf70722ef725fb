/*
 * Collects a DTH number, amount and operator and opens a recharge confirmation dialog with them.
 * bindViews loads operators from the local database when countNumberOfRecord returns 1 for
 * "operator_dth"; otherwise getDTHOperator fetches them from the server, inserts each into the
 * database and reads the list back. Either way the list is bound to the operator spinner, and
 * onClick indexes that same list with the spinner's selected position to get the operator id.
 * onResume recolors the recharge button and top layout from default shared preferences.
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

public class DTHFragment extends Fragment implements View.OnClickListener {
    private Spinner mSpinnerOperator, mSpinnerCircle;
    private TextView mTxtMobile, mTxtOperator, mTxtCirlce, mTxtAmount, mTxtBrowsePlans;
    private EditText mEdittextNumber, mEdittextAmount;
    private Button mMbtnRecharge;
    private LinearLayout mTopLayout;
    private Context mContext;
    PrefUtils prefs;
    /**
     * One REST client per fragment instance, used only for the operator fetch.
     */
    RestService restService = new RestService();
    LinearLayout mtopUplinearLayout;
    /**
     * Filled from JSONParser in bindViews; it backs the circle spinner, which stays hidden.
     */
    List<MobileCircle> mobileCircleList = new ArrayList<>();
    /**
     * Replaced rather than mutated on each load, so it must be the same list that setDataToSpinner
     * receives, or onClick would index a different list than the spinner shows.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<>();
    ArrayAdapter<OperatorList> adapterOperator;
    DBHelper dbHelper;
    ArrayAdapter<MobileCircle> mobileCircleArrayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.recharge_screen, container, false);
        // Must run before onResume, because RefreshColor reads mMbtnRecharge, mtopUplinearLayout
        // and mContext, all set here.
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        RefreshColor();
        super.onResume();
    }

    private void RefreshColor() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The contains check separates a stored color from no color at all, so the 0 default in
        // getInt is only a placeholder and never applied.
        if (prefs.contains("mythemeColor")) {
            int color = prefs.getInt("mythemeColor", 0);
            SetIconColorTint(mMbtnRecharge, color);
        } else {
            SetIconColorTint(mMbtnRecharge, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        // true selects the dark background; a missing key counts as false.
        Boolean switchPrefValue = prefs.getBoolean("theme_switch", false);
        if (switchPrefValue) {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }

    /**
     * Despite the name, replaces the button's whole background with the color; no tint is applied.
     */
    private void SetIconColorTint(Button mMbtnRecharge, int color) {
        mMbtnRecharge.setBackgroundColor(color);
    }

    private void bindViews(View view) {
        // The hosting activity; DoRecharge later casts it to FragmentActivity to reach the support
        // fragment manager.
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);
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
        // The circle label, plans link and circle spinner are hidden, though the circle spinner
        // still gets an adapter below and its selection is read in DoRecharge.
        mTxtCirlce.setVisibility(View.GONE);
        mTxtBrowsePlans.setVisibility(View.GONE);
        mSpinnerCircle.setVisibility(View.GONE);
        // Removes all four compound drawables from the number field.
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mMbtnRecharge.setOnClickListener(this);
        mobileCircleList = JSONParser.getCircleList(mContext);
        mobileCircleArrayAdapter = new ArrayAdapter<MobileCircle>(getActivity(),
                android.R.layout.simple_spinner_item, mobileCircleList);
        mobileCircleArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerCircle.setAdapter(mobileCircleArrayAdapter);
        mTxtMobile.setText("DTH Number");
        // Limits the DTH number field to 18 characters.
        ApplicationConstant.setEditTextMaxLength(mEdittextNumber, 18);
        // Any count other than exactly 1, including 0, triggers a server fetch.
        if (dbHelper.countNumberOfRecord("operator_dth")==1) {
            operatorDataArrayList.clear();
            operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_dth");
            setDataToSpinner(operatorDataArrayList);
        } else {
            getDTHOperator();
        }
    }

    /**
     * Shows a progress dialog, then on success inserts every returned operator under
     * "operator_dth" before rebinding the spinner from the database.
     */
    private void getDTHOperator() {
        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();
        restService.getDTH(new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer operatorListServer) {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // Status is read through getResult(), and any value other than exactly "Success"
                // is treated as no operators.
                if (operatorListServer.getResult().getStatus().equals("Success")) {
                    List<OperatorData> operatorList = new ArrayList<>();
                    operatorList = operatorListServer.getResult().getData();
                    if (operatorList.size() > 0) {
                        // Rows are written first and then read back, so the spinner holds the
                        // database's OperatorList objects rather than the server's OperatorData.
                        for (int i = 0; i < operatorList.size(); i++) {
                            OperatorData operatorData = operatorList.get(i);
                            dbHelper.insertOperator(operatorData, "operator_dth");
                        }
                        // clear empties the old list object; the field then points to the fresh
                        // list that is passed to the spinner.
                        operatorDataArrayList.clear();
                        operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_dth");
                        setDataToSpinner(operatorDataArrayList);
                    } else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Same message as an empty list, so the user cannot tell a failed status from
                    // no data.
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
                // Unlike the invalid case, a failure shows the error text as-is.
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a new adapter on every call; the parameter shadows the field, and callers pass the
     * field, so both refer to the same list.
     */
    private void setDataToSpinner(List<OperatorList> operatorDataArrayList) {
        adapterOperator = new ArrayAdapter<OperatorList>(getActivity(),
                android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);
    }

    /**
     * The bundle holds amount, number, opcode and the display text of both spinners' selections;
     * the dialog is shown under the tag "operatorSelectionDialog".
     */
    private void DoRecharge(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        RechargeDialogFragment rechargeDialog = new RechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("mobile", number);
        bundle.putString("mobile", number);
        bundle.putString("opcode", opcode);
        // Taken from the hidden circle spinner's current selection, trimmed, not from the circle
        // argument.
        bundle.putString("circle", mSpinnerCircle.getSelectedItem().toString().trim());
        bundle.putString("operator",mSpinnerOperator.getSelectedItem().toString().trim());
        rechargeDialog.setArguments(bundle);
        mEdittextNumber.requestFocus();
        rechargeDialog.show(fm, "operatorSelectionDialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mbtnRecharge:
                // Checks run in order: number, then amount, then operator, and each stops at the
                // first failure with its own error.
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
                    mEdittextNumber.setError("Enter Number");

                } else {
                    mEdittextNumber.setError(null);
                    if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                        mEdittextAmount.setError("Enter Valid Amount");
                    } else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                        Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                    } else {
                        mEdittextAmount.setError(null);
                        // The position of the selected spinner item indexes the same list the
                        // adapter was built from; with no operators loaded, it was turned away
                        // above.
                        String opcode = operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId();
                        String amount = mEdittextAmount.getText().toString().trim();
                        String number = mEdittextNumber.getText().toString().trim();
                        // Circle is passed as "0", with fixed remark and service type, and the
                        // stored user name and password.
                        DoRecharge(opcode, "0", amount, number, "Recharge From APP", prefs.getFromPrefs(mContext, "userName", ""), "MobileRechargeMainActivity",
                                prefs.getFromPrefs(mContext, "password", ""));
                        // Clearing is safe here because the values were already copied into the
                        // dialog's bundle.
                        mEdittextNumber.setText("");
                        mEdittextAmount.setText("");
                    }
                }
                break;
        }

    }
}
