/*
 * Lists the sender's saved beneficiaries for this money-transfer service, shows the balance and
 * remittance limit, and offers transfer, validate, delete-with-OTP and history actions against
 * RestServiceSPaisa. Every request reads the stored userName, password and senderMobile through
 * PrefUtils and reports back through a RestCallback with success, invalid and failure branches.
 * onResume reloads the list with getBeneficaryList, which replaces the shared beneficiary field
 * and binds a new BenefiacryAdapter. Row buttons index that same field by position to open the
 * transfer dialog, validate a beneficiary or start a deletion that finishes in the OTP dialog.
 * Transfers and confirmed OTPs call getBeneficaryList again, so the list and limits update in
 * place.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history.SPaisaMoneyHistory;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.Beneficiary;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceSPaisa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen that hosts the beneficiary list and its dialogs; the dialog views are held in fields that
 * each new dialog overwrites.
 */
public class ViewBeneficaryListActivitySPaisa extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout balancLayout;
    Context mContext;
    PrefUtils prefs;
    Toolbar toolbar;
    private SwipeMenuListView mListView;
    private TextView mTxtEmptyView;
    private ProgressBar mProgressabr;
    /**
     * Current beneficiaries; getBeneficaryList replaces the whole object, and the adapter rows and
     * getMoneyHistory read it, so they all see the same list after each load.
     */
    List<Beneficiary> beneficiary = new ArrayList<>();
    /**
     * Shared client for list, transfer, delete and validate calls; the OTP, resend and history
     * paths build their own instances instead.
     */
    RestServiceSPaisa restService = new RestServiceSPaisa();
    private Spinner mSpinnerTransferType;
    private EditText mEditAcountNumber;
    private EditText mEditAcHolderName;
    private EditText mEditAmount;
    private Button mBtnTransfer;
    /**
     * Spinner choices; the selected text is sent as the transfer mode, so these strings must match
     * what the transfer endpoint accepts.
     */
    String[] transferType = {"IMPS", "NEFT"};
    private Button mVerifyOtpBtn;
    private EditText mOtpET;
    private Button mResendOtpBtn;
    private TextView mOtpVerificationTV;
    /**
     * Target value for the OTP countdown; the resend button is enabled once timerCounter reaches
     * it.
     */
    int sec = 0;
    /**
     * Seconds left on the OTP countdown; DisplayOTPDialog resets it to 61 each time the dialog
     * opens.
     */
    int timerCounter = 61;
    private TextView mTxtBalance, mTxtRemitanceLimit;
    /**
     * Bound to R.id.top; ChangeBackgroundColor paints it for the light or dark theme.
     */
    RelativeLayout relativeLayout;
    private RelativeLayout topLayout;

    /**
     * Only binds views and the toolbar here; data loading is left to onResume, so it also runs on
     * every return to this screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_benefiary_main_spaisa);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        mProgressabr = (ProgressBar) findViewById(R.id.progressabr);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");
        setSupportActionBar(toolbar);
        // The toolbar back arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        balancLayout = (LinearLayout) findViewById(R.id.balancLayout);
        balancLayout.setVisibility(View.VISIBLE);
        mTxtBalance = (TextView) findViewById(R.id.txtBalance);
        mTxtRemitanceLimit = (TextView) findViewById(R.id.txtRemitanceLimit);
       relativeLayout = (RelativeLayout) findViewById(R.id.top);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);


        // Shows the balance and limit passed in by the launching screen until the first server
        // reply replaces them; a missing extra makes string concatenation print the word null.
        DisplayLimit(getIntent().getStringExtra("MoneyBalance"), getIntent().getStringExtra("RemLimit"));
    }

    /**
     * Writes both labels in one step; it is reused with fresh server values after each list load
     * that has entries.
     */
    private void DisplayLimit(String moneyBalance, String remLimit) {
        mTxtBalance.setText("Available Balance :  " + moneyBalance);
        mTxtRemitanceLimit.setText("Available Limit :  " + remLimit);
    }

    /**
     * Applies the saved theme color to the toolbar, status bar and recents entry, then sets the
     * page background from the dark-theme switch.
     */
    public void ChangeBackgroundColor() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // A saved color is only used when the key exists, so a stored value of 0 still counts as
        // chosen rather than falling back to the default.
        if (sharedPreferences.contains("mythemeColor")) {

            int color = sharedPreferences.getInt("mythemeColor", 0);

            toolbar.setBackgroundColor(color);

            // Status-bar coloring needs API 21; the flags are set so the window draws the bar
            // background instead of leaving it translucent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Recents entry shows the app name, launcher icon and the chosen color.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), color);
                setTaskDescription(taskDesc);
            }
        } else {
            // Without a saved color only the status bar is reset to colorPrimary; the toolbar
            // keeps its layout color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }


        }

        // Background choice is independent of the color key above, so it is applied in both cases.
        boolean YesDarkTheme = sharedPreferences.getBoolean("theme_switch", false);
        if (YesDarkTheme) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /* Transfer to beneficary dialog */
    private void transferMoney(final Beneficiary datum) {
        // Builds a non-cancelable dialog prefilled with the beneficiary's name and account number;
        // the user enters an amount and picks IMPS or NEFT.
        final AlertDialog alert;
        View dialoglayout = getLayoutInflater().inflate(R.layout.money_transfer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Money Transfer").setCancelable(false).setView(dialoglayout);

        mEditAcountNumber = (EditText) dialoglayout.findViewById(R.id.editAcountNumber);
        mEditAcHolderName = (EditText) dialoglayout.findViewById(R.id.editAcHolderName);
        mEditAmount = (EditText) dialoglayout.findViewById(R.id.editAmount);
        mSpinnerTransferType = (Spinner) dialoglayout.findViewById(R.id.spinnerTransferType);
        mBtnTransfer = (Button) dialoglayout.findViewById(R.id.btnTransfer);
        // Number-only input, so the keyboard offers digits and the amount is a whole number.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

        mEditAcHolderName.setText(datum.getBeneficiaryName());
        mEditAcountNumber.setText(datum.getAccountNumber());

        // The dialog is created before the click listener so the success callback can dismiss it.
        alert = builder.create();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, transferType);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(spinnerArrayAdapter);


        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(ViewBeneficaryListActivitySPaisa.this);

                final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivitySPaisa.this);
                pDialog.show();
                // Sends the beneficiary's code and IFSC from the list entry, not the text fields,
                // so edits to name or account number on screen have no effect on the request.
                restService.transferMoney(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), datum.getBeneficiaryCode(), datum.getIFSC(), mEditAmount.getText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString().trim(), new RestCallback<MoneyTransferSPaisa>() {
                    @Override
                    public void success(MoneyTransferSPaisa moneyTransferSPaisa) {
                        // Only the exact status "Success" closes the dialog and reloads the list,
                        // which also refreshes balance and limit; any other status leaves the
                        // dialog open for another try.
                        if (moneyTransferSPaisa.getStatus().equals("Success")) {
                            alert.dismiss();
                            getBeneficaryList();
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Success", moneyTransferSPaisa.getRemarks());
                        } else {
                            // Server remarks explain the rejection; the dialog stays up with the
                            // entered amount.
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Failed", moneyTransferSPaisa.getRemarks());
                        }

                        // The progress dialog is closed after the result dialog is queued, on
                        // every branch.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, "Invalid answer from the server", Toast.LENGTH_LONG).show();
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
        });

        // The dialog is not cancelable, so the back key is caught here, closes it and is consumed
        // so the activity itself stays open.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });

        alert.show();
    }

    /* delete Beneficary*/
    private void deleteBeneficary(final Beneficiary beneficiary) {
        // Uses the inline progress bar rather than a modal dialog while the delete request runs.
        mProgressabr.setVisibility(View.VISIBLE);
        restService.deleteBeneficary(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), beneficiary.getBeneficiaryCode(), beneficiary.getAccountType(), beneficiary.getIFSC(), new RestCallback<AddBeneficaryResponse>() {
            @Override
            public void success(AddBeneficaryResponse addBeneficaryResponse) {
                // A successful delete request does not remove the entry yet; it returns an OTC
                // reference that must be confirmed with an OTP.
                if (addBeneficaryResponse.getStatus().equals("Success")) {
                    mProgressabr.setVisibility(View.GONE);
                    // Passes that reference and the stored sender mobile to the OTP dialog, whose
                    // verify call completes the removal and reloads the list.
                    DisplayOTPDialog(addBeneficaryResponse.getData().getOTCRef(), prefs.getFromPrefs(mContext, "senderMobile", ""));
                } else {
                    mProgressabr.setVisibility(View.GONE);
                    // Server status is used as the dialog title and remarks as the message.
                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, addBeneficaryResponse.getStatus(), addBeneficaryResponse.getRemarks());
                }

            }

            @Override
            public void invalid() {
                // Invalid replies only hide the spinner; the user gets no message.
                mProgressabr.setVisibility(View.GONE);


            }

            @Override
            public void failure(String errorMessage) {
                // On network failure the list is hidden and the error goes into the empty-view
                // text; that view's visibility is left as it was.
                mProgressabr.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mTxtEmptyView.setText(errorMessage);
            }
        });
    }

    @Override
    protected void onResume() {
        // Theme is applied before the reload so colors are right while the progress bar shows; the
        // reload also picks up beneficiaries added on AddBeneficiarySPaisa.
        ChangeBackgroundColor();
        getBeneficaryList();
        super.onResume();
    }

    /* OTP confirmation dialog; resend is enabled once the countdown ends */
    private void DisplayOTPDialog(final String otcRefCode, final String senderMobile) {
        // Each call inflates a fresh layout and rebinds the OTP fields, so only the most recent
        // dialog's views are reachable through them.
        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alert;
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);
        mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = (TextView) dialoglayout.findViewById(R.id.otpVerificationTV);
        alert = builder.create();
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        // Timer is per dialog; it is cancelled when the countdown ends or when the dialog is
        // dismissed.
        final Timer t = new Timer();
        timerCounter = 61;


        // Resend starts disabled and grey until the countdown finishes.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        // Ticks right away and then every second; with timerCounter at 61 the first tick shows "0
        // :60" and the tick at about 60 s shows "0 :0".
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so view changes are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tick after "0 :0" sees timerCounter equal to sec, stops the timer
                        // and enables resend; the countdown is not restarted after a resend.
                        if (timerCounter == sec) {
                            t.cancel();
                            timerCounter = 0;
                            mResendOtpBtn.setClickable(true);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                // setBackgroundDrawable is used below API 16, where setBackground
                                // does not exist.
                                mResendOtpBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mResendOtpBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                            }
                            mResendOtpBtn.setEnabled(true);
                        } else {
                            // Decrement comes before the label update, so the shown number is the
                            // remaining seconds after this tick.
                            timerCounter--;
                            mOtpVerificationTV.setText("0 :" + String.valueOf(timerCounter));
                        }
                    }
                });
            }
        }, 0, 1000);

        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(ViewBeneficaryListActivitySPaisa.this);
                final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivitySPaisa.this);
                pDialog.show();


                // Resend reuses the OTC reference and mobile passed into this dialog, so the OTP
                // entered afterwards still verifies against the same reference.
                RestServiceSPaisa restService = new RestServiceSPaisa();
                restService.resendOTP(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), otcRefCode, senderMobile, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse registerResponse) {

                        // Both outcomes toast the server remarks; only success reloads the list.
                        if (registerResponse.getStatus().equals("Success")) {
                            Toast.makeText(mContext, registerResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                            getBeneficaryList();

                        } else {
                            Toast.makeText(mContext, registerResponse.getRemarks(), Toast.LENGTH_SHORT).show();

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
        });
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(ViewBeneficaryListActivitySPaisa.this);
                // Blank or whitespace-only input is rejected locally with a field error and no
                // request.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivitySPaisa.this);
                    pDialog.show();


                    RestServiceSPaisa restService = new RestServiceSPaisa();
                    // Verification pairs the trimmed OTP with the OTC reference from the delete
                    // response.
                    restService.verifyOTP(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), otcRefCode, mOtpET.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                        @Override
                        public void success(RechargeResponse rechargeResponse) {
                            // Success closes the dialog, which also stops the countdown through
                            // the dismiss listener, and reloads the list so the removed entry
                            // disappears.
                            if (rechargeResponse.getStatus().equals("Success")) {
                                Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                alert.dismiss();
                                getBeneficaryList();
                            } else {
                                ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Failed", rechargeResponse.getRemarks());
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


        // Stops the countdown whenever the dialog closes so the timer does not keep updating views
        // of a dialog that is gone.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                t.cancel();
            }
        });

        // Same back-key handling as the transfer dialog, since this dialog is also non-cancelable.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        alert.show();

    }

    /* get Beneficary list*/
    private void getBeneficaryList() {
        // Hides both list and empty text while loading, so only the progress bar shows until a
        // callback picks one.
        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        // Loads sender details, and the beneficiary list comes inside that response's data.
        restService.getUserDetails(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), new RestCallback<SpaisaMoneyLogin>() {
            @Override
            public void success(SpaisaMoneyLogin moneyLoginCheck) {

                mProgressabr.setVisibility(View.GONE);
                // Balance and limit labels are only refreshed when at least one beneficiary is
                // returned.
                if (moneyLoginCheck.getData().getBeneficiary().size() > 0) {
                    // Empties the old list object, which the previous adapter still holds, before
                    // the field points at the new list.
                    beneficiary.clear();
                    DisplayLimit(moneyLoginCheck.getData().getBalance(), moneyLoginCheck.getData().getRemitLimitAvailable());
                    // Field and adapter share one list object, so row clicks that index the field
                    // by position match what the row shows.
                    beneficiary = moneyLoginCheck.getData().getBeneficiary();
                    BenefiacryAdapter benefiacryAdapter = new BenefiacryAdapter(mContext, beneficiary);
                    mListView.setAdapter(benefiacryAdapter);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    // With an empty result the field keeps whatever it held before, because it is
                    // only reset inside the branch above.
                    mTxtEmptyView.setVisibility(View.VISIBLE);
                    mTxtEmptyView.setText("No Beneficiary found ..!");
                }

            }

            // Invalid replies and network failures show the same empty message as a list with no
            // entries.
            @Override
            public void invalid() {
                mProgressabr.setVisibility(View.GONE);
                mTxtEmptyView.setVisibility(View.VISIBLE);
                mTxtEmptyView.setText("No Beneficiary found ..!");

            }

            @Override
            public void failure(String errorMessage) {
                mProgressabr.setVisibility(View.GONE);
                mTxtEmptyView.setVisibility(View.VISIBLE);
                mTxtEmptyView.setText("No Beneficiary found ..!");
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Binds each beneficiary to a row showing account number, name and code, with validate,
     * transfer and delete actions.
     */
    class BenefiacryAdapter extends BaseAdapter {
        Context mContext;
        List<Beneficiary> beneficaryList;

        public BenefiacryAdapter(Context mContext, List<Beneficiary> beneficaryList) {
            this.mContext = mContext;
            this.beneficaryList = beneficaryList;
        }

        /**
         * Row count follows the list given at construction; getBeneficaryList swaps in a new
         * adapter rather than updating this one.
         */
        @Override
        public int getCount() {
            return beneficaryList.size();
        }

        @Override
        public Beneficiary getItem(int i) {
            return beneficaryList.get(i);
        }

        /**
         * Uses the position as the id, because the entries expose no numeric key in this code.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertview, ViewGroup viewGroup) {
            // Recycles row views; a new row builds a ViewHolder, which stores itself as the view's
            // tag.
            if (convertview == null) {
                convertview = View.inflate(getApplicationContext(), R.layout.beneficiary_row, null);
                // The constructed holder is not kept here because its constructor registers it
                // through setTag, where getTag finds it next.
                new ViewHolder(convertview);
            }
            ViewHolder holder = (ViewHolder) convertview.getTag();
            // Prefixing an empty string turns each value into text before setText.
            holder.mTxtAcountNumber.setText("" + beneficaryList.get(position).getAccountNumber());
            holder.mTxtName.setText("" + beneficaryList.get(position).getBeneficiaryName());
            // The bank-name view shows the beneficiary code.
            holder.mTxtBankName.setText("" + beneficaryList.get(position).getBeneficiaryCode());

            // Listeners are set on every bind so a recycled row acts on the entry it now shows;
            // position is captured as final for that reason.
            holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateBeneficiary(beneficiary.get(position));
                }
            });

            holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferMoney(beneficiary.get(position));
                }
            });

            holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteBeneficary(beneficiary.get(position));
                }
            });

            return convertview;
        }

        /**
         * Caches the row's six TextViews so scrolling does not repeat findViewById.
         */
        class ViewHolder {
            private TextView mTxtName;
            private TextView mTxtAcountNumber;
            private TextView mTxtBankName;
            private TextView mTxtTransfer;
            private TextView mTxtDelete;
            private TextView mTxtValidate;

            public ViewHolder(View view) {
                mTxtName = (TextView) view.findViewById(R.id.txtName);
                mTxtAcountNumber = (TextView) view.findViewById(R.id.txtAcountNumber);
                mTxtBankName = (TextView) view.findViewById(R.id.txtBankName);

                mTxtTransfer = (TextView) view.findViewById(R.id.txtTransfer);
                mTxtDelete = (TextView) view.findViewById(R.id.txtDelete);
                mTxtValidate = (TextView) view.findViewById(R.id.txtValidate);
                // Tagging here is what lets getView fetch the holder from a recycled view.
                view.setTag(this);
            }
        }
    }

    /*Validate Benefieciary*/
    private void validateBeneficiary(Beneficiary beneficiary) {
        // Modal progress blocks further taps while the validation request runs.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        // Sends the same code, account type and IFSC that deletion uses, taken from the tapped
        // entry.
        restService.validateBeneficary(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), beneficiary.getBeneficiaryCode(), beneficiary.getAccountType(), beneficiary.getIFSC(), new RestCallback<AddBeneficaryResponse>() {
            @Override
            public void success(AddBeneficaryResponse addBeneficaryResponse) {

                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Any server reply is shown as a dialog titled with its status, whether or not
                // validation passed; invalid and failure branches only close the progress.
                ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, addBeneficaryResponse.getStatus(), addBeneficaryResponse.getRemarks());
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
     * Converts density-independent pixels with the screen's metrics, e.g. 10 dp at density 2.0
     * gives 20 px; the cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }






    /* On Menu Item click */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the add-beneficiary and history actions, then recolors every title.
        getMenuInflater().inflate(R.menu.menu_money, menu);

        // changing the item text  color
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            // Wraps each title in a span over its full length so it renders in colorPrimary.
            SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());

            //fetch the new color using the color id
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0, spanString.length(), 0);

            //set the color
            mi.setTitle(spanString);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Both cases break before falling to super, which handles any other item such as the home
        // button.
        switch (id) {
            case R.id.action_add_ben: {
                // The new beneficiary appears when this screen resumes, since onResume reloads the
                // list.
                Intent intent = new Intent(this, AddBeneficiarySPaisa.class);
                startActivity(intent);
            }
            break;

            case R.id.action_history: {
                getMoneyHistory();
            }
            break;


        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Loads transaction history and opens MoneyHistory only when the status is "Success", history
     * is non-empty and a beneficiary list is held; each failing check shows its own message.
     */
    private void getMoneyHistory() {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        RestServiceSPaisa restService = new RestServiceSPaisa();

        restService.getMoneyHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobile", ""), new RestCallback<SPaisaMoneyHistory>() {
            @Override
            public void success(SPaisaMoneyHistory sPaisaMoneyHistory) {

                // Checks run in order: server status, then history entries, then local
                // beneficiaries.
                if (sPaisaMoneyHistory.getStatus().equals("Success")) {
                    if (sPaisaMoneyHistory.getData().getTransDetails().size() > 0) {
                        // Uses the locally held list rather than the history reply, so it depends
                        // on an earlier getBeneficaryList having filled the field.
                        if (beneficiary.size() > 0) {
                            Intent intent = new Intent(mContext, MoneyHistory.class);
                            Bundle bundle = new Bundle();
                            // Both lists pass through the Bundle as Serializable; the casts need
                            // the runtime list classes to implement Serializable, or a
                            // ClassCastException is thrown.
                            bundle.putSerializable("value", (Serializable) sPaisaMoneyHistory.getData().getTransDetails());
                            bundle.putSerializable("Beneficiary", (Serializable) beneficiary);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Failed", "No Beneficiary Found");
                        }

                    } else {
                        ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Failed", "No History Found");
                    }
                } else {
                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Failed", sPaisaMoneyHistory.getRemarks());
                }
                // Progress is dismissed after whichever message or screen change the checks chose,
                // and also on invalid and failure replies, which show nothing else.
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
