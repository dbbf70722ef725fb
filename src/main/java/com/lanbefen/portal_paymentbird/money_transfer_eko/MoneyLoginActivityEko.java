/*
 * Looks up a money-transfer customer by mobile number and sends the user to the next screen based
 * on the server's reply. onCreate inflates the shared dialog_confirm layout, and bindViews
 * relabels it as a mobile-number search with the resend button hidden. The Search click calls
 * getUserDetails, which sends the stored portal userName and password with the number through
 * RestServiceEkoMoneyTransfer. A status of 0 either opens the OTP dialog (on "Verification
 * pending") or saves the customer data and opens the beneficiary list; any other status opens
 * registration. DisplayOTPDialog inflates the same layout again as a modal dialog, with verify and
 * resend calls and a one-second countdown kept in the timerCounter and sec fields.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.Limit;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.MoneyLoginEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.otp_verification.MoneyVerifyEko;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEkoMoneyTransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends MainActivity so its content goes into the inherited frameLayout, and handles clicks on
 * the screen's Search button itself.
 */
public class MoneyLoginActivityEko extends MainActivity implements View.OnClickListener {
    Context mContext;
    public List<com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.Limit> LimitdataStaus = new ArrayList<>();
    private EditText mOtpET, mOtpETDialog;
    private Button mVerifyOtpBtn, mResendOtpBtn;
    private TextView mOtpVerificationTV;
    private RelativeLayout mTopLayout;
    PrefUtils prefs;
    /**
     * All three server calls (lookup, resend, verify) go through this one instance.
     */
    RestServiceEkoMoneyTransfer restService = new RestServiceEkoMoneyTransfer();
    /**
     * The countdown ends when timerCounter falls to sec. These are fields, not locals, so the
     * value persists between OTP dialogs shown by the same activity instance.
     */
    int sec = 0;
    int timerCounter = 61;
    private List<com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.Limit> Limitdata = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the OTP confirmation layout as this screen's body, so the view ids bound below
        // come from dialog_confirm.
        getLayoutInflater().inflate(R.layout.dialog_confirm, frameLayout);
        bindViews();
    }

    /**
     * Must run before onResume, because RefreshColor reads mContext and mResendOtpBtn, which are
     * set here.
     */
    private void bindViews() {
        mContext = this;
        mVerifyOtpBtn = (Button) findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) findViewById(R.id.otpET);
        mResendOtpBtn = (Button) findViewById(R.id.resendOtpBtn);
        // Turns the OTP layout into a search form: the verify button becomes Search, the text
        // field asks for a mobile number, and resend is hidden.
        mVerifyOtpBtn.setText("Search ");
        mResendOtpBtn.setVisibility(View.GONE);
        mVerifyOtpBtn.setOnClickListener(this);
        mOtpET.setHint("Mobile Number");
        mOtpET.setHintTextColor(getResources().getColor(R.color.icon_tint));
        mVerifyOtpBtn.setVisibility(View.VISIBLE);
        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean theme_color = SP.getBoolean("theme_switch", false);
        // The theme_switch preference only chooses the top layout background; the hint colour is
        // the same in both branches.
        if (theme_color) {

            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
            mOtpET.setHintTextColor(ContextCompat.getColor(mContext, R.color.icon_tint));
        } else {

            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mOtpET.setHintTextColor(ContextCompat.getColor(mContext, R.color.icon_tint));
        }
        // The contains check means a stored theme colour, even 0, is always used as given, and
        // colorPrimary applies only when none was saved.
        if (SP.contains("mythemeColor")) {
            int selectedColor = SP.getInt("mythemeColor", 0);
            mVerifyOtpBtn.setBackgroundColor(selectedColor);


        } else {
            mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        }
    }

    @Override
    protected void onResume() {

        // Reapplies the stored theme colour to the screen's (hidden) resend button.
        RefreshColor();

        super.onResume();
    }

    /**
     * Colours the screen's resend button with the saved theme colour or colorPrimary. The button
     * stays GONE here, so this only matters if it is shown later.
     */
    private void RefreshColor() {


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);

        if (pref.contains("mythemeColor")) {
            int mythemeColor = pref.getInt("mythemeColor", 0);
            SetIconColorTint(mResendOtpBtn, mythemeColor);
        } else {
            SetIconColorTint(mResendOtpBtn, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        boolean theme_color = pref.getBoolean("theme_switch", false);
        if (theme_color) {
        }
    }

    /**
     * Sets the button's background colour, not a drawable tint.
     */
    private void SetIconColorTint(Button mResendOtpBtn, int color) {

        mResendOtpBtn.setBackgroundColor(color);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifyOtpBtn:
                // Trimmed, so a field holding only spaces counts as empty and gets an inline error
                // instead of a request.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter userName");
                } else {
                    mOtpET.setError(null);
                    getUserDetails(mOtpET.getText().toString().trim());
                }
                break;

        }

    }

    /**
     * Shows a progress dialog for the lookup. Each callback branch dismisses it before acting on
     * the result.
     */
    private void getUserDetails(final String mobileNumber) {

        ApplicationConstant.hideKeypad(MoneyLoginActivityEko.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        // The portal credentials come from stored preferences, defaulting to "" when absent, and
        // the searched number is the customer key.
        restService.getLoginDetails(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobileNumber, new RestCallback<MoneyLoginEko>() {
            @Override
            public void success(MoneyLoginEko moneyLoginCheck) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Routing rule: status 0 with message "Verification pending" opens the OTP dialog;
                // status 0 with any other message opens the beneficiary list; any nonzero status
                // shows the message and opens registration.
                if (moneyLoginCheck.getData().getStatus() == 0) {
                    if (moneyLoginCheck.getData().getMessage().equals("Verification pending")) {
                        DisplayOTPDialog(mobileNumber);
                    } else {
                        String AvbLimit = "";
                        // Keeps the remaining amount of the last limit whose status is "1". For
                        // example, limits [("0","10000"), ("1","20000")] give "20000". If no limit
                        // matches, an empty string is passed on.
                        for (Limit limit : moneyLoginCheck.getData().getData().getLimit()) {
                            if (limit.getStatus().equals("1")) {
                                int Pipe = limit.getPipe();
                                AvbLimit = limit.getRemaining();
                            }
                        }
                        // Stores the returned customer data before the next screen starts, so that
                        // screen can read it from preferences.
                        prefs.saveMoneyPrefEko(mContext, moneyLoginCheck.getData().getData());
                        Intent intent = new Intent(mContext, ViewBeneficaryListActivityEko.class);
                        intent.putExtra("mobileNumber", mobileNumber);
                        // The KYC and non-KYC limits are fixed strings here and do not come from
                        // the response.
                        intent.putExtra("kyclimit", "50000");
                        intent.putExtra("AvailableLimit", AvbLimit);
                        intent.putExtra("nonkyclimit", "25000");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, moneyLoginCheck.getData().getMessage(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(mContext, MoneyRegisterEko.class);
                    intent.putExtra("mobileNumber", mobileNumber);
                    startActivity(intent);

                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Inflates a second copy of dialog_confirm as a modal dialog. Verify and resend both reuse the
     * mobileNumber captured here.
     */
    private void DisplayOTPDialog(final String mobileNumber) {
            final View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Non-cancelable, so a touch outside never closes it; the key listener below provides
            // the only back-key exit.
            builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);
            // The dialog's views are local, so the screen's own search field and buttons stay bound.
            final Button mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
            final EditText mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
            final Button mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);
            // Assigned to the field because the timer's UI runnable writes the countdown text
            // through it.
            mOtpVerificationTV = (TextView) dialoglayout.findViewById(R.id.otpVerificationTV);

        final AlertDialog alert = builder.create();
        // Resend starts disabled and grey until the countdown finishes.
        final Timer t = new Timer();
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
            // Count down once per second; re-enable resend when the counter runs out
            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so every view change is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 61: the first tick fires immediately and shows "0 :60".
                            // Sixty seconds later it shows "0 :0", and the next tick finds 0 ==
                            // sec, stops the timer and enables resend in colorPrimary.
                            if (timerCounter == sec) {
                                t.cancel();
                                timerCounter = 0;
                                mResendOtpBtn.setClickable(true);
                                mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                mResendOtpBtn.setEnabled(true);
                            } else {
                                timerCounter--;
                                mOtpVerificationTV.setText("0 :" + String.valueOf(timerCounter));
                            }
                        }
                    });

                }
            }, 0, 1000);

        // Asks the server to send the OTP again for the same number, using the same stored
        // credentials as the lookup.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplicationConstant.hideKeypad(MoneyLoginActivityEko.this);
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();
                    restService.resendOTP(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobileNumber, new RestCallback<MoneyVerifyEko>() {
                        @Override
                        public void success(MoneyVerifyEko moneyVerifyEko) {
                            if (moneyVerifyEko.getData().getStatus() == 0) {
                                Toast.makeText(mContext, moneyVerifyEko.getData().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                // On a nonzero status the text shown comes from the OTP entry of
                                // the invalid-params block, not from the message.
                                Toast.makeText(mContext, moneyVerifyEko.getData().getInvalidParams().getOtp(), Toast.LENGTH_SHORT).show();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void invalid() {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        // Unlike the lookup's failure path, neither resend nor verify shows the
                        // error message.
                        @Override
                        public void failure(String errorMessage) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    });

                }

        });

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationConstant.hideKeypad(MoneyLoginActivityEko.this);
                // Checks the dialog's own OTP field, not the screen's search field, because the
                // local variable shadows the field.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();
                    restService.verifyCustomer(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobileNumber, mOtpET.getText().toString().trim(), new RestCallback<MoneyVerifyEko>() {
                        @Override
                        public void success(MoneyVerifyEko moneyVerifyEko) {
                            if (moneyVerifyEko.getData().getStatus() == 0) {

                                Toast.makeText(mContext, moneyVerifyEko.getData().getMessage(), Toast.LENGTH_SHORT).show();
                                // The dialog closes only when verification succeeds. On any other
                                // status it stays open for another attempt, and this screen is not
                                // left.
                                alert.dismiss();
                            } else {
                                Toast.makeText(mContext, moneyVerifyEko.getData().getInvalidParams().getOtp(), Toast.LENGTH_SHORT).show();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void invalid() {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void failure(String errorMessage) {

                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Closes the dialog on the back key and consumes the event, which gets around
        // setCancelable(false) for that key only.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Shown last, after the timer and all listeners are set up, so the countdown has already
        // begun when the dialog appears.
        alert.show();
    }
}
