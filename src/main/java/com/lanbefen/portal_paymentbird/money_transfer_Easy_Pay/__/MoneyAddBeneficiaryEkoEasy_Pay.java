/*
 * Lets the user register a bank beneficiary for the sender whose mobile number arrives in the
 * "Ezmobile_no" intent extra. onCreate binds the views and at once requests the master bank list,
 * which fills the auto-complete field so that picking a bank writes its IFSC code into the IFSC
 * box. The validate text sends the account number and IFSC to the service and, on success, copies
 * the returned remarks into the name field. The add button checks that every field is non-empty,
 * then posts the beneficiary. onResume reads the stored theme colour and switch to tint the
 * button, validate text, toolbar, status bar and background.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.add_ben_account_verify.AccountVeryfyEz;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.addbene_ez.AddBeneEz;
import com.lanbefen.portal_paymentbird.pojo.master_ifsc.MasterIFSCData;
import com.lanbefen.portal_paymentbird.pojo.master_ifsc.MasterIfsc;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

import java.util.ArrayList;
import java.util.List;

public class MoneyAddBeneficiaryEkoEasy_Pay extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    PrefUtils prefs;
    private ScrollView mTopLayout;
    /**
     * Shared by the master-list, validation and add requests; each call is sent the stored user
     * name and password plus its own callback.
     */
    RestServiceEasy_Pay_MoneyTransfer restService = new RestServiceEasy_Pay_MoneyTransfer();
    private EditText mEdBenMobile, mEdBankAccountNumber, mEdIfscCode, mEdBeneficiaryName;
    private Button mBtnAddBeneficary;
    private TextView mTxtValidate;
    Toolbar toolbar;
    RelativeLayout relativeLayout;
    private AutoCompleteTextView mSpinnerMasterBankList;

    /**
     * Starts empty and is replaced by the server list only on a successful master-IFSC response,
     * so a bank picked before that response finds no IFSC to copy.
     */
    private List<MasterIFSCData> masterBankLIst = new ArrayList<>();
    /**
     * Sender mobile number, set from the launching intent in bindViews and sent with both the
     * validation and add requests; it becomes null when the extra is absent.
     */
    String Ezmobile_no = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_add_beneficary_eko);
        bindViews();
    }

    @Override
    protected void onResume() {
        // Colours are read from preferences on every resume, so a theme change made on another
        // screen shows up when the user returns here.
        RefreshColor();
        ChangeBackgroundColor();
        super.onResume();
    }

    /**
     * Relies on mContext, which bindViews sets during onCreate, so it can only run after onCreate.
     * The default of 0 passed to getInt is never used because contains is checked first; without a
     * saved colour the app's colorPrimary is used.
     */
    private void RefreshColor() {
        SharedPreferences prefsnew = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (prefsnew.contains("mythemeColor")) {
            int color_primary = prefsnew.getInt("mythemeColor", 0);
            SetIconColorTint(mBtnAddBeneficary, mTxtValidate, color_primary);
        } else {
            SetIconColorTint(mBtnAddBeneficary, mTxtValidate, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        String theme = "theme_switch";
        boolean themeValue = prefsnew.getBoolean(theme, false);
        if (themeValue) {
        }
    }

    /**
     * Both views get the same solid colour, which replaces whatever background drawable they had
     * in the layout.
     */
    private void SetIconColorTint(Button mButtonTintSummary, TextView mTxtValidate, int mColor) {
        mButtonTintSummary.setBackgroundColor(mColor);
        mTxtValidate.setBackgroundColor(mColor);

    }

    /**
     * With a saved colour, the toolbar, the status bar on API 21+ and the recents-screen task
     * entry all take that colour. Without one, only the status bar gets colorPrimary and the
     * toolbar keeps its layout colour. The root layout is then painted from the theme_switch flag,
     * whichever colour branch ran.
     */
    public void ChangeBackgroundColor() {

        SharedPreferences prefsnew = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (prefsnew.contains("mythemeColor")) {
            int color_primary = prefsnew.getInt("mythemeColor", 0);
            toolbar.setBackgroundColor(color_primary);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // The status bar colour is drawn only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set and the translucent flag is cleared; otherwise setStatusBarColor has no
                // visible effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color_primary);

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The recents-screen entry is built from the app name, the launcher icon and the
                // saved colour.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name),
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher),
                        color_primary);
                setTaskDescription(taskDesc);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }
        }

        String theme = "theme_switch";
        boolean themeValue = prefsnew.getBoolean(theme, false);
        if (themeValue) {
            // theme_switch defaults to false, so the white background is used when the key was
            // never saved.
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    private void bindViews() {

        // Must be set first, because RefreshColor, the colour lookups and every request read
        // mContext.
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Add Beneficiary");
        Ezmobile_no = getIntent().getStringExtra("Ezmobile_no");
        relativeLayout = (RelativeLayout) findViewById(R.id.layout);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        }
        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mSpinnerMasterBankList = (AutoCompleteTextView) findViewById(R.id.spinnerMasterBankList);
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBenMobile = (EditText) findViewById(R.id.edBenMobile);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mTxtValidate = (TextView) findViewById(R.id.txtValidate);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        mBtnAddBeneficary = (Button) findViewById(R.id.btnAddBeneficary);
        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mTxtValidate.setOnClickListener(this);
        mBtnAddBeneficary.setOnClickListener(this);


        // The mobile field is filled from the intent and then hidden. The add button's mobile
        // check therefore passes only when the extra was present, since setting null text leaves
        // the field empty.
        mEdBenMobile.setText(Ezmobile_no);
        mEdBenMobile.setVisibility(View.GONE);

        // Starts the bank-list request as soon as the screen opens and installs the bank-pick
        // listener.
        GetMasterIFSC();
    }


    @Override
    public void onClick(View v) {

        // Add checks name, mobile, account number and IFSC in that order and stops at the first
        // empty one, putting the error on that field. The mobile, account and IFSC errors are
        // cleared as each passes, but the name error is not cleared here. Example: with a name and
        // mobile but no account, only the account field gets an error and no request is sent.
        switch (v.getId()) {
            case R.id.btnAddBeneficary:
                if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
                    mEdBeneficiaryName.setError("Enter Beneficary Name");
                } else if (TextUtils.isEmpty(mEdBenMobile.getText().toString().trim())) {
                    mEdBenMobile.setError("Enter Mobile");
                } else {
                    mEdBenMobile.setError(null);
                    if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
                        mEdBankAccountNumber.setError("Enter Acount Number");
                    } else {
                        mEdBankAccountNumber.setError(null);
                        if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                            mEdIfscCode.setError("Enter IFSC Code");
                        } else {
                            mEdIfscCode.setError(null);
                            addBeneficary(mEdBeneficiaryName.getText().toString().trim(), mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim(), "", mEdBenMobile.getText().toString().trim());
                        }
                    }
                }

                break;
            // Validation sends whatever is in the account and IFSC fields, even when they are
            // empty; no local check runs before the request.
            case R.id.txtValidate:
                getAcountDetails(mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim());
                break;
        }
    }

    /**
     * ifsc is final so the callback can write it back into the IFSC field. Every outcome dismisses
     * the spinner. Only the exact, case-sensitive status "Success" fills the form. Any other
     * status shows a dialog with the status as title and the remarks as message. invalid closes
     * the spinner and shows nothing; failure also shows the error text as a long toast.
     */
    private void getAcountDetails(String acountNumber, final String ifsc) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.validateBeneficiary_Easy_Pay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),Ezmobile_no, acountNumber, ifsc, new RestCallback<AccountVeryfyEz>() {
            @Override
            public void success(AccountVeryfyEz acountdetailsByIFSC) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (acountdetailsByIFSC.getStatus().equals("Success")) {

                    // On success the remarks text becomes the beneficiary name and the field is
                    // made visible, so the user can press add without typing a name.
                    mEdBeneficiaryName.setText(acountdetailsByIFSC.getRemarks());
                    mEdIfscCode.setText(ifsc);
                    mEdBeneficiaryName.setVisibility(View.VISIBLE);

                } else {

                    ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEkoEasy_Pay.this, acountdetailsByIFSC.getStatus(), acountdetailsByIFSC.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The listener matches on the text now shown in the field, trimmed and compared
     * case-insensitively against each bank name, rather than on the clicked position. Every match
     * overwrites the IFSC field, so with duplicate names the last entry in masterBankLIst wins.
     * Example: with "ABC Bank" then "abc bank ", picking either fills the second one's IFSC.
     */
    private void GetMasterIFSC() {
        getMasterIFscFromService();
        mSpinnerMasterBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                final String bankname = mSpinnerMasterBankList.getText().toString().trim();
                for (int i = 0; i < masterBankLIst.size(); i++) {

                    if (bankname.equalsIgnoreCase(masterBankLIst.get(i).getBankName().trim())) {

                        mEdIfscCode.setText(masterBankLIst.get(i).getIfscCode());

                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard and shows a spinner while the request runs. On status "Success" the
     * received list is stored, passed to filterDataAlphabeticaly and used to back the
     * auto-complete adapter. Any other status shows a fixed failure dialog. failure also shows the
     * error text as a long toast, while invalid only closes the spinner.
     */
    private void getMasterIFscFromService() {
        ApplicationConstant.hideKeypad(MoneyAddBeneficiaryEkoEasy_Pay.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(MoneyAddBeneficiaryEkoEasy_Pay.this);
        pDialog.show();
        restService.GetMasterIfscEzPay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), new RestCallback<MasterIfsc>() {
            @Override
            public void success(MasterIfsc masterIfsc) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (masterIfsc.getStatus().equals("Success")) {
                    // Stored before the adapter is built, so the pick listener can look up IFSC
                    // codes by bank name.
                    masterBankLIst = masterIfsc.getData();
                    ApplicationConstant.filterDataAlphabeticaly(masterBankLIst);
                    ArrayAdapter<MasterIFSCData> adapter = new ArrayAdapter<>(MoneyAddBeneficiaryEkoEasy_Pay.this, R.layout.simple_spinner_item, masterIfsc.getData());
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerMasterBankList.setAdapter(adapter);

                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEkoEasy_Pay.this, "Failed", "No Master IFSC Found");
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
     * Hides the keyboard and sends the sender number from Ezmobile_no together with the
     * beneficiary name, account, IFSC and the mobile from the hidden field. A response status of
     * "1", compared case-insensitively, counts as success.
     */
    private void addBeneficary(String benName, String acountNumber, String ifscCode, String accountType, String mobileNumber) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        restService.addBeneficaryEko_EasyPay(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),Ezmobile_no, benName, acountNumber, ifscCode, mobileNumber, new RestCallback<AddBeneEz>() {
            @Override
            public void success(AddBeneEz addBeneficiaryEko) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                if (addBeneficiaryEko.getResponseStatus().equalsIgnoreCase("1")) {
                    mEdBeneficiaryName.setText("");
                    // The typed fields are cleared on success; the hidden mobile field gets the
                    // sender's number back, so a further add from this screen passes its check.
                    mEdBenMobile.setText(Ezmobile_no);
                    mEdBankAccountNumber.setText("");
                    mEdIfscCode.setText("");
                    ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEkoEasy_Pay.this, "Success", "Beneficairy Registered successfully");
                } else {
                    // For any status other than "1", the remarks become the dialog title and the
                    // data the message.
                    ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEkoEasy_Pay.this, addBeneficiaryEko.getRemarks(), addBeneficiaryEko.getData());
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
                // Unlike invalid, a transport failure also shows its error text to the user.
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
