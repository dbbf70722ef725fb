/*
 * Runs the login screen: it makes sure a host is configured, loads that host's branding, obtains
 * the phone's device ID, and signs the user in, with an OTP step when the server asks for one.
 * onCreate builds the views and jumps straight to a dashboard if a user name is already stored,
 * while onStart opens the host dialog whenever no host is saved. The host lookup writes logo,
 * title and support details into preferences, and a successful login writes the session keys
 * ("user", "userName", "userType", "apiKey") that later launches read back. The server's response
 * status picks the path: "0" is an error, "2" opens the OTP dialog, and any other value saves the
 * session and routes by user type.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.OtherPrefUtils;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.login.LoginOTPVerifuy;
import com.lanbefen.portal_paymentbird.pojo.web_details.LogoUrldetails;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.DBHelper;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own button clicks through onClick, so the login button and the forgot-password text
 * share one switch on view id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText mEditDomainName;
    AlertDialog alertDialog;
    Context mContext;
    DBHelper dbHelper;
    PrefUtils prefs;
    OtherPrefUtils otherPrefUtils;
    private Button mBtnLogIn, mBtnSet, mResendOtpBtn, mVerifyOtpBtn;
    private ImageView mImageViewLogo;
    private EditText mEditText_username, mOtpET;
    private EditText mEditText_password;
    private TextView mTxtForgetPassword, mOtpVerificationTV;
    private CheckBox mCheckBox_remember_me;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; the two must
     * stay equal or granted permissions are never acted on.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    RestService restService = new RestService();
    /**
     * Holds "any" until a real device ID is read; onClick treats "any" as meaning no ID yet and
     * asks for permissions instead of logging in.
     */
    String deviceID="any";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        checkUserLoggedIn();
    }

    private void initUI() {
        setContentView(R.layout.login_screen);
        mContext = this;
        bindViews();
        // Gives the password field the username field's typeface, so both inputs render alike; the
        // next line then assigns that same typeface back to the username field.
        mEditText_password.setTypeface(mEditText_username.getTypeface());
        mEditText_username.setTypeface(mEditText_password.getTypeface());
        // Prefills the user name saved by an earlier successful login, so a returning user only
        // has to type the password.
        if (prefs.getFromPrefs(mContext, "user", "") != null) {
            if (!TextUtils.isEmpty(prefs.getFromPrefs(mContext, "user", ""))) {
                mEditText_username.setText(prefs.getFromPrefs(mContext, "user", ""));
            }
        }
    }

    /**
     * Finds the views, loads the saved header image, chooses the focused field, and finally starts
     * the device ID lookup, so the permission prompt can appear as soon as the screen opens.
     */
    private void bindViews() {
        dbHelper = new DBHelper(mContext);
        mEditText_username = (EditText) findViewById(R.id.editText_username);
        mEditText_password = (EditText) findViewById(R.id.editText_password);
        mTxtForgetPassword = (TextView) findViewById(R.id.txtForgetPassword);
        mBtnLogIn = (Button) findViewById(R.id.btnLogIn);
        mImageViewLogo = (ImageView) findViewById(R.id.mImageViewLogoLogin);
        // A non-empty "Logo" only signals that a host lookup has succeeded; the image actually
        // loaded is "HeaderImage", the full URL stored by GetUrlDetails, with the bundled logo
        // shown if loading fails.
        if (prefs.getFromPrefs(mContext, "Logo", "") != null) {
            if (!TextUtils.isEmpty(prefs.getFromPrefs(mContext, "Logo", ""))) {
                if (!prefs.getFromPrefs(mContext, "Logo", "").equals("")) {
                    Glide.with(mContext).load(prefs.getFromPrefs(mContext, "HeaderImage", "")).error(R.drawable.app_logo_nav).into(mImageViewLogo);
                }
            }
        }
        mBtnLogIn.setOnClickListener(this);
        // With a remembered user the password field takes focus; otherwise the username field
        // shows its cursor.
        if (prefs.getFromPrefs(mContext, "user", "") != null) {
            if (!TextUtils.isEmpty(prefs.getFromPrefs(mContext, "user", ""))) {
                mEditText_password.requestFocus();
            } else {
                mEditText_username.setCursorVisible(true);
            }
        } else {
            mEditText_username.setCursorVisible(true);
        }
        mTxtForgetPassword.setOnClickListener(this);

        picDeviceID();
    }

    @Override
    protected void onStart() {
        if (otherPrefUtils.getFromPrefs(mContext, "host", "") != null) {

            if (TextUtils.isEmpty(otherPrefUtils.getFromPrefs(mContext, "host", ""))) {
                startHostSetupDialog("");
            }

        } else {
            startHostSetupDialog("");
        }

        super.onStart();
    }

    /**
     * A stored non-empty "userName" counts as an active session, because it is only written after
     * a successful login or OTP check.
     */
    private void checkUserLoggedIn() {
        if (prefs.getFromPrefs(mContext, "userName", "") != null) {
            if (!TextUtils.isEmpty(prefs.getFromPrefs(mContext, "userName", ""))) {

                // The comparison is exact and case-sensitive: only "Retailer" goes to the retailer
                // dashboard, and every other user type, including an empty one, goes to the
                // distributor dashboard.
                if (prefs.getFromPrefs(mContext, "userType", "").equals("Retailer")) {
                    Intent loginIntent=new Intent(this, DashBoardFragment.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginIntent);
                }
                else
                    {
                        Intent loginIntent=new Intent(this, DistributerDashBoard.class);
                        startActivity(loginIntent);
                    }
            }
        }

    }

    /**
     * Builds a dialog that cannot be cancelled, so the user can only leave it by entering a host;
     * the otp argument is not read.
     */
    private void startHostSetupDialog(String otp) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.app_setup, null);
        dialogBuilder.setView(dialogView);
        mEditDomainName = (EditText) dialogView.findViewById(R.id.editDomainName);
        mBtnSet = (Button) dialogView.findViewById(R.id.btnSet);
        alertDialog = dialogBuilder.create();

        mBtnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(mEditDomainName.getText().toString().trim())) {
                    mEditDomainName.setError("Enter Host Name");
                } else {


                    String inputUrl = mEditDomainName.getText().toString().trim();
                    if (!inputUrl.contains("http://")) {
                        inputUrl = "http://" + inputUrl;
                    }
                    prefs.saveToPrefs(mContext, "domainName", mEditDomainName.getText().toString().trim());
                    GetUrlDetails(alertDialog, mEditDomainName.getText().toString().trim(), inputUrl);

                }


            }
        });

        alertDialog.show();
    }

    /**
     * The alertDialog parameter shadows the field of the same name, so the callbacks close the
     * dialog that started this lookup even if startHostSetupDialog has since replaced the field.
     */
    private void GetUrlDetails(final AlertDialog alertDialog, String urldemo, final String inputUrl) {
        // The host is stored before the server answers, so a failed lookup still leaves a saved
        // host and onStart will not reopen the dialog on the next start.
        otherPrefUtils.saveToPrefs(mContext, "host", inputUrl);
        otherPrefUtils.saveToPrefs(mContext, "urldemo", urldemo);
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
            restService.getWebInfo(urldemo, new RestCallback<LogoUrldetails>() {
                @Override
                public void success(final LogoUrldetails websiteDetails) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    // Only the first element of the returned data list is used for every stored
                    // value.
                    if (websiteDetails.getStatus().equals("Success")) {
                    prefs.saveToPrefs(mContext, "Logo", websiteDetails.getData().get(0).getLogoUrl());
                    prefs.saveToPrefs(mContext, "Title", websiteDetails.getData().get(0).getPagetitle());
                    prefs.saveToPrefs(mContext, "MyNews", websiteDetails.getData().get(0).getNews());
                    prefs.saveToPrefs(mContext, "CareNumber", websiteDetails.getData().get(0).getCareNumber());
                    prefs.saveToPrefs(mContext, "CareEmail", websiteDetails.getData().get(0).getCareemailid());
                    prefs.saveToPrefs(mContext, "CareAddress", websiteDetails.getData().get(0).getAddress());
                    // The app name is the page title up to its first dash, so "Alpha-Beta" gives
                    // "Alpha", and a title with no dash is kept whole.
                    String firstString = websiteDetails.getData().get(0).getPagetitle();
                    String arr[] = firstString.split("-");
                    String firstWord = arr[0];
                    prefs.saveToPrefs(mContext, "AppName", firstWord);
                    // The full image URL is the host with scheme plus the stored logo path;
                    // bindViews reloads this same value on later launches.
                    prefs.saveToPrefs(mContext, "HeaderImage", inputUrl + prefs.getFromPrefs(mContext, "Logo", ""));
                    Glide.with(mContext).load(inputUrl + prefs.getFromPrefs(mContext, "Logo", "")).error(R.drawable.app_logo_nav).into(mImageViewLogo);
                    alertDialog.dismiss();
                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                        // On a non-success status a fresh host dialog opens before the error
                        // message, so the user can enter a different host.
                        startHostSetupDialog("");
                    ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", websiteDetails.getRemarks());
                    }
                    // Runs on both branches and closes only the dialog passed in, not the new one
                    // that the failure branch may have opened.
                    alertDialog.dismiss();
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
                    // Only a malformed-URL error opens a new host dialog; other errors just show a
                    // toast over the existing dialog.
                    if (errorMessage.contains("Malformed URL:")) {
                        startHostSetupDialog("");
                    }

                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
            });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogIn:
                // The first tap with no device ID only triggers the permission request; the user
                // must tap again once the ID has been read.
                if("any".equals(deviceID)){

                    checkAndRequestPermissions();

                }
                else {
                    // Checks the user name first and the password only when the user name is
                    // present, so at most one error shows at a time; both values are trimmed
                    // before sending.
                    if (TextUtils.isEmpty(mEditText_username.getText().toString().trim())) {
                        mEditText_username.setError("Enter UserName");
                    } else {
                        mEditText_username.setError(null);
                        if (TextUtils.isEmpty(mEditText_password.getText().toString().trim())) {
                            mEditText_password.setError("Enter Password");
                        } else {
                            mEditText_password.setError(null);
                            GetLoginInfo(mEditText_username.getText().toString().trim(), mEditText_password.getText().toString().trim(), deviceID);
                        }
                    }
                }
                break;
            // Forgot password opens its own screen and leaves this one in place.
            case R.id.txtForgetPassword:
                Intent mIntent = new Intent(this, ForgetPassword.class);
                startActivity(mIntent);
                break;

        }
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the ID can be read directly without
     * a request.
     */
    private void picDeviceID() {

        // Runtime permissions are only requested from Android 6.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            checkAndRequestPermissions();

        } else {
            getDeviceID();

        }


    }

    /**
     * Reads the ID from TelephonyManager, which needs READ_PHONE_STATE; if it returns null,
     * deviceID no longer equals "any", so onClick goes on to validation.
     */
    private void getDeviceID(){
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));


            deviceID = telephonyManager.getDeviceId();

    }

    /**
     * Collects each missing permission and asks for all of them in one request; it returns true
     * only when both contacts and phone state are already granted.
     */
    private  boolean checkAndRequestPermissions() {
        int permissionReadContact = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        int readPhoneState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        // Phone state alone is enough to read the ID, so it is read here even when the contacts
        // permission is still missing.
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        } else {
            getDeviceID();
        }
        if (permissionReadContact != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        boolean allGranted=true;
        // When both permissions are granted the ID is read a second time here, giving the same
        // value.
        if (!listPermissionsNeeded.isEmpty()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_CODE_ASK_PERMISSIONS);


            }
            allGranted=false;
        }
        else
        {
            allGranted=true;
            getDeviceID();
        }

        return allGranted;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) {

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            Log.e("msg", "storage granted");

                        }
                    } else if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "call granted");
                        getDeviceID();

                        }
                    }
                }
            }
        }

    }




    /**
     * Sends the trimmed credentials and the device ID; the success branches read the fields again
     * rather than these arguments, so the text on screen when the response arrives is what gets
     * saved or passed on.
     */
    private void GetLoginInfo(String userName, String password,final String deviceID) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        restService.getLoginInfo(userName, password,deviceID, new RestCallback<LoginOTPVerifuy>() {
            @Override
            public void success(LoginOTPVerifuy loginCheck) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Status "0" means a rejected login: both fields are cleared, so the remembered
                // user name prefilled by initUI is lost as well.
                if (loginCheck.getResponseStatus().equals("0")) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", "you have entered a wrong username password..try again...! ");
                    mEditText_username.setText("");
                    mEditText_password.setText("");
                } else if(loginCheck.getResponseStatus().equals("2")){
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    DisplayOTPDialog(mEditText_username.getText().toString().trim(),mEditText_password.getText().toString().trim(),deviceID);

                }
                else {

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // Any other status is success; "userName" written here is the key that
                    // checkUserLoggedIn uses to skip this screen next time.
                    prefs.saveToPrefs(mContext, "user", mEditText_username.getText().toString().trim());
                    prefs.saveToPrefs(mContext, "userId", loginCheck.getData().getId());
                    prefs.saveToPrefs(mContext, "userType", loginCheck.getData().getUserType());
                    prefs.saveToPrefs(mContext, "userName", mEditText_username.getText().toString().trim());
                    prefs.saveToPrefs(mContext, "password", mEditText_password.getText().toString().trim());
                    prefs.saveToPrefs(mContext, "farmName", loginCheck.getData().getFirmName());
                    prefs.saveToPrefs(mContext, "apiKey", loginCheck.getData().getApiKey());
                    prefs.saveToPrefs(mContext, "ownername", loginCheck.getData().getOwnerName());


                    navigateTODashboard();

                }
            }

            // Invalid responses and failures leave the form as it was so the user can retry;
            // failure also shows the error text as a toast.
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
     * Applies the same exact "Retailer" test as checkUserLoggedIn, using the "userType" value just
     * saved.
     */
    private void navigateTODashboard() {

        if (prefs.getFromPrefs(mContext, "userType", "").equals("Retailer")) {
            Intent loginIntent=new Intent(this, DashBoardFragment.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
        }
        else
        {
            Intent loginIntent=new Intent(this, DistributerDashBoard.class);
            startActivity(loginIntent);
        }


    }


    /**
     * Builds an OTP dialog that is not cancelable but can be closed with the back key; resend and
     * the status text are hidden, so verifying is the only action.
     */
    private void DisplayOTPDialog(final String userName,final String passWord,final String deviceID) {

        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm OTP")
                .setCancelable(false)
                .setView(dialogLayout);
        mVerifyOtpBtn = (Button) dialogLayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialogLayout.findViewById(R.id.otpET);
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        mResendOtpBtn = (Button) dialogLayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = (TextView) dialogLayout.findViewById(R.id.otpVerificationTV);
        mResendOtpBtn.setVisibility(View.GONE);
        mOtpVerificationTV.setVisibility(View.GONE);
        final AlertDialog alert = builder.create();
        // The input type is set twice, and this later call wins, so the OTP field shows a numeric
        // keyboard.
        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApplicationConstant.hideKeypad(LoginActivity.this);
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {

                    final ProgressDialog pDialog = CustomProgressDialog.ctor(LoginActivity.this);
                    pDialog.show();

                    // Sends the credentials captured when the dialog was built, not the current
                    // fields, together with the typed OTP.
                    restService.verifyLoginOTP(  userName,passWord,deviceID,mOtpET.getText().toString().trim(),new RestCallback<LoginOTPVerifuy>() {
                        @Override
                        public void success(final LoginOTPVerifuy loginCheck) {

                            // A wrong OTP clears the login fields but leaves this dialog open for
                            // another try.
                            if (loginCheck.getResponseStatus().equals("0")) {
                                ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", "you have entered a wrong OTP..try again...! ");
                                mEditText_username.setText("");
                                mEditText_password.setText("");
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                            else if(loginCheck.getResponseStatus().equals("2")){
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                // Status "2" stacks a new OTP dialog on top of this one, which
                                // stays open behind it.
                                DisplayOTPDialog(userName,passWord,deviceID);

                            }
                            else  {

                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                                // Success stores "supportNumber" in place of the "farmName"
                                // written by the password-only path; every other session key
                                // matches.
                                prefs.saveToPrefs(mContext, "user", userName);
                                prefs.saveToPrefs(mContext, "userId", loginCheck.getData().getId());
                                prefs.saveToPrefs(mContext, "userType", loginCheck.getData().getUserType());
                                prefs.saveToPrefs(mContext, "userName", userName);
                                prefs.saveToPrefs(mContext, "password", passWord);
                                prefs.saveToPrefs(mContext, "supportNumber", loginCheck.getData().getSupportNo());
                                prefs.saveToPrefs(mContext, "apiKey", loginCheck.getData().getApiKey());
                                prefs.saveToPrefs(mContext, "ownername", loginCheck.getData().getOwnerName());

                                // The dialog is closed before navigating, so it does not stay open
                                // over this screen.
                                alert.dismiss();

                                navigateTODashboard();

                            }
                        }

                        // Both invalid and failure only hide the progress spinner and show no
                        // message, leaving the OTP dialog open.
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

        // Back closes the OTP dialog even though it is not cancelable, returning to the login
        // form; the key is reported as handled and no further back action runs.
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
        alert.show();

    }


}
