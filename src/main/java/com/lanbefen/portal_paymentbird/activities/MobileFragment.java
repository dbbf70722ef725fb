/*
 * Runs a mobile recharge form in which the user enters a number, operator, circle and amount, then
 * hands them to RechargeDialogFragment. The operator spinner is filled from the DBHelper cache or,
 * when the cache check fails, from the server, which is then stored in the cache. Typing a tenth
 * digit sends the number's first five digits to a lookup that fills the shared opcode and circle
 * fields and moves both spinners to matching items. Choosing JIO swaps the circle controls for a
 * bill-fetch link that asks the server for plans and shows them in JioPlanDialog. Results from the
 * contact picker, the plan browser and the operator screen come back through onActivityResult,
 * where the request codes declared as fields tell them apart.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.fragments.RechargeDialogFragment;
import com.lanbefen.portal_paymentbird.fragments.dialog_fragment.JioPlanDialog;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.MobileCircle;
import com.lanbefen.portal_paymentbird.pojo.OperatorList;
import com.lanbefen.portal_paymentbird.pojo.auto_selection.AutoOperatorSelection;
import com.lanbefen.portal_paymentbird.pojo.check_jio_bill.CheckJioBIll;
import com.lanbefen.portal_paymentbird.pojo.check_jio_bill.PlanOffering;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;
import com.lanbefen.portal_paymentbird.pojo.operator.OperatorListServer;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.DBHelper;
import com.lanbefen.portal_paymentbird.utils.JSONParser;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;
import com.lanbefen.portal_paymentbird.utils.RestServiceRechargePlans;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick method serves the four clickable views registered
 * in bindViews.
 */
