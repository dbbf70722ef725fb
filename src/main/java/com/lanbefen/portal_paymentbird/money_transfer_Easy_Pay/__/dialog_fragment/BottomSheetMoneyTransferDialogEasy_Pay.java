/*
 * Shows a full-width dialog without a title, prefilled with a beneficiary's name, account number
 * and IFSC code. The user enters an amount and picks IMPS or NEFT. newInstance stores the
 * beneficiary and a mobile number in the arguments, onCreate reads them back, and initView fills
 * the form from them. On Transfer with a non-empty amount the dialog closes. Amounts above 5000
 * are handed to the SplitTransfer activity; smaller ones go out as one request, and its result
 * appears on the activity as a message dialog or a toast.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.dialog_fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.SplitTransfer;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.MoneyTransferEkoEasyPay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney.Beneficiary;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

public class BottomSheetMoneyTransferDialogEasy_Pay extends DialogFragment {
    private EditText mEditAcHolderName, mEditAcountNumber, mEditIFSCCode, mEditAmount, editBankName;
    private Spinner mSpinnerTransferType;
    private Button mBtnTransfer;
    Context mContext;
    /**
     * Index 0, "IMPS", is the spinner's default selection. The transfer code is later chosen by
     * comparing against this text, so the entries must stay spelled as they are.
     */
    String[] transferType = {"IMPS", "NEFT"};
    RestServiceEasy_Pay_MoneyTransfer restService = new RestServiceEasy_Pay_MoneyTransfer();
    /**
     * The beneficiary of this sheet, set in onCreate; it is shown and paid.
     */
    Beneficiary beneficiaryData;
    /**
     * Starts empty and is replaced in onCreate. Both transfer paths send it as the mobile number.
     */
    String ezmobile_no="";
    String getEzmobile_no;
    PrefUtils prefs;

    /**
     * The beneficiary must be Serializable to go into the Bundle; the mobile number goes in as a
     * plain string.
     */
    public static BottomSheetMoneyTransferDialogEasy_Pay newInstance(Beneficiary beneficiary,String ez_mobile_no) {
        BottomSheetMoneyTransferDialogEasy_Pay fragment = new BottomSheetMoneyTransferDialogEasy_Pay();
        Bundle argument = new Bundle();
        argument.putSerializable("beneficiaryData", beneficiary);
        argument.putString("ezmobile_no", ez_mobile_no);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog receives its content, which is why it is
        // called here and not in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, hence the check. The
        // window takes the screen width and only the height the form needs.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beneficiaryData = (Beneficiary) getArguments().getSerializable("beneficiaryData");
        // If the key is missing, the empty default is kept.
        ezmobile_no=getArguments().getString("ezmobile_no","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.money_transfer, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View dialoglayout) {
        mContext = getActivity();
        mEditAcountNumber = (EditText) dialoglayout.findViewById(R.id.editAcountNumber);
        mEditAcHolderName = (EditText) dialoglayout.findViewById(R.id.editAcHolderName);
        mEditIFSCCode = (EditText) dialoglayout.findViewById(R.id.editIFSCCode);
        mEditAmount = (EditText) dialoglayout.findViewById(R.id.editAmount);
        mSpinnerTransferType = (Spinner) dialoglayout.findViewById(R.id.spinnerTransferType);
        mBtnTransfer = (Button) dialoglayout.findViewById(R.id.btnTransfer);
        editBankName = (EditText) dialoglayout.findViewById(R.id.editBankName);

        // Restricts the keyboard to digits without a decimal point, matching the integer parse
        // used below.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

        mEditIFSCCode.setVisibility(View.VISIBLE);

        // Only the IFSC field is shown; the bank name field is hidden and never read.
        editBankName.setVisibility(View.GONE);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, transferType);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(spinnerArrayAdapter);

        // These prefilled fields are for display only. Both transfer paths read the beneficiary
        // object, not these fields, so edits here are not sent.
        mEditAcHolderName.setText(beneficiaryData.getBeneficiaryName());
        mEditAcountNumber.setText(beneficiaryData.getAccountNumber());
        mEditIFSCCode.setText(beneficiaryData.getIFSC());

        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only amount sets an error and keeps the dialog open;
                // nothing is sent.
                if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                    mEditAmount.setError("Enter Amount");
                } else {
                    mEditAmount.setError(null);
                    String totalTransfeAmount = mEditAmount.getText().toString().trim();
                    // The type's display name goes only to SplitTransfer; the single request uses
                    // the numeric code below.
                    String tranfertypeName = mSpinnerTransferType.getSelectedItem().toString().trim();
                    // The dialog is dismissed before the request is sent; the callbacks below still
                    // use mContext, the activity, to show the result.
                    getDialog().dismiss();
                    String transferTypes;
                    // "IMPS" maps to "58". Any other selection, which here can only be "NEFT",
                    // maps to "127".
                    if (mSpinnerTransferType.getSelectedItem().toString().trim().equals("IMPS"))
                        transferTypes = "58";
                    else
                        transferTypes = "127";

                    // The threshold is strict. For example, 5000 goes through the single request,
                    // while 5001 goes to SplitTransfer. The field is parsed again here; it holds
                    // the same trimmed text as totalTransfeAmount.
                    if (5000 < Integer.parseInt(mEditAmount.getText().toString().trim())) {
                        // The amount travels as trimmed text, not as a parsed number. The
                        // beneficiary goes as a Serializable extra, the same way it reached this
                        // fragment.
                        Intent intent = new Intent(mContext, SplitTransfer.class);
                        intent.putExtra("beneficiaryData", beneficiaryData);
                        intent.putExtra("transferType", transferTypes);
                        intent.putExtra("transferName", tranfertypeName);
                        intent.putExtra("trasnferAmount", totalTransfeAmount);
                        intent.putExtra("mobile_no",ezmobile_no);
                        startActivity(intent);
                    } else {
                            ApplicationConstant.hideKeypad(getActivity());
                            // The progress dialog is tied to the activity, so it stays visible
                            // after this dialog has closed.
                            final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
                            pDialog.show();
                            // Arguments, in order: stored user name and password (empty if
                            // absent), the mobile number from the arguments, the beneficiary code,
                            // the amount text, the type code, then the beneficiary's name, account
                            // number, IFSC and the fixed value "1234".
                            restService.transferMoney_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName",""),
                                    PrefUtils.getFromPrefs(mContext, "password",""),
                                    ezmobile_no, beneficiaryData.getBeneficiaryCode(),
                                    mEditAmount.getText().toString().trim(), transferTypes, beneficiaryData.getBeneficiaryName(),
                                    beneficiaryData.getAccountNumber(), beneficiaryData.getIFSC(), "1234", new RestCallback<MoneyTransferEkoEasyPay>() {
                                        @Override
                                        public void success(MoneyTransferEkoEasyPay moneyTransferEkoEasyPay) {
                                            // Status "0" and any other value both show the status
                                            // and remarks on the activity through mContext. Only
                                            // the non-"0" branch also calls dismiss().
                                            if (moneyTransferEkoEasyPay.getResponseStatus().equals("0")) {

                                                ApplicationConstant.DisplayMessageForDialog(mContext, moneyTransferEkoEasyPay.getStatus(), moneyTransferEkoEasyPay.getRemarks());
                                            } else {
                                                ApplicationConstant.DisplayMessageForDialog(mContext, moneyTransferEkoEasyPay.getStatus(), moneyTransferEkoEasyPay.getRemarks());
                                                dismiss();

                                            }
                                            // Unlike the delete dialog, the spinner is hidden
                                            // after the message is shown; invalid and failure hide
                                            // it and show a toast.
                                            if(pDialog.isShowing())
                                                pDialog.dismiss();
                                        }

                                        @Override
                                        public void invalid() {
                                            // An invalid answer gets a fixed message. The user
                                            // must reopen the dialog to retry, because it closed
                                            // before sending.
                                            if(pDialog.isShowing())
                                                pDialog.dismiss();
                                            Toast.makeText(mContext, "Invalid answer from the server", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void failure(String errormessage) {
                                            if(pDialog.isShowing())
                                                pDialog.dismiss();
                                            // On failure, the error text passed to the callback is
                                            // shown as it is.
                                            Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                                        }
                                    });

                    }
                }
            }
        });
    }

}
