/*
 * Registers a money-transfer customer by name and mobile number, then confirms the registration
 * with a one-time password (OTP). onCreate binds the views and applies the saved theme colours.
 * Tapping Register checks the two visible fields and calls the registration service with stored
 * credentials. On a Success status, the reference returned by the service is kept in VerifyRefId
 * and an OTP dialog opens. In that dialog, a once-per-second countdown gates the resend button,
 * and Verify sends the OTP with that reference. A verified customer is taken to the beneficiary
 * list, along with the sender's number and the KYC limits this screen received in its own intent.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.add_cutomer.MoneyEzAddCustomer;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.verify_customer.MoneyEzVerifyCustomer;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles its own Register button click through View.OnClickListener; the OTP dialog's buttons use
 * inline listeners instead.
 */
public class MoneyRegisterEkoEasy_Pay extends AppCompatActivity implements View.OnClickListener {

    Context mContext;
    Intent startIntent;
    private Button mBtnRegister;
    /**
     * Only the number and first-name fields are shown. Last name, date of birth, pin code and OTP
     * are hidden in bindViews, and the first-name box is relabelled to take a single name.
     */
    private EditText mEditNumber, mEditFirstName, mEditLastName, mEditDob, mEdPinCode,mEditOTP;
    PrefUtils prefs;
    /**
     * Reference taken from the add-customer response's error-code field after a Success status. It
     * stays empty until then and is sent with both the resend and the verify OTP calls.
     */
    String VerifyRefId = "";
    private Button mVerifyOtpBtn;
    private EditText mOtpET;
    private Button mResendOtpBtn;
    private TextView mOtpVerificationTV;
    /**
     * One service instance serves all three calls on this screen: register, resend OTP and verify.
     */
    RestServiceEasy_Pay_MoneyTransfer restService = new RestServiceEasy_Pay_MoneyTransfer();
    /**
     * Countdown target: the OTP timer stops when timerCounter reaches this value.
     */
    int sec = 0;
    /**
     * Starts one above the first value shown, because each tick decrements before displaying, so
     * the label first reads 0 :60.
     */
    int timerCounter = 61;

    /**
     * KYC and non-KYC limits copied from the launching intent and passed unchanged to the
     * beneficiary list after verification.
     */
    String kyc, non_kyc;