public class MobileFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code for the READ_CONTACTS runtime permission; onRequestPermissionsResult matches on
     * it.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    LinearLayout mtopUplinearLayout;
    /**
     * Operator code set by the prefix lookup in CallWebService or by the OperatorSelection result,
     * and read when a JIO bill is validated; it is null until one of these has run.
     */
    String opcode;
    /**
     * Used only for the prefix-to-operator lookup; restService below handles the operator list and
     * JIO validation.
     */
    RestServiceRechargePlans restServiceRechargePlans = new RestServiceRechargePlans();
    private Context mContext;
    private LinearLayout mTopLayout, mSelectJioPlanLayout;
    private EditText mEdittextNumber, mEdittextAmount, mEdittextPlan;
    private TextView mTxtMobile, mTxtOperator, mTxtCirlce, mTxtBrowsePlans, mTxtAmount, JiofetchBill;
    private Spinner mSpinnerOperator, mSpinnerCircle;
    private Button mMbtnRecharge;
    PrefUtils prefs;
    DBHelper dbHelper;

    RestService restService = new RestService();
    /**
     * Circle name from the prefix lookup, matched against the circle spinner's items.
     */
    String circle;
    ArrayAdapter<MobileCircle> mobileCircleArrayAdapter;
    List<MobileCircle> mobileCircleList = new ArrayList<>();
    /**
     * Backs the operator spinner; the recharge button indexes it by spinner position, so it must
     * stay the same list object given to setDataToSpinner.
     */
    List<OperatorList> operatorDataArrayList = new ArrayList<>();
    /**
     * Plans from the last successful JIO validation, handed to JioPlanDialog.
     */
    List<PlanOffering> planOffering = new ArrayList<>();
    ArrayAdapter<OperatorList> adapterOperator;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the three results apart by
     * these values.
     */
    private int SELECTOPERATOR = 1101;
    private int PLANREQUESTCODE = 200;
    private int CONTACTPICK = 301;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; bindViews wires every view and listener before the root is
        // returned.
        View rootView = inflater.inflate(R.layout.recharge_screen, container, false);
        bindViews(rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        // Reapplied on every resume, so changes to the stored theme preferences show whenever the
        // fragment comes back to the foreground. mContext is already set because onCreateView runs
        // before onResume.
        RefreshColor();
        super.onResume();

    }

    /**
     * Reads the default SharedPreferences. A stored "mythemeColor" int colours the recharge
     * button, with colorPrimary as the fallback when the key is absent. If "theme_switch" is true,
     * the top-up layout gets the dark background.
     */
    private void RefreshColor() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The contains check means a stored value of 0 is still applied, instead of being confused
        // with getInt's default.
        if (preferences.contains("mythemeColor")) {

            int color = preferences.getInt("mythemeColor", 0);
            SetIconColorTint(mMbtnRecharge, color);

        } else {
            SetIconColorTint(mMbtnRecharge, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        if (preferences.getBoolean("theme_switch", false)) {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
        } else {
            mtopUplinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dashboardColor));
        }
    }

    /**
     * Sets the button's background colour to the given int.
     */
    private void SetIconColorTint(Button mMbtnRecharge, int color) {
        mMbtnRecharge.setBackgroundColor(color);

    }


    private void bindViews(View view) {
        // The host activity becomes the context for DBHelper, dialogs, toasts and preferences, so
        // the fragment must be attached when this runs.
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);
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
        JiofetchBill = (TextView) view.findViewById(R.id.txtJIOValidate);
        mSelectJioPlanLayout = (LinearLayout) view.findViewById(R.id.selectJioPlanLayout);
        mEdittextPlan = (EditText) view.findViewById(R.id.edittextPlan);
        mtopUplinearLayout = (LinearLayout) view.findViewById(R.id.top_up);


        mMbtnRecharge.setOnClickListener(this);
        mTxtBrowsePlans.setOnClickListener(this);
        JiofetchBill.setOnClickListener(this);
        mTxtOperator.setOnClickListener(this);
        // Circle items come from JSONParser; indexOfCircle later searches this list through the
        // adapter.
        mobileCircleList = JSONParser.getCircleList(mContext);

        mobileCircleArrayAdapter = new ArrayAdapter<MobileCircle>(getActivity(), android.R.layout.simple_spinner_item, mobileCircleList);
        mobileCircleArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerCircle.setAdapter(mobileCircleArrayAdapter);
        mEdittextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Acts only when the trimmed text is exactly 10 characters. For example, typing
                // the last digit of 9876543210 sends "98765". Editing back to 10 characters, or a
                // picked contact setting 10 characters, fires the lookup again.
                if (mEdittextNumber.getText().toString().trim().length() == 10) {

                    // Only the first five digits are sent, since the lookup works on the number's
                    // prefix.
                    CallWebService(mEdittextNumber.getText().toString().trim().substring(0, 5));
                    mEdittextAmount.requestFocus();
                }

            }
        });
        // A tap on the right-hand drawable opens the contact picker
        mEdittextNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // drawable; the field must have one or the array slot is null.
                final int DRAWABLE_RIGHT = 2;

                // Reacts only when the finger lifts, so a drag across the field does not open the
                // picker.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Compares the touch's raw X with the field's right edge minus the drawable
                    // width. For example, with right = 1000 and a 60-pixel icon, lifts at raw X
                    // 940 or more open the picker.
                    if (event.getRawX() >= (mEdittextNumber.getRight() - mEdittextNumber.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        picContact();
                        // Returning true consumes the event so the EditText does not also treat
                        // the tap as an edit.
                        return true;
                    }

                }
                // Every other touch falls through to normal text editing.
                return false;
            }
        });


        // The cached table is used only when countNumberOfRecord reports exactly 1; any other
        // result, including 0, fetches from the server.
        if (dbHelper.countNumberOfRecord("operator_mobile") == 1) {
            operatorDataArrayList.clear();
            // The field is replaced by the list read from the database, and the adapter is built
            // from this same object so spinner positions line up with it.
            operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_mobile");
            setDataToSpinner(operatorDataArrayList);
        } else {
            getMobileOperator();
        }


        // The comparison uses the item's toString and is exact and case-sensitive.
        mSpinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // When "JIO" is selected, the circle label and spinner are hidden, the bill link
                // and plan layout are shown, and the amount field stops taking focus by touch. Any
                // other operator reverses all five changes.
                if (mSpinnerOperator.getSelectedItem().toString().equals("JIO")) {
                    JiofetchBill.setVisibility(View.VISIBLE);
                    mSelectJioPlanLayout.setVisibility(View.VISIBLE);
                    mEdittextAmount.setFocusableInTouchMode(false);
                    mTxtCirlce.setVisibility(View.GONE);
                    mSpinnerCircle.setVisibility(View.GONE);
                } else {
                    JiofetchBill.setVisibility(View.GONE);
                    mSelectJioPlanLayout.setVisibility(View.GONE);
                    mEdittextAmount.setFocusableInTouchMode(true);
                    mTxtCirlce.setVisibility(View.VISIBLE);
                    mSpinnerCircle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows a progress dialog and fetches the mobile operator list. Each callback path (success,
     * invalid, failure) dismisses the dialog before doing anything else.
     */
    private void getMobileOperator() {

        final ProgressDialog PDialog = CustomProgressDialog.ctor(mContext);
        PDialog.show();


        restService.getMobileOperator(new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer operatorListServer) {
                if (PDialog != null && PDialog.isShowing()) {
                    PDialog.dismiss();
                }
                // Only an exact "Success" status is stored; any other status shows the same toast
                // as an empty list.
                if (operatorListServer.getResult().getStatus().equals("Success")) {
                    List<OperatorData> operatorDataList = new ArrayList<>();
                    operatorDataList = operatorListServer.getResult().getData();
                    if (operatorDataList.size() > 0) {
                        for (int i = 0; i < operatorDataList.size(); i++) {
                            OperatorData operatorData = operatorDataList.get(i);
                            // Each operator is written under the "operator_mobile" type, which is
                            // the type the cache check in bindViews counts.
                            dbHelper.insertOperator(operatorData, "operator_mobile");

                        }
                        operatorDataArrayList.clear();
                        // The spinner is filled from the database rows rather than the server
                        // objects, so its items are always OperatorList, which indexOfOperator
                        // casts to.
                        operatorDataArrayList = dbHelper.fetchAllOperatorByType("operator_mobile");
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
                // The failure text from the callback is shown as it is.
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });


    }

    private void setDataToSpinner(List<OperatorList> operatorDataArrayList) {

        // The adapter holds the list it is given. adapterOperator stays null until operators load,
        // a case indexOfOperator handles.
        adapterOperator = new ArrayAdapter<OperatorList>(getActivity(), android.R.layout.simple_spinner_item, operatorDataArrayList);
        adapterOperator.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        mSpinnerOperator.setAdapter(adapterOperator);
    }

    /**
     * On API 23 and above, a missing READ_CONTACTS grant triggers a request and the method
     * returns, so the picker opens later from onRequestPermissionsResult. Below API 23 the picker
     * opens straight away.
     */
    private void picContact() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadContactsPermission = mContext.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_CODE_ASK_PERMISSIONS);

            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

                startActivityForResult(intent, CONTACTPICK);
            }

            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

            startActivityForResult(intent, CONTACTPICK);
        }

        return;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only one permission is requested, so only the first result is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, CONTACTPICK);

                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // After a denial, a false rationale flag leads to a dialog that opens this
                        // app's system settings page, where the permission can be enabled. A true
                        // flag leads to a dialog whose OK calls picContact, which asks again.
                        boolean showRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS);
                        if (!showRationale) {
                            showMessageOKCancel("You need to allow access to Contacts to read contact..go to app setting and enable permission",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI is built from the host activity's
                                            // package name, so the details page shown is this
                                            // app's.
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    });
                        } else {
                            showMessageOKCancel("You need to allow access to Contacts",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            picContact();
                                        }
                                    });
                            return;
                        }

                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * OK runs the given listener; Cancel has no listener and only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Opens RechargeDialogFragment with the amount, mobile number and opcode, plus the circle and
     * operator texts read from the two spinners.
     */
    private void DoRecharge(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password) {

        // The cast needs mContext to be a FragmentActivity, or it throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();

        RechargeDialogFragment rechargeDialog = new RechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("mobile", number);
        bundle.putString("mobile", number);
        bundle.putString("opcode", opcode);
        // The circle and operator are the spinners' displayed text, trimmed.
        bundle.putString("circle", mSpinnerCircle.getSelectedItem().toString().trim());
        bundle.putString("operator", mSpinnerOperator.getSelectedItem().toString().trim());

        rechargeDialog.setArguments(bundle);
        // Focus goes back to the number field before the dialog is shown.
        mEdittextNumber.requestFocus();
        rechargeDialog.show(fm, "operatorSelectionDialog");

    }


    /**
     * Hides the keypad, shows a progress dialog and looks up the operator and circle for a
     * five-digit prefix. On an exact "Success" it stores opcode and circle and moves both spinners
     * to the matching items. A name with no match leaves that spinner as it was. Invalid and
     * failure paths only dismiss the dialog.
     */
    private void CallWebService(String mobileNumberFiveDigit) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        restServiceRechargePlans.searchOperatorByNumber(mobileNumberFiveDigit, new RestCallback<AutoOperatorSelection>() {
            @Override
            public void success(AutoOperatorSelection autoOperatorSelection) {

                if (autoOperatorSelection.getResult().getStatus().equals("Success")) {
                    opcode = autoOperatorSelection.getResult().getData().getOurCode();
                    circle = autoOperatorSelection.getResult().getData().getCircle();
                    // Matching is by operator name; the result is -1 when operators have not
                    // loaded yet.
                    int spinnerPosition = indexOfOperator(adapterOperator, autoOperatorSelection.getResult().getData().getOperators());
                    // Changing the selection triggers the JIO listener, so the layout follows the
                    // looked-up operator.
                    if (spinnerPosition >= 0) mSpinnerOperator.setSelection(spinnerPosition);
                    int spinnerCirlcePosition = indexOfCircle(mobileCircleArrayAdapter, circle);
                    if (spinnerCirlcePosition >= 0) mSpinnerCircle.setSelection(spinnerCirlcePosition);
                }

                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }


            }

            @Override
            public void invalid() {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }
        });

    }

    /**
     * Returns the position whose operator name equals value, or -1 if none matches or no operators
     * have loaded; items must be OperatorList.
     */
    private int indexOfOperator(Adapter adapter, Object value) {
        for (int i = 0, j = adapter == null ? 0 : adapter.getCount(); i < j; i++) {
            OperatorList oper = (OperatorList) adapter.getItem(i);
            if (oper.getOpName().equals(value)) return i;
        }
        return -1; //searched item was not found
    }

    /**
     * Linear search over the circle items, returning the first position whose getCircle equals
     * value, or -1. Unlike indexOfOperator, the adapter must not be null.
     */
    private int indexOfCircle(Adapter adapter, Object value) {
        for (int i = 0, j = adapter.getCount(); i < j; i++) {
            MobileCircle oper = (MobileCircle) adapter.getItem(i);
            if (oper.getCircle().equals(value)) return i;
        }
        return -1; //searched item was not found
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the view that was clicked; only the four views registered in
        // bindViews reach here.
        switch (v.getId()) {

            case R.id.mbtnRecharge:

                // Checks run in this order: a non-empty number, exactly 10 characters, a non-empty
                // amount, then a selected operator. The first failed check shows its error and
                // stops.
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
                    mEdittextNumber.setError("Enter Number");
                } else {
                    mEdittextNumber.setError(null);
                    if (mEdittextNumber.getText().toString().trim().length() == 10) {
                        mEdittextNumber.setError(null);
                        if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                            mEdittextAmount.setError("Enter Valid Amount");
                        } else if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                            Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                        } else {
                            mEdittextAmount.setError(null);

                            // The spinner position indexes operatorDataArrayList directly, which
                            // relies on the adapter having been built from that same list. The
                            // operator id comes from the row, not from the opcode field.
                            String opId = operatorDataArrayList.get(mSpinnerOperator.getSelectedItemPosition()).getOpId();

                            String amount = mEdittextAmount.getText().toString().trim();
                            String mobileNumber = mEdittextNumber.getText().toString().trim();

                            // The circle is sent as "0", and the user name and password are read
                            // from PrefUtils with "" as the default.
                            DoRecharge(opId, "0", amount, mobileNumber, "Recharge From APP", PrefUtils.getFromPrefs(mContext, "userName", ""), "MobileRechargeMainActivity", PrefUtils.getFromPrefs(mContext, "password", ""));
                            // The fields are cleared after the dialog opens; clearing the number
                            // does not start a lookup because its length becomes 0.
                            mEdittextNumber.setText("");
                            mEdittextAmount.setText("");

                        }

                    } else {

                        mEdittextNumber.setError("Enter A Valid Mobile Number");
                    }


                }

                break;
            case R.id.txtBrowsePlans:
                // Plans need an operator, so a missing selection stops here with a toast.
                if (mSpinnerOperator.getSelectedItemPosition() < 0) {
                    Toast.makeText(mContext, "Select Operator", Toast.LENGTH_LONG).show();
                    break;
                }
                // The circle and operator names are sent as displayed text. The chosen plan comes
                // back under PLANREQUESTCODE.
                Intent intent = new Intent(mContext, RechargePlansActivity.class);
                intent.putExtra("circleName", mSpinnerCircle.getSelectedItem().toString().trim());
                intent.putExtra("operatorName", mSpinnerOperator.getSelectedItem().toString().trim());
                startActivityForResult(intent, PLANREQUESTCODE);


                break;
            case R.id.txtJIOValidate:
                validateBillForJio();

                break;
            case R.id.txtOperator:
                // Opens the operator chooser with service type "MOBILE"; its result is read under
                // SELECTOPERATOR.
                startActivityForResult(new Intent(mContext, OperatorSelection.class).putExtra("SERVICETYPE", "MOBILE"), SELECTOPERATOR);
                break;

            default:
                break;
        }

    }

    /**
     * Needs a non-empty number and a selected operator with non-empty text. It then sends the
     * number as the subscriber id, with an empty billing unit and cycle number, and passes the
     * current opcode.
     */
    private void validateBillForJio() {

        if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
            mEdittextNumber.setError("Enter Number");
        } else {
            mEdittextNumber.setError(null);
            if (mEdittextNumber.getText().toString().trim().length() > 0) {
                mEdittextNumber.setError(null);
                if (!TextUtils.isEmpty(mSpinnerOperator.getSelectedItem().toString().trim())) {
                    ValidateOperator(opcode, mEdittextNumber.getText().toString().trim(), "", "");

                }
            } else {

                mEdittextNumber.setError("Enter A Valid  Number");
            }


        }

    }

    /**
     * Asks the server for the JIO plans of a subscriber using the stored user name and password, and
     * shows the plans on success or the server's remarks otherwise.
     */
    private void ValidateOperator(final String opcode, String subScriberId, String billingUnit, String cycleNumber) {
        // The dialog is dismissed in every callback path.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        // The operator is fixed to "JIO", and the stored user name and password from PrefUtils are
        // sent with the request.
        restService.validateJioBill(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), "JIO", subScriberId, billingUnit, cycleNumber, new RestCallback<CheckJioBIll>() {
            @Override
            public void success(CheckJioBIll checkJioBill) {
                // On an exact "Success", plans are shown only when the list is non-empty; an empty
                // list shows nothing. Any other status shows the server's remarks.
                if (checkJioBill.getStatus().equals("Success")) {
                    planOffering.clear();
                    // The field now refers to the server's list, so the next clear() empties that
                    // list.
                    planOffering = checkJioBill.getData().getPlanOffering();
                    if (planOffering.size() > 0) {
                        setDialog(planOffering);
                    }


                } else {

                    Toast.makeText(mContext, checkJioBill.getRemarks(), Toast.LENGTH_LONG).show();
                }
                // Dismissal comes after the UI update; the invalid and failure paths dismiss the
                // dialog with no message.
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
            }
        });

    }

    private void setDialog(List<PlanOffering> planOffering) {
        JioPlanDialog jioPlanDialog = JioPlanDialog.newInstance(planOffering);
        // Shown with the fragment's own FragmentManager and this fragment's tag.
        jioPlanDialog.show(getFragmentManager(), getTag());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SELECTOPERATOR results update opcode and select the picked operator in the spinner.
        if (requestCode == SELECTOPERATOR) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the intent must be non-null, since both extras are read from it
                // straight away.
                opcode = data.getStringExtra("OPERATOR_OPCODE");
                int position = indexOfOperator(adapterOperator, data.getStringExtra("OPERATOR"));
                if (position >= 0) mSpinnerOperator.setSelection(position);

            }
        }
        if (requestCode == PLANREQUESTCODE) {
            // The plan screen reports a chosen plan with result code 200, the same value as the
            // request code, rather than RESULT_OK; its "Amount" extra becomes the amount text.
            if (resultCode == PLANREQUESTCODE) {

                mEdittextAmount.setText(String.valueOf(data.getStringExtra("Amount")));
            }
        }
        if (requestCode == CONTACTPICK) {
            if (resultCode == Activity.RESULT_OK) {

                // The picked contact's URI; only its first row is read.
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    // HAS_PHONE_NUMBER is "1" when the contact has at least one number.
                    String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    if (hasNumber.equalsIgnoreCase("1")) {
                        // Queries the phone table by contact id and reads only the first number
                        // found.
                        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        phones.moveToFirst();
                        // Any exception while reading the number is swallowed, leaving the field
                        // unchanged.
                        try {
                            String phn_no = phones.getString(phones.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // Only spaces are removed, so any other characters stay and count
                            // toward the length.
                            phn_no = phn_no.trim().replace(" ", "");
                            // Drop leading characters (e.g. a country code) beyond a multiple of ten
                            int len=(phn_no.length())%10;
                            // For example, "+919876543210" is 13 long, 13 % 10 = 3, which leaves
                            // "9876543210". A 9-character number gives 9 % 10 = 9 and leaves an
                            // empty string.
                            phn_no = phn_no.substring(len, phn_no.length());
                            // Setting the text fires the watcher, so a 10-character result starts
                            // the operator lookup.
                            mEdittextNumber.setText(phn_no);

                        } catch (Exception e) {
                        }
                        // Both cursors are closed after reading; c is closed even when the contact
                        // has no number.
                        phones.close();
                    }

                }
                c.close();
            }
        }


    }
}
