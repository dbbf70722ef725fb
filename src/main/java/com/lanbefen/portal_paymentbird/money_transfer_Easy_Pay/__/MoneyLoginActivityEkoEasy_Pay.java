/*
 * Runs a mobile-number lookup that opens the next money transfer screen. A Search tap sends the
 * typed number, with the user name and password read from preferences, to a customer-check
 * request. If the reply's remarks say the sender exists, a second request fetches the balance and
 * customer name and opens the beneficiary list. Any other reply opens registration. Each request
 * shows its own progress dialog and closes it in every callback, and the balance callback stores
 * its parsed values in the avaBal and namefetch fields.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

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
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.check_balance.MoneyEzCheckCustomerBal;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.check_customer.MoneyEzCheckCustomervalid;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.login.Limit;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MainActivity so this screen's layout is inflated into the frameLayout that MainActivity
 * provides.
 */
public class MoneyLoginActivityEkoEasy_Pay extends MainActivity  implements View.OnClickListener {
    private Button mVerifyOtpBtn, mResendOtpBtn;
    private EditText mOtpET;
    private TextView mOtpVerificationTV;
    private EditText mOtpETDialog;
    public List<Limit> LimitdataStaus = new ArrayList<>();
    PrefUtils prefs;
    Context mContext;
    private RelativeLayout mTopLayout;
    RestServiceEasy_Pay_MoneyTransfer restService = new RestServiceEasy_Pay_MoneyTransfer();

    /**
     * Filled only by the balance callback. These fields keep their values between searches, so a
     * reply whose name cannot be parsed still sends the namefetch left from an earlier search.
     */
    String avaBal = "";
    String namefetch = "";
    int sec = 0;
    int timerCounter = 60 + 1;

    private List<Limit> Limitdata = new ArrayList<>();

    /**
     * Called from onResume, so a theme colour saved while this screen was in the background is
     * applied when it returns.
     */
    private void RefreshColor() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The contains check means the stored int is used only if one was saved; the default 0
        // would otherwise be read as a fully transparent colour.
        if (preferences.contains("mythemeColor")) {
            int intColor = preferences.getInt("mythemeColor", 0); // Here you will get color value as int
            SetIconColorTint(mResendOtpBtn, intColor);
        } else {
            SetIconColorTint(mResendOtpBtn, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        if (preferences.getBoolean("theme_switch", false)) {
        } else {
        }
    }

    private void SetIconColorTint(Button imgview, int colorcode) {
        imgview.setBackgroundColor(colorcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindViews, because every findViewById call there looks up views from
        // this inflated layout.
        getLayoutInflater().inflate(R.layout.dialog_confirm, frameLayout);

        bindViews();

    }

    private void bindViews() {
        // Set first because every later method uses mContext for preferences, colours, dialogs and
        // intents.
        mContext = this;
        mVerifyOtpBtn = (Button) findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) findViewById(R.id.otpET);
        mResendOtpBtn = (Button) findViewById(R.id.resendOtpBtn);

        // Turns the OTP layout into a search form: the verify button reads "Search", the field
        // asks for a mobile number and the resend button is hidden. Only the verify button gets
        // this listener, which is the one case onClick handles.
        if (true) {
            mVerifyOtpBtn.setText("Search ");
            mResendOtpBtn.setVisibility(View.GONE);
            mVerifyOtpBtn.setOnClickListener(this);
            mOtpET.setHint("Mobile Number");
            mVerifyOtpBtn.setVisibility(View.VISIBLE);
        }

        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);

        /*-------------- Changing Theme Colour Start---------------*/
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // When theme_switch is true, the top layout is dark and the text and hint are white;
        // otherwise the top layout is white and the text is black.
        if (preferences.getBoolean("theme_switch", false)) {
            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme_rect_background));
            mOtpET.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mOtpET.setHintTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            mTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            mOtpET.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mOtpET.setHintTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        // Uses the same saved colour, and the same colorPrimary fallback, as RefreshColor.
        if (preferences.contains("mythemeColor")) {
            int intColor = preferences.getInt("mythemeColor", 0); // Here you will get color value as int
            mVerifyOtpBtn.setBackgroundColor(intColor);
        } else {
            mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        /*-------------------Changing Theme Colour End------------------------*/
    }

    @Override
    protected void onResume() {
        // Colours are applied before super.onResume returns control to the framework.
        RefreshColor();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifyOtpBtn:
                // The text is trimmed, so input of only spaces counts as empty. The same trimmed
                // value is what gets sent.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter userName");
                } else {
                    mOtpET.setError(null);
                    getUserDetails(mOtpET.getText().toString().trim());
                }
                break;
        }
    }

    private void getUserDetails(final String mobileNumber) {

        ApplicationConstant.hideKeypad(this);
        // A new dialog is made for each request and captured by its callback. The isShowing checks
        // stop a dialog that is already closed from being dismissed again.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        // Missing user name or password preferences are sent as empty strings.
        restService.getLoginDetails_EasyPay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobileNumber, new RestCallback<MoneyEzCheckCustomervalid>() {
            @Override
            public void success(MoneyEzCheckCustomervalid moneyLoginCheck) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // Only the remark "Sender Exists" (in any letter case) leads on to the balance
                // check. Every other remark sends the user to registration with the typed number.
                if (moneyLoginCheck.getRemarks().equalsIgnoreCase("Sender Exists")) {
                    CheckCustomerBal(mobileNumber);
                } else {
                    Intent intent = new Intent(mContext, MoneyRegisterEkoEasy_Pay.class);
                    intent.putExtra("mobileNumber", mobileNumber);
                    // The limits are passed as fixed display strings, not as numbers.
                    intent.putExtra("kyclimit", "2,00000 - Comming Soon");
                    // An unregistered sender has had no balance lookup, so no available limit.
                    intent.putExtra("AvailableLimit", "");
                    intent.putExtra("nonkyclimit", "25000");
                    startActivity(intent);
                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void CheckCustomerBal(final String mobileNumber) {
        // Sent only after the customer check confirms the sender. It uses the same stored
        // credentials and number, and has its own dialog.
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.getLogin_CheckBalanace_EasyPay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobileNumber, new RestCallback<MoneyEzCheckCustomerBal>() {
            @Override
            public void success(MoneyEzCheckCustomerBal moneyEzCheckCustomerBal) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // Removes only the prefix text. For example, "Remaining wallet balance : 5000"
                    // becomes " 5000", keeping the leading space.
                    avaBal = moneyEzCheckCustomerBal.getRemarks().replace("Remaining wallet balance :", "");
                    // Customer Name Fetch
                    // Data is a "~"-separated record. Index 3, the fourth field, is taken as the
                    // customer name, so at least four fields are needed.
                    String[] parts = moneyEzCheckCustomerBal.getData().split("~");
                    namefetch = parts[3];
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // This runs whether or not parsing succeeded. The same number is passed under both
                // the mobileNumber and Ezmobile_no keys.
                Intent intent = new Intent(mContext, ViewBeneficaryListActivityEkoEasy_Pay.class);
                intent.putExtra("mobileNumber", mobileNumber);
                intent.putExtra("kyclimit", "2,00000 - Comming Soon");
                intent.putExtra("AvailableLimit", avaBal);
                intent.putExtra("nonkyclimit", "25000");
                intent.putExtra("Ezmobile_no", mobileNumber);
                intent.putExtra("Name_Fetch", namefetch);
                startActivity(intent);
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
