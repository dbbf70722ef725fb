/*
 * Screen for registering a new money-transfer beneficiary. On open it fetches the master bank list
 * and fills a dropdown, so picking a bank copies its IFSC code into the form and records its bank
 * id in BANKID. The validate label looks the account up by number and IFSC and fills in the
 * holder's name. The add button checks the form fields in order and sends them with the stored
 * user name, password and remitter mobile. Colours are read from shared preferences each time the
 * screen resumes, and every service reply arrives through a RestCallback that closes its own
 * progress dialog.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details.AccountDetailsByIFSC;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.add_beneficiary.AddBeneficiaryEko;
import com.lanbefen.portal_paymentbird.pojo.master_ifsc.MasterIFSCData;
import com.lanbefen.portal_paymentbird.pojo.master_ifsc.MasterIfsc;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEKOMoneyTransferRTM;
import com.lanbefen.portal_paymentbird.utils.RestServiceEkoMoneyTransfer;

import java.util.ArrayList;
import java.util.List;

public class MoneyAddBeneficiaryEko extends AppCompatActivity implements View.OnClickListener {
    private EditText mEdBeneficiaryName, mEdBankAccountNumber,mEdBenMobile, mEdIfscCode;
    private ScrollView mTopLayout;
    private TextView mTxtValidate;
    private AutoCompleteTextView mSpinnerMasterBankList;
    private Button mBtnAddBeneficary;
    /**
     * Bank id sent with a new beneficiary; onItemClick replaces it with the id of the bank
     * picked in the dropdown. Until a pick is made it is null and the beneficiary is added by IFSC
     * alone, without a bank id.
     */
    String BANKID = null;
    RestServiceEkoMoneyTransfer restService = new RestServiceEkoMoneyTransfer();
    String[] transferType = {"IMPS", "NEFT"};
    /**
     * Master bank list from the last successful GetMasterIfsc reply, sorted by name.
     */
    private List<MasterIFSCData> masterBankLIst = new ArrayList<>();
    PrefUtils prefs;
    Context mContext;
    Toolbar toolbar;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_add_beneficary_eko);
        // bindViews has to run here because the colour methods called from onResume use mContext,
        // toolbar, relativeLayout and the button and label views, which bindViews sets; Android
        // always calls onCreate before onResume.
        bindViews();
    }

    @Override
    protected void onResume() {
        // Colours are reapplied on every resume, so a theme change made on another screen shows as
        // soon as the user comes back here.
        RefreshColor();
        ChangeBackgroundColor();
        super.onResume();
    }

    /**
     * Paints the add button and the validate label with the saved theme colour, or with
     * colorPrimary when no "mythemeColor" key exists; contains is checked first because getInt's
     * fallback of 0 would be a fully transparent colour.
     */
    private void RefreshColor() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        if (prefs.contains("mythemeColor")) {
            int theme_color = prefs.getInt("mythemeColor", 0);
            SetIconColorTint(mBtnAddBeneficary, mTxtValidate, theme_color);

        } else {
            SetIconColorTint(mBtnAddBeneficary, mTxtValidate, ContextCompat.getColor(mContext, R.color.colorPrimary));

        }
        Boolean switchPrefDark = prefs.getBoolean("theme_switch", false);
        if (switchPrefDark) {

        } else {
        }

    }

    private void SetIconColorTint(Button mButtonTintSummary, TextView mTxtValidate, int theme_color) {
        mButtonTintSummary.setBackgroundColor(theme_color);
        mTxtValidate.setBackgroundColor(theme_color);
    }

    /**
     * Applies the saved theme colour to the toolbar, the status bar and the recents-screen task
     * entry, the last two only from Lollipop where those calls exist. Without a saved colour only
     * the status bar is set, to colorPrimary, and the toolbar keeps its layout colour. Finally the
     * page background becomes dark_theme or white from the "theme_switch" flag, which defaults to
     * false.
     */
    public void ChangeBackgroundColor() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        if (prefs.contains("mythemeColor")) {
            int theme_color = prefs.getInt("mythemeColor", 0);

            toolbar.setBackgroundColor(theme_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // The system-bar flag must be set and translucency cleared, otherwise
                // setStatusBarColor has no visible effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.setStatusBarColor(theme_color);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                String nameapp = getString(R.string.app_name);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                ActivityManager.TaskDescription taskDescription =
                        new ActivityManager.TaskDescription(nameapp, bitmap, theme_color);
                setTaskDescription(taskDescription);
            }


        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }


        }
        Boolean switchPrefDark = prefs.getBoolean("theme_switch", false);
        if (switchPrefDark) {

            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {

            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }

    private void bindViews() {
        // The activity itself is kept rather than the application context, because the progress
        // dialogs built from mContext need an activity window to show in.
        mContext = MoneyAddBeneficiaryEko.this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Add Beneficiary");
        relativeLayout=(RelativeLayout) findViewById(R.id.layout);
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
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mTxtValidate.setOnClickListener(this);
        mBtnAddBeneficary.setOnClickListener(this);
        // The beneficiary mobile field starts with the stored "eco_mobile" value, the same number
        // sent as the remitter mobile in every request; it starts empty when none is stored.
        mEdBenMobile.setText(PrefUtils.getFromPrefs(mContext, "eco_mobile", ""));

        // The bank list is requested once per activity creation, not on each resume.
        GetMasterIFSC();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddBeneficary:
                // Fields are checked in the order name, mobile, account number, IFSC, and only the
                // first empty one gets an error. For example, with name and mobile filled but the
                // account blank, only the account field is marked and nothing is sent. Values are
                // trimmed first, so input of only spaces counts as empty.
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
                            // add beneficary
                            if (BANKID != null){
                                // Sends the current BANKID together with the trimmed form values.
                                addBeneficarynew(BANKID, mEdBeneficiaryName.getText().toString().trim(), mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim(), "", mEdBenMobile.getText().toString().trim());
                            }
                            else{
                                addBeneficary(mEdBeneficiaryName.getText().toString().trim(), mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim(), "", mEdBenMobile.getText().toString().trim());
                            }
                        }
                    }
                }

                break;
            case R.id.txtValidate:

                // No emptiness check happens before this call; the trimmed account number and IFSC
                // go to the service as they are.
                getAcountDetails(mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim());

                break;
            default:
                break;
        }
    }

    /**
     * Looks the account up with the stored user name, password and remitter mobile. invalid and
     * failure only close the progress dialog, leaving the form unchanged and showing no message.
     */
    private void getAcountDetails(String account, String Ifsc) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.validateBeneficiary(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext, "eco_mobile", ""), account, Ifsc, new RestCallback<AccountDetailsByIFSC>() {
            @Override
            public void success(AccountDetailsByIFSC acountdetailsByIFSC) {
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The comparison is exact and case-sensitive, so any other status text goes to the
                // message dialog with the reply's status as title and remarks as text.
                if ((acountdetailsByIFSC.getStatus().equals("Success"))) {
                    mEdBankAccountNumber.setText(acountdetailsByIFSC.getData().getAccount());
                    mEdBeneficiaryName.setText(acountdetailsByIFSC.getData().getRecipientName());
                    // The IFSC written back is the one that was sent, not a value from the reply.
                    mEdIfscCode.setText(Ifsc);
                    mEdBeneficiaryName.setVisibility(View.VISIBLE);

                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEko.this, acountdetailsByIFSC.getStatus(), acountdetailsByIFSC.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Starts the bank list request and attaches the click listener straight away; the request
     * returns later, so the list and the adapter are filled only when its success callback runs.
     */
    private void GetMasterIFSC() {
        getMasterIFscFromService();
        // Set On Selected
        mSpinnerMasterBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The tapped suggestion's IFSC code goes into the IFSC field and its bank id into
                // BANKID, which addBeneficarynew later sends.
                MasterIFSCData bank = (MasterIFSCData) parent.getItemAtPosition(position);
                mEdIfscCode.setText(bank.getIfscCode());
                BANKID = bank.getBank_ID();

            }

        });
    }

    /**
     * Hides the keyboard, shows a progress dialog and asks the RTM service for the master IFSC
     * list with the stored credentials. On "Success" the list is stored, passed to
     * filterDataAlphabeticaly and bound to the dropdown with the spinner item layouts; any other
     * status shows a "No Master IFSC Found" dialog. failure also toasts the error text, while
     * invalid only closes the progress dialog.
     */
    private void getMasterIFscFromService() {

        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        RestServiceEKOMoneyTransferRTM restServiceEKOMoneyTransferRTM = new RestServiceEKOMoneyTransferRTM();
        restServiceEKOMoneyTransferRTM.GetMasterIfsc(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), new RestCallback<MasterIfsc>() {
            @Override
            public void success(MasterIfsc masterIfsc) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                if ((masterIfsc.getStatus().equals("Success"))) {
                    masterBankLIst = masterIfsc.getData();
                    ApplicationConstant.filterDataAlphabeticaly(masterBankLIst);
                    ArrayAdapter<MasterIFSCData> adapter1 = new ArrayAdapter<MasterIFSCData>(
                            MoneyAddBeneficiaryEko.this, R.layout.simple_spinner_item, masterIfsc.getData());
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerMasterBankList.setAdapter(adapter1);
                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEko.this, "Failed", "No Master IFSC Found");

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
     * Registers the beneficiary with the given bank id. The stored user name, password and
     * remitter mobile identify the sender, and the form's name, account, IFSC and mobile describe
     * the beneficiary.
     */
    private void addBeneficarynew(String BankId, String benName, String acountNumber, String ifscCode, String accountType, String mobileNumber) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();


        restService.addBeneficaryEkonew(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "eco_mobile", ""), benName, acountNumber, ifscCode, mobileNumber, BankId, new RestCallback<AddBeneficiaryEko>() {
                    @Override
                    public void success(AddBeneficiaryEko addBeneficiaryEko) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // A data status of 0 counts as added; any other value shows the data
                        // message in an "Error" dialog. The Integer is unboxed, so every
                        // successful reply is expected to carry data with a status.
                        if ((addBeneficiaryEko.getData().getStatus()).intValue() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MoneyAddBeneficiaryEko.this);
                            builder.setMessage(addBeneficiaryEko.getRemarks());
                            builder.setCancelable(true);
                            builder.setTitle(addBeneficiaryEko.getStatus());
                            builder.setPositiveButton("Okay",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // Confirming closes the dialog and finishes the
                                            // activity, returning to the screen that opened it;
                                            // dismissing with back leaves the form open, since
                                            // only the button calls finish.
                                            dialog.cancel();

                                            finish();
                                        }
                                    });
                            final AlertDialog alert11 = builder.create();

                            alert11.show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEko.this,"Error",  addBeneficiaryEko.getData().getMessage());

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
                        // Network or service errors appear as a long toast, while invalid replies
                        // close the progress dialog without any message.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Same flow and result handling as addBeneficarynew, but calls addBeneficaryEko, which takes
     * no bank id.
     */
    private void addBeneficary(String benName, String acountNumber, String ifscCode, String accountType, String mobileNumber) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();


        restService.addBeneficaryEko(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "eco_mobile", ""), benName, acountNumber, ifscCode, mobileNumber, new RestCallback<AddBeneficiaryEko>() {
                    @Override
                    public void success(AddBeneficiaryEko addBeneficiaryEko) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        if ((addBeneficiaryEko.getData().getStatus()).intValue() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MoneyAddBeneficiaryEko.this);
                            builder.setMessage(addBeneficiaryEko.getRemarks());
                            builder.setCancelable(true);
                            builder.setTitle(addBeneficiaryEko.getStatus());
                            builder.setPositiveButton("Okay",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();

                                            finish();
                                        }
                                    });
                            final AlertDialog alert11 = builder.create();

                            alert11.show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyAddBeneficiaryEko.this,"Error",  addBeneficiaryEko.getData().getMessage());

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
}
