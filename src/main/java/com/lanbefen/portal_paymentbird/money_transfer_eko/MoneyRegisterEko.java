/*
 * Registers a money-transfer customer by name and mobile number, then confirms the registration
 * with an OTP typed into a modal dialog. onCreate inflates the layout, and bindViews wires the
 * views, hides the fields this flow does not send and paints the screen from theme preferences.
 * The register button validates its input and calls registerUser, which sends the request with the
 * stored credentials behind a progress dialog. A zero data status opens DisplayOTPDialog, where a
 * once-per-second countdown unlocks resend and verify submits the OTP. The countdown state lives
 * in activity fields that the timer updates on the UI thread.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.otp_verification.MoneyVerifyEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.user_register.MoneyREgisterEko;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEkoMoneyTransfer;

import java.util.Timer;
import java.util.TimerTask;

public class MoneyRegisterEko extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in bindViews and used for colors, toasts, preferences and progress
     * dialogs, so it stays null until bindViews has run.
     */
    Context mContext;

    /**
     * One client instance serves the register, resend and verify requests of this screen, and each
     * request reports back through a RestCallback.
     */
    RestServiceEkoMoneyTransfer restService=new RestServiceEkoMoneyTransfer();

    private ScrollView mTopLayout;

    private EditText mEditNumber;

    private EditText mEditFirstName;
    PrefUtils prefs;

    private EditText mEditLastName;

    private EditText mEditDob;

    private EditText mEdPinCode;

    private EditText mEditOTP;

    private Button mBtnRegister;

    Intent startIntent;

    /*for otp dialog*/

    private Button mVerifyOtpBtn;

    /**
     * Each run of DisplayOTPDialog reassigns these dialog views from a freshly inflated layout, so
     * they always point at the most recent dialog.
     */
    private EditText mOtpET;

    private Button mResendOtpBtn;

    private TextView mOtpVerificationTV;

    /**
     * The countdown stops when timerCounter equals this value.
     */
    int sec = 0;

    /**
     * Seconds left in the OTP countdown. It is decremented before it is shown, so the first tick
     * displays 60. Each OTP dialog starts it again from 61.
     */
    int timerCounter=61;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds last name, date of birth, pin code and OTP fields as well, and
        // bindViews hides the ones this flow does not send.
        setContentView(R.layout.money_register_udio);
        bindViews();
    
    }

    /**
     * Must run after setContentView because every lookup depends on the inflated layout. It also
     * sets mContext, which the rest of the class relies on.
     */
    private void bindViews() {

        mContext=this;

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle(R.string.register);

        if (toolbar!=null){
            // The back arrow closes the activity without registering.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        mTopLayout=(ScrollView)findViewById(R.id.topLayout);
        mEditNumber=(EditText)findViewById(R.id.editNumber);
        mEditFirstName=(EditText)findViewById(R.id.editFirstName);
        mEditLastName=(EditText)findViewById(R.id.editLastName);
        mEditDob=(EditText)findViewById(R.id.editDob);
        mEdPinCode=(EditText)findViewById(R.id.edPinCode);
        mEditOTP=(EditText)findViewById(R.id.editOTP);
        mBtnRegister=(Button)findViewById(R.id.btnRegister);
        mBtnRegister.setOnClickListener(this);

        startIntent=getIntent();

        // registerUser sends only the number and the name, so the other inputs are hidden, and the
        // first-name field gets a generic "Name" hint to match.
        mEditLastName.setVisibility(View.GONE);

        mEditDob.setVisibility(View.GONE);

        mEdPinCode.setVisibility(View.GONE);

        mEditFirstName.setHint("Name");

        mEditOTP.setVisibility(View.GONE);

        mTopLayout=(ScrollView) findViewById(R.id.topLayout);

        // Both theme settings are read once here from the default shared preferences, so changing
        // them later does not repaint this screen.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Defaults to false, so the light colors apply when the preference has never been set.
        boolean darkTheme = sharedPreferences.getBoolean("theme_switch",false);

        if (darkTheme){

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
        }else{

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

        // A saved custom color overrides colorPrimary on the register button, the toolbar and the
        // status bar alike.
        if (sharedPreferences.contains("mythemeColor")){
            int color = sharedPreferences.getInt("mythemeColor",0);
            mBtnRegister.setBackgroundColor(color);
            toolbar.setBackgroundColor(color);
            // setStatusBarColor exists only from API 21. The window must draw system bar
            // backgrounds and must not be translucent for the color to show, which is why the
            // flags change first.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            }
        }else {
            mBtnRegister.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            toolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }

        // Prefills the number passed in the "mobileNumber" extra, and the user can still edit it
        // before registering.
        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));
        
    }

    @Override
    public void onClick(View v) {

        // Only the register button is attached to this listener.
        switch (v.getId()){

            case R.id.btnRegister:

                // The checks run in order and stop at the first empty field, so with both fields
                // empty only the number gets an error. Text is trimmed first, so whitespace-only
                // input counts as empty.
                if(TextUtils.isEmpty(mEditNumber.getText().toString().trim()) )
                {
                    mEditNumber.setError("Enter Number");
                }else if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())){

                    mEditFirstName.setError("Enter First Name");

                }else {
                    mEditFirstName.setError(null);
                    registerUser(mEditFirstName.getText().toString().trim(),mEditNumber.getText().toString().trim());
                }

                break;
        }
        
    }

    /**
     * Sends the name and number with the stored userName and password behind a progress dialog.
     * mobileNumber is final because the callback passes it on to the OTP dialog.
     */
    private void registerUser(String name,final String mobileNumber){

        ApplicationConstant.hideKeypad(this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        restService.registerUserForMoneyTransfer(PrefUtils.getFromPrefs(mContext,"userName", ""), PrefUtils.getFromPrefs(mContext,"password", ""), name,mobileNumber, new RestCallback<MoneyREgisterEko>() {
            @Override
            public void success(MoneyREgisterEko moneyREgisterEko) {

                // Every callback path closes the progress dialog first and checks isShowing so it
                // is never dismissed twice.
                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }

                // A data status of 0 means the registration was accepted and an OTP is pending.
                // Any other value shows the server's message in a dialog, together with the
                // top-level status.
                if (moneyREgisterEko.getData().getStatus()==0){

                Toast.makeText(mContext,moneyREgisterEko.getData().getMessage(),Toast.LENGTH_LONG).show();

                    DisplayOTPDialog(mobileNumber);

                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyRegisterEko.this, moneyREgisterEko.getStatus(), moneyREgisterEko.getData().getMessage());
                }
            }

            @Override
            public void invalid() {

                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMesage) {
                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }

                // The error text appears as a long toast.
                Toast.makeText(mContext,errorMesage,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog, starts the countdown that gates the resend button, and binds
     * both resend and verify to the same mobile number.
     */
    private void DisplayOTPDialog(final String mobileNumber) {

        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm OTP")
                .setCancelable(false)
                .setView(dialoglayout);

        mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = (TextView) dialoglayout.findViewById(R.id.otpVerificationTV);

        final AlertDialog alert = builder.create();
        // Timer runs its task on a background thread, so each tick moves to the UI thread through
        // runOnUiThread, because views may only be changed there.
        final Timer t = new Timer();
        timerCounter = 61;

        // Resend starts disabled and greyed out, and only the countdown turns it on.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);

        // Countdown once per second; the resend button is enabled when it runs out
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting from 61, ticks show 60, 59 … 0, which takes 61 ticks with the
                        // first at time zero. The 62nd tick finds 0 equal to sec, cancels the
                        // timer and enables resend about a minute after the dialog opens.
                        if (timerCounter==sec){
                            t.cancel();
                            timerCounter=0;

                            mResendOtpBtn.setClickable(true);
                            mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mResendOtpBtn.setEnabled(true);

                        }else {
                            timerCounter--;
                            // The label is "0 :" followed by the remaining seconds without
                            // padding, for example "0 :9".
                            mOtpVerificationTV.setText("0 :"+String.valueOf(timerCounter));
                        }
                    }
                });
            }
        }, 0, 1000);


        /*ON Click Listener Of ReSend Otp Button*/

        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationConstant.hideKeypad(MoneyRegisterEko.this);

                final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                pDialog.show();

                // Uses the mobileNumber captured at registration. The countdown is not restarted,
                // so the button stays enabled after a resend.
                restService.resendOTP(PrefUtils.getFromPrefs(mContext,"userName", ""), PrefUtils.getFromPrefs(mContext,"password", ""), mobileNumber, new RestCallback<MoneyVerifyEko>() {
                    @Override
                    public void success(MoneyVerifyEko moneyVerifyEko) {
                        // Status 0 toasts the server's message, and any other status toasts the
                        // OTP entry from the invalid params. Either way the progress dialog closes
                        // after the toast.
                        if (moneyVerifyEko.getData().getStatus()==0){
                            Toast.makeText(mContext,moneyVerifyEko.getData().getMessage(),Toast.LENGTH_SHORT).show();

                        }else {
                            Toast.makeText(mContext,moneyVerifyEko.getData().getInvalidParams().getOtp(),Toast.LENGTH_SHORT).show();
                        }

                        if (pDialog.isShowing()){
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void invalid() {

                        if (pDialog.isShowing()){
                            pDialog.dismiss();
                        }

                    }

                    @Override
                    public void failure(String errorMesage) {

                        if (pDialog.isShowing()){
                            pDialog.dismiss();
                        }

                    }
                });

            }
        });

        /*ON CLick Listener Of Verify OTP Button*/

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationConstant.hideKeypad(MoneyRegisterEko.this);

                // An empty or whitespace-only OTP sets an error and sends nothing.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())){

                    mOtpET.setError("Enter OTP");

                }else{

                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();

                    restService.verifyCustomer(PrefUtils.getFromPrefs(mContext,"userName", ""), PrefUtils.getFromPrefs(mContext,"password", ""), mobileNumber, mOtpET.getText().toString().trim(), new RestCallback<MoneyVerifyEko>() {
                        @Override
                        public void success(MoneyVerifyEko moneyVerifyEko) {

                            // Only a zero status dismisses the OTP dialog. On rejection the dialog
                            // stays open so the user can retry or resend.
                            if (moneyVerifyEko.getData().getStatus()==0){

                                Toast.makeText(mContext,moneyVerifyEko.getData().getMessage(),Toast.LENGTH_SHORT).show();
                                alert.dismiss();

                            }else {

                                Toast.makeText(mContext,moneyVerifyEko.getData().getInvalidParams().getOtp(),Toast.LENGTH_SHORT).show();

                            }

                            if (pDialog.isShowing()){
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void invalid() {

                            if (pDialog.isShowing()){
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void failure(String errorMesage) {
                            if (pDialog.isShowing()){
                                pDialog.dismiss();
                            }
                        }
                    });


                }


            }
        });

        // The countdown ends with the dialog, however it is closed.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                t.cancel();
            }
        });

        // setCancelable(false) stops back from closing the dialog by default, so this listener
        // dismisses it when back is pressed. Returning true consumes the key, and other keys pass
        // on.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    alert.dismiss();
                    return true;
                }else
                    return false;
            }
        });

        // Shown only after every listener has been attached.
        alert.show();

    }
}
