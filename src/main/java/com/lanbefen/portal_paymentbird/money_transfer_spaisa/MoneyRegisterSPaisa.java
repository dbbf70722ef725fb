/*
 * Registers a sender for money transfer in two steps. First the number, prefilled from the
 * mobileNumber extra, and the names go out with the stored credentials, and a Success reply brings
 * an OTCRef that opens a non-cancelable OTP dialog. That dialog checks the typed OTP against the
 * number and OTCRef, or asks for a resend once a countdown of about a minute ends. A verified OTP
 * closes both the dialog and the screen, while any failure shows the server's remarks and keeps
 * the dialog open.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ProgressCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceSPaisa;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers an unknown sender (number from the "mobileNumber" extra) with first and last name, then
 * confirms the registration with the OTP sent for the returned OTCRef; a confirmed sender goes back
 * to the search screen.
 */
public class MoneyRegisterSPaisa extends AppCompatActivity implements View.OnClickListener {

    Context mContext;
    RestServiceSPaisa restService = new RestServiceSPaisa();
    private ScrollView mTopLayout;
    private EditText mEditNumber, mEditFirstName, mEditLastName;
    private Button mBtnRegister;

    /*for otp dialog*/
    private Button mVerifyOtpBtn;
    /**
     * These dialog views are reassigned each time a dialog is built, so they always refer to the
     * most recent OTP dialog.
     */
    private EditText mOtpET;
    private Button mResendOtpBtn;
    private TextView mOtpVerificationTV;
    /**
     * sec is the countdown's end value and is never changed in this class, so the countdown stops
     * when timerCounter falls to 0.
     */
    int sec = 0;
    /**
     * Seconds left before resend is allowed. It is reset to 61 for each new dialog and lowered
     * once a second by the timer.
     */
    int timerCounter = 61;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register_udio);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle(R.string.register);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mEditNumber = (EditText) findViewById(R.id.editNumber);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        mBtnRegister.setOnClickListener(this);

        // Only the number and both names are sent.
        findViewById(R.id.editDob).setVisibility(View.GONE);
        findViewById(R.id.edPinCode).setVisibility(View.GONE);
        findViewById(R.id.editOTP).setVisibility(View.GONE);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // theme_switch picks a dark or white background, and mythemeColor, which defaults to
        // colorPrimary, tints the register button and the toolbar.
        mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, sharedPreferences.getBoolean("theme_switch", false) ? R.color.dark_theme_rect_background : R.color.white));
        int color = sharedPreferences.getInt("mythemeColor", ContextCompat.getColor(mContext, R.color.colorPrimary));
        mBtnRegister.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);

        // If the extra is absent, setText receives null and the field starts empty, so the blank
        // check stops the request until a number is typed.
        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // Only the number and the first name are required, so a blank last name goes out
                // as an empty string. The first-name error is cleared before sending, which
                // removes a mark left from an earlier try.
                if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
                    mEditNumber.setError("Enter Number");
                } else if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter First Name");
                } else {
                    mEditFirstName.setError(null);
                    registerUser(mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim(), mEditNumber.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * mobileNumber is final because the callback passes it on to the OTP dialog, which needs it
     * for both resend and verify.
     */
    private void registerUser(String fName, String lName, final String mobileNumber) {
        ApplicationConstant.hideKeypad(this);
        restService.registerUserForMoneyTransfer(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), mobileNumber, fName, lName, new ProgressCallback<AddBeneficaryResponse>(mContext) {
            @Override
            protected void answer(AddBeneficaryResponse response) {
                // Only an exact "Success" opens the OTP dialog, carrying the OTCRef from Data, and
                // its remarks also show as a toast. Any other status shows a message dialog and
                // leaves the form as typed.
                if (response.getStatus().equals("Success")) {
                    Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_LONG).show();
                    DisplayOTPDialog(response.getData().getOTCRef(), mobileNumber);
                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyRegisterSPaisa.this, response.getStatus(), response.getRemarks());
                }
            }
        });
    }

    /* OTP confirmation dialog; resend is enabled once the countdown ends */
    private void DisplayOTPDialog(final String otcRef, final String mobileNumber) {
        // Builds a new dialog for each registration reply. setCancelable(false) blocks outside
        // taps and the default back cancel, so back is handled by the key listener below.
        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);
        mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = (TextView) dialoglayout.findViewById(R.id.otpVerificationTV);
        final AlertDialog alert = builder.create();
        // Each dialog gets its own Timer, which ticks on a background thread; every tick is posted
        // to the UI thread because it changes views.
        final Timer t = new Timer();
        timerCounter = 61;

        // Resend starts disabled and grey. For example, the first tick runs at once and turns 61
        // into 60, showing "0 :60", and after 61 ticks the label reads "0 :0" at about 60 s. The
        // tick at about 61 s finds timerCounter equal to sec, cancels the timer and enables resend
        // with the button_shape background.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerCounter == sec) {
                            t.cancel();
                            timerCounter = 0;
                            mResendOtpBtn.setClickable(true);
                            mResendOtpBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                            mResendOtpBtn.setEnabled(true);
                        } else {
                            timerCounter--;
                            // The label shows just the seconds after "0 :", for example "0 :5",
                            // with no zero padding.
                            mOtpVerificationTV.setText("0 :" + String.valueOf(timerCounter));
                        }
                    }
                });
            }
        }, 0, 1000);

        // Resend reuses the same OTCRef and number, and whatever the status, it only toasts the
        // remarks. The countdown does not restart, so the button stays enabled.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);
                restService.resendOTP(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), otcRef, mobileNumber, new ProgressCallback<RechargeResponse>(mContext) {
                    @Override
                    protected void answer(RechargeResponse response) {
                        Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);
                // A blank OTP gets an error on the field and no request is sent. On an exact
                // "Success" the dialog is dismissed, which also cancels the timer, and the
                // activity finishes; otherwise a "Failed" message shows the remarks and the dialog
                // stays for another attempt or a resend.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    restService.verifyOTP(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), mobileNumber, otcRef, mOtpET.getText().toString().trim(), new ProgressCallback<RechargeResponse>(mContext) {
                        @Override
                        protected void answer(RechargeResponse response) {
                            if (response.getStatus().equals("Success")) {
                                Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                                alert.dismiss();
                                finish();
                            } else {
                                ApplicationConstant.DisplayMessageDialog(MoneyRegisterSPaisa.this, "Failed", response.getRemarks());
                            }
                        }
                    });
                }
            }
        });

        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and consumes the event, which the non-cancelable
                // setting alone would not allow. The register form stays open, and registering
                // again builds a new dialog and a new timer.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The countdown stops with the dialog.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                t.cancel();
            }
        });
        alert.show();
    }
}
