/*
 * Takes a beneficiary name, account number and IFSC, checks that none is blank, and sends them
 * with the stored user credentials to the add-beneficiary call. The IFSC can come from a chain of
 * spinners. The bank list loads on start, and each bank, state or city choice asks
 * RestServiceSPaisa for the next list, keyed by the selected bank's id, until a branch choice
 * writes its IFSC. A successful add shows the server's remarks and closes the screen. Any other
 * status shows the remarks and leaves the form as it is for another try.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankBranchList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankCityList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankInStates;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankList;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankListData;
import com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list.BankStateList;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ProgressCallback;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceSPaisa;

import java.util.List;

/**
 * Adds a beneficiary for the sender in the "senderMobile" pref. The IFSC can be typed or found by
 * picking bank, state, city and branch, each list loaded for the choice before it.
 */
public class AddBeneficiarySPaisa extends AppCompatActivity implements View.OnClickListener {
    private EditText mEdBeneficiaryName, mEdBankAccountNumber, mEdIfscCode;
    private Spinner mSpinnerBank, mSpinnerState, mSpinnerCity, mSpinnerBranch;
    private Button mBtnAddBeneficary;
    RestServiceSPaisa restService = new RestServiceSPaisa();
    Context mContext;
    Toolbar toolbar;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_beneficiary_spaisa);
        bindViews();
    }

    private void bindViews() {
        mContext = AddBeneficiarySPaisa.this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Add Beneficiary");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayout = (RelativeLayout) findViewById(R.id.layout);
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        mSpinnerBank = (Spinner) findViewById(R.id.spinnerBank);
        mSpinnerState = (Spinner) findViewById(R.id.spinnerState);
        mSpinnerCity = (Spinner) findViewById(R.id.spinnerCity);
        mSpinnerBranch = (Spinner) findViewById(R.id.spinnerBranch);
        mBtnAddBeneficary = (Button) findViewById(R.id.btnAddBeneficary);
        mBtnAddBeneficary.setOnClickListener(this);

        // The theme color from preferences, which defaults to colorPrimary, tints the toolbar and
        // the button; the theme_switch flag picks a dark or white background.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int color = prefs.getInt("mythemeColor", ContextCompat.getColor(mContext, R.color.colorPrimary));
        toolbar.setBackgroundColor(color);
        mBtnAddBeneficary.setBackgroundColor(color);
        relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, prefs.getBoolean("theme_switch", false) ? R.color.dark_theme : R.color.white));

        // A new adapter selects its first item, which normally fires onItemSelected, so loading
        // the banks walks down the chain by itself. It takes the first bank, loads that bank's
        // states, then the first state's cities, then the first city's branches, and the first
        // branch's IFSC reaches the field before the user touches anything.
        mSpinnerBank.setOnItemSelectedListener(new Picked() {
            @Override
            void picked(Object item) {
                // A new bank choice replaces only the state list. The city and branch lists
                // refresh when the new state adapter fires its own selection.
                restService.getBanInState(bankId(), new Lookup<BankInStates>() {
                    @Override
                    public void success(BankInStates data) {
                        fill(mSpinnerState, data.getBankStateList());
                    }
                });
            }
        });
        mSpinnerState.setOnItemSelectedListener(new Picked() {
            @Override
            void picked(Object item) {
                // The item is cast to BankStateList because this spinner is filled only from
                // getBankStateList. The query pairs that state with whichever bank is selected at
                // this moment.
                restService.getBankCityInState(bankId(), ((BankStateList) item).getSTATE(), new Lookup<BankCityByStateList>() {
                    @Override
                    public void success(BankCityByStateList data) {
                        fill(mSpinnerCity, data.getBankCityList());
                    }
                });
            }
        });
        mSpinnerCity.setOnItemSelectedListener(new Picked() {
            @Override
            void picked(Object item) {
                restService.getBankBranchName(bankId(), ((BankCityList) item).getCITY(), new Lookup<BankBranchByCityList>() {
                    @Override
                    public void success(BankBranchByCityList data) {
                        fill(mSpinnerBranch, data.getBankBranchList());
                    }
                });
            }
        });
        mSpinnerBranch.setOnItemSelectedListener(new Picked() {
            @Override
            void picked(Object item) {
                // A branch pick overwrites any IFSC typed before it. Text typed after the pick
                // stays, because this is the only place that writes the field.
                mEdIfscCode.setText(((BankBranchList) item).getIFSC());
            }
        });

        // This request starts the whole chain; until it answers, all four spinners are empty.
        restService.getBankNames(PrefUtils.getFromPrefs(mContext, "userName", ""), new Lookup<BankList>() {
            @Override
            public void success(BankList data) {
                fill(mSpinnerBank, data.getBankList());
            }
        });
    }

    /**
     * Returns the id of the bank now selected, so every lookup follows the latest bank choice. It
     * assumes the bank spinner holds BankListData items and has a selection; with no items,
     * getSelectedItem returns null.
     */
    private String bankId() {
        return ((BankListData) mSpinnerBank.getSelectedItem()).getId();
    }

    /**
     * Puts in a fresh adapter instead of updating the old one, which drops the earlier selection.
     * Each row shows the item's toString, which is why the bank and state types return their names
     * there.
     */
    private <T> void fill(Spinner spinner, List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /* A spinner choice loads the next list */
    abstract class Picked implements AdapterView.OnItemSelectedListener {
        /**
         * Receives the item object at the chosen position, not its index, so each subclass casts
         * it to the type its spinner was filled with.
         */
        abstract void picked(Object item);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            picked(parent.getItemAtPosition(position));
        }

        /**
         * Leaving nothing selected changes nothing, and the lists further down keep their last
         * contents.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /* The bank lookups show only their failures */
    abstract class Lookup<T> implements RestCallback<T> {
        @Override
        public void failure(String errorMessage) {
            // Server failures show as a long toast, and the invalid callback does nothing. Success
            // stays abstract, so each lookup decides which spinner to fill.
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
        }

        @Override
        public void invalid() {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddBeneficary:
                // Fields are checked in screen order and only the first blank one gets an error,
                // so a form with several gaps takes several taps. Values are trimmed both for the
                // check and for sending, so a name made only of spaces counts as blank.
                if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
                    mEdBeneficiaryName.setError("Enter Beneficary Name");
                } else if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
                    mEdBankAccountNumber.setError("Enter Acount Number");
                } else if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                    mEdIfscCode.setError("Enter IFSC Code");
                } else {
                    addBeneficary(mEdBeneficiaryName.getText().toString().trim(), mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim(), "");
                }
                break;
        }
    }

    private void addBeneficary(String benName, String acountNumber, String ifscCode, String accountType) {
        ApplicationConstant.hideKeypad(this);
        // The sender comes from the senderMobile pref rather than from this form, and its value
        // fills two argument positions of the call.
        String senderMobile = PrefUtils.getFromPrefs(mContext, "senderMobile", "");
        restService.addBeneficarySPaisa(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                benName, senderMobile, acountNumber, senderMobile, ifscCode, accountType, new ProgressCallback<AddBeneficaryResponse>(mContext) {
                    @Override
                    protected void answer(AddBeneficaryResponse response) {
                        // The status must equal "Success" exactly, case included. On success, Okay
                        // closes the dialog and also finishes the activity; any other status
                        // leaves the form filled, so the user can correct it and send again.
                        if (response.getStatus().equals("Success")) {
                            new AlertDialog.Builder(AddBeneficiarySPaisa.this).setTitle(response.getStatus()).setMessage(response.getRemarks())
                                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    }).show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, response.getStatus(), response.getRemarks());
                        }
                    }
                });
    }
}