    private ScrollView mTopLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run after setContentView, because it looks up every view in this layout.
        setContentView(R.layout.money_register_udio);
        bindViews();
    }

    /**
     * Looks up views, hides unused fields, applies colours from the default shared preferences and
     * reads the intent extras. All later handlers rely on the fields it sets.
     */
    private void bindViews() {
        mContext = MoneyRegisterEkoEasy_Pay.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle(R.string.register);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mTopLayout = (ScrollView) findViewById(R.id.topLayout);

        mEditNumber = (EditText) findViewById(R.id.editNumber);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mEditDob = (EditText) findViewById(R.id.editDob);
        mEdPinCode = (EditText) findViewById(R.id.edPinCode);
        mEditOTP = (EditText) findViewById(R.id.editOTP);

        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        mBtnRegister.setOnClickListener(this);

        startIntent = getIntent();
        // Because these fields are hidden, onClick only validates and sends the number and the
        // name.
        mEditLastName.setVisibility(View.GONE);
        mEditDob.setVisibility(View.GONE);
        mEdPinCode.setVisibility(View.GONE);
        mEditFirstName.setHint("Name");
         mEditOTP.setVisibility(View.GONE);

        mTopLayout = (ScrollView) findViewById(R.id.topLayout);

        // theme_switch selects the dark or light palette for the form; a missing key counts as
        // false, which gives the light palette.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (preferences.getBoolean("theme_switch", false)) {
            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
            mEditNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditNumber.setHintTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditFirstName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditFirstName.setHintTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditLastName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditLastName.setHintTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditDob.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEditDob.setHintTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEdPinCode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mEdPinCode.setHintTextColor(ContextCompat.getColor(mContext, R.color.white));


        } else {
            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mEditNumber.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditNumber.setHintTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditFirstName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditFirstName.setHintTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditLastName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditLastName.setHintTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditDob.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEditDob.setHintTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEdPinCode.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mEdPinCode.setHintTextColor(ContextCompat.getColor(mContext, R.color.black));

        }

        toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));
        // A saved mythemeColor overrides colorPrimary for the button, the toolbar and, on API 21
        // and above, the status bar. contains() is checked first, so the 0 default of getInt is
        // never applied.
        if (preferences.contains("mythemeColor")) {
            int newColor = preferences.getInt("mythemeColor", 0);
            mBtnRegister.setBackgroundColor(newColor);
            toolbar.setBackgroundColor(newColor);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // The status bar colour only takes effect with system-bar background drawing on
                // and translucent status off.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(newColor);
            }
        } else {
            mBtnRegister.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }
        // Prefills the number passed by the caller; a missing extra leaves the field empty, so the
        // Register check catches it.
        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));

        kyc = getIntent().getStringExtra("kyclimit");
        non_kyc = getIntent().getStringExtra("nonkyclimit");
    }

    @Override
    public void onClick(View v) {
        // Only btnRegister is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.btnRegister:
                // Checks run in order and stop at the first empty field. Only emptiness after
                // trimming is tested, not the number's length or format.
                if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
                    mEditNumber.setError("Enter Number");
                } else if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter First Name");
                } else {
                    mEditFirstName.setError(null);

                    registerUser(mEditFirstName.getText().toString().trim(),
                            mEditNumber.getText().toString().trim());


                }
        }
    }

    /**
     * Sends the trimmed name and number with the login credentials saved under userName and
     * password, which default to empty if absent. The progress dialog is dismissed on every
     * callback path.
     */
    private void registerUser(String firstname,  String number) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.registerUserForMoneyTransfer_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                firstname, number,
                new RestCallback<MoneyEzAddCustomer>() {
                    @Override
                    public void success(MoneyEzAddCustomer userRegistration) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Status is compared case-insensitively, so SUCCESS also passes. Any other
                        // status only shows the server remarks, and no OTP dialog opens.
                        if (userRegistration.getStatus().equalsIgnoreCase("Success")) {


                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterEkoEasy_Pay.this, userRegistration.getStatus(), userRegistration.getRemarks());

                            // Must be stored before DisplayOTPDialog, whose resend and verify
                            // handlers read this field when clicked.
                            VerifyRefId = userRegistration.getErrorCode();

                            DisplayOTPDialog(number);

                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterEkoEasy_Pay.this, userRegistration.getStatus(), userRegistration.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String msg) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Failures surface as a long toast of the callback message.
                        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Builds a non-cancelable OTP dialog and keeps its views in fields. The dialog instance is
     * captured by the verify and back-key handlers so they can close it.
     */
    private void DisplayOTPDialog(final String mobileNumber) {

        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);

        mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);

        mOtpVerificationTV = (TextView) dialoglayout.findViewById(R.id.otpVerificationTV);

        final AlertDialog alert = builder.create();

        final Timer timer = new Timer();
        // each dialog counts down from the start
        timerCounter = 61;

        // Resend starts disabled and greyed out until the countdown ends.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);

        // Count down once per second; the resend button is enabled when it reaches zero
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the counter update and view changes
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Example: the first tick at 0 ms turns 61 into 60 and shows 0 :60, and
                        // the 61st tick shows 0 :0. The 62nd tick finds 0 equal to sec, cancels
                        // the timer and enables resend, about 61 seconds after the dialog opens.
                        if (timerCounter == sec) {
                            timer.cancel();
                            timerCounter = 00;

                            mResendOtpBtn.setClickable(true);
                            mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mResendOtpBtn.setEnabled(true);

                        } else {

                            timerCounter--;
                            mOtpVerificationTV.setText("0 :"+String.valueOf(timerCounter));
                        }
                    }
                });
            }

        }, 0, 1000);

        // Resend sends the mobile number and VerifyRefId. It does not restart the countdown, so
        // the button stays enabled afterwards.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(MoneyRegisterEkoEasy_Pay.this);
                final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                pDialog.show();
                restService.resendOTP_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                        mobileNumber, VerifyRefId,

                        new RestCallback<MoneyEzVerifyCustomer>() {
                            @Override
                            public void success(MoneyEzVerifyCustomer moneyVerifyEko) {

                                // Both branches show the same dialog; only its title, taken from
                                // the status, differs.
                                if (moneyVerifyEko.getStatus().equalsIgnoreCase("Success")) {

                                    ApplicationConstant.DisplayMessageDialog(MoneyRegisterEkoEasy_Pay.this, moneyVerifyEko.getStatus(), moneyVerifyEko.getRemarks());

                                } else {
                                    ApplicationConstant.DisplayMessageDialog(MoneyRegisterEkoEasy_Pay.this, moneyVerifyEko.getStatus(), moneyVerifyEko.getRemarks());

                                }
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            }

                            @Override
                            public void invalid() {
                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                            }

                            // Unlike registration, a failure here only closes the progress dialog,
                            // with no toast.
                            @Override
                            public void failure(String msg) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            }
                        }
                );
            }

        });

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(MoneyRegisterEkoEasy_Pay.this);

                // Only an empty OTP is rejected locally; the code's length is left to the server.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();
                    restService.verifyCustomer_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                            mobileNumber, mOtpET.getText().toString().trim(), VerifyRefId,
                            new RestCallback<MoneyEzVerifyCustomer>() {
                                @Override
                                public void success(MoneyEzVerifyCustomer moneyVerifyEko) {

                                    // On Success, the OTP dialog closes and the beneficiary list
                                    // opens. This activity stays on the back stack because
                                    // finish() is not called.
                                    if (moneyVerifyEko.getStatus().equalsIgnoreCase("Success")) {

                                        ApplicationConstant.DisplayMessageDialog(MoneyRegisterEkoEasy_Pay.this, moneyVerifyEko.getStatus(), moneyVerifyEko.getRemarks());

                                        alert.dismiss();
                                        Intent intent = new Intent(mContext, ViewBeneficaryListActivityEkoEasy_Pay.class);
                                        intent.putExtra("kyclimit", kyc);
                                        intent.putExtra("nonkyclimit", non_kyc);
                                        intent.putExtra("Ezmobile_no", mobileNumber);
                                        startActivity(intent);
                                    } else {
                                        ApplicationConstant.DisplayMessageDialog(MoneyRegisterEkoEasy_Pay.this, moneyVerifyEko.getStatus(), moneyVerifyEko.getRemarks());

                                    }
                                    // The progress dialog is closed after the result is handled,
                                    // on both branches.
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }

                                }

                                @Override
                                public void invalid() {
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                }

                                @Override
                                public void failure(String msg) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                                }
                            }
                    );
                }
            }
        });

        // setCancelable(false) stops the Back key from cancelling, so this listener closes the
        // dialog on Back itself and consumes the key. Other keys pass through.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    timer.cancel();
                    alert.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        alert.show();
    }
}
