/*
 * Asks for a sender's mobile number, looks the sender up through the SPaisa REST service and
 * routes on the answer. It reuses the confirm-dialog layout inside the inherited MainActivity
 * frame. onClick checks that the field is not empty, and getUserDetails makes the call with
 * credentials read from preferences. Response status 2 opens registration, status 1 with Success
 * opens the beneficiary list, and anything else shows the server's status and remarks.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceSPaisa;

import java.io.Serializable;

public class MoneyLoginActivitySPaisa extends MainActivity implements View.OnClickListener {

    private RelativeLayout mTopLayout;
    private Button mVerifyOtpBtn;
    private EditText mOtpET;
    private Button mResendOtpBtn;
    RestServiceSPaisa restService = new RestServiceSPaisa();
    PrefUtils prefs;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is inflated into the inherited frameLayout instead of through setContentView,
        // after super.onCreate has run.
        getLayoutInflater().inflate(R.layout.dialog_confirm, frameLayout);
        bindViews();
    }


    private void bindViews() {
        mContext = this;
        // The title is the AppName preference, or an empty string when none is stored.
        setTitle(PrefUtils.getFromPrefs(mContext, "AppName", ""));
        mVerifyOtpBtn = (Button) this.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) this.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) this.findViewById(R.id.resendOtpBtn);
        // Repurposes the OTP layout: the verify button becomes the search action, the OTP field is
        // hinted for a mobile number, and the resend button is hidden.
        mVerifyOtpBtn.setText("Search ");
        mResendOtpBtn.setVisibility(View.GONE);
        mVerifyOtpBtn.setOnClickListener(this);
        mOtpET.setHint("Mobile Number");
        mOtpET.setHintTextColor(getResources().getColor(R.color.icon_tint));
        mVerifyOtpBtn.setHintTextColor(getResources().getColor(R.color.icon_tint));
        mTopLayout = (RelativeLayout) this.findViewById(R.id.topLayout);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean darkTheme = sharedPreferences.getBoolean("theme_switch", false);
        // Both branches set the same hint color; only the light theme also forces a white
        // background on the top layout.
        if (darkTheme) {
            mOtpET.setHintTextColor(ContextCompat.getColor(mContext, R.color.icon_tint));
        } else {
            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mOtpET.setHintTextColor(ContextCompat.getColor(mContext, R.color.icon_tint));
        }
        if (sharedPreferences.contains("mythemeColor")) {
            int colorPrimary = sharedPreferences.getInt("mythemeColor", 0);
            mVerifyOtpBtn.setBackgroundColor(colorPrimary);
        } else {
            mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifyOtpBtn:
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter UserName");
                } else {
                    mOtpET.setError(null);
                    // The trimmed number is sent, so surrounding spaces never reach the service or
                    // the saved senderMobile.
                    getUserDetails(mOtpET.getText().toString().trim());
                }
                break;
        }
    }

    private void getUserDetails(final String mobileNumber) {
        // Hides the keypad and shows a progress dialog before the request; each callback dismisses
        // the dialog if it is still showing.
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        // The login name and password come from preferences, defaulting to empty strings, and are
        // sent along with the number being looked up.
        restService.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), mobileNumber, new RestCallback<SpaisaMoneyLogin>() {
                    @Override
                    public void success(SpaisaMoneyLogin moneyLoginCheck) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Response status 2 hands the typed number on to the registration screen.
                        if (moneyLoginCheck.getResponseStatus().equals("2")) {
                            Intent intent = new Intent(mContext, MoneyRegisterSPaisa.class);
                            intent.putExtra("mobileNumber", mobileNumber);
                            startActivity(intent);
                        } else if (moneyLoginCheck.getResponseStatus().equals("1") && moneyLoginCheck.getStatus().equals("Success")) {
                            // Reached only for response status 1 together with status Success. The
                            // balance, available remit limit and beneficiary list travel as
                            // extras, and the number is saved as senderMobile before the next
                            // screen starts.
                            Intent intent = new Intent(mContext, ViewBeneficaryListActivitySPaisa.class);
                            Bundle b = new Bundle();
                            intent.putExtra("MoneyBalance", moneyLoginCheck.getData().getBalance());
                            intent.putExtra("RemLimit", moneyLoginCheck.getData().getRemitLimitAvailable());

                            b.putSerializable("beneficaryList", (Serializable) moneyLoginCheck.getData().getBeneficiary());

                            intent.putExtras(b);
                            PrefUtils.saveToPrefs(mContext, "senderMobile", mobileNumber);
                            startActivity(intent);

                        } else {
                            // Any other combination, such as status 1 without Success, shows the
                            // server's status and remarks in a dialog.
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivitySPaisa.this, moneyLoginCheck.getStatus(), moneyLoginCheck.getRemarks());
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
                        // A failure shows as a long toast carrying the error text the service
                        // passed.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });

    }
}
