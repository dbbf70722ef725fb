/*
 * Shows a full-width dialog with no title bar, holding a money-transfer form filled in from the
 * recipient passed to newInstance. onCreate reads that recipient from the arguments. onCreateView
 * inflates the form, and initView fills the fields, loads the transfer-type spinner and sets the
 * Transfer button's handler. A tap maps the chosen type to a code and sends the stored user name,
 * password and mobile, the recipient id, the typed amount and the code to transferMoney. The reply
 * either keeps the form open with a message or closes it first, depending on its response status.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.dialog_fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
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
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.money_transfer.MoneyTransferEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list.RecipientList;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEKOMoneyTransferRTM;

public class BottomSheetMoneyTransferDialog extends DialogFragment {
    private EditText mEditAcountNumber;
    private EditText mEditAcHolderName;
    private EditText mEditIFSCCode;
    private EditText mEditAmount;
    private Spinner mSpinnerTransferType;
    private Button mBtnTransfer;
    private EditText editBankName;
    /**
     * The spinner lists these in this order, so "IMPS" is selected until the user picks otherwise,
     * and a tap then sends code "2".
     */
    String[] transferType = {"IMPS","NEFT"};
    /**
     * Static, so it is shared by every instance of this class, and the last onCreate sets it.
     */
    static RecipientList beneficiaryData;
    Context mContext;
    PrefUtils prefs;
    RestServiceEKOMoneyTransferRTM restServiceEKOMoneyTransferRTM = new RestServiceEKOMoneyTransferRTM();


    public static BottomSheetMoneyTransferDialog newInstance(RecipientList recipientList) {
        BottomSheetMoneyTransferDialog fragment = new BottomSheetMoneyTransferDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beneficiaryData", recipientList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature has to be requested before any content is set, and super.onCreateDialog
        // returns the dialog before its view is attached, so this is still in time.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {

        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after super.onStart, when the window exists. The dialog then spans the full
            // screen width, and its height follows the form.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beneficiaryData = (RecipientList) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.money_transfer, container, false);
        initView(rootView);

        return rootView;
    }


    private void initView(View dialoglayout) {
        mContext = getActivity();
        mEditAcountNumber = dialoglayout.findViewById(R.id.editAcountNumber);
        mEditAcHolderName = dialoglayout.findViewById(R.id.editAcHolderName);
        mEditIFSCCode = dialoglayout.findViewById(R.id.editIFSCCode);
        mEditAmount = dialoglayout.findViewById(R.id.editAmount);
        mSpinnerTransferType = dialoglayout.findViewById(R.id.spinnerTransferType);
        mBtnTransfer = dialoglayout.findViewById(R.id.btnTransfer);
        editBankName = dialoglayout.findViewById(R.id.editBankName);

        // With TYPE_CLASS_NUMBER and no decimal flag, the keyboard offers only digits, so amounts
        // are whole numbers. The text is sent after trim().
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Both fields are shown whatever visibility the layout gives them.
            mEditIFSCCode.setVisibility(View.VISIBLE);
            editBankName.setVisibility(View.VISIBLE);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, transferType);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(spinnerArrayAdapter);

        // These fields only display the recipient: the transfer request carries beneficiaryData's
        // recipient id, and none of these four fields is read back.
        mEditAcHolderName.setText(beneficiaryData.getRecipientName());
        mEditAcountNumber.setText(beneficiaryData.getAccount());
        mEditIFSCCode.setText(beneficiaryData.getIfsc());
        editBankName.setText(beneficiaryData.getBank());



        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" for IMPS, "1" for NEFT
                String transferTypes = "1";
                // The spinner text is trimmed and matched exactly. For example, choosing "NEFT"
                // fails this test and leaves "1".
                if (mSpinnerTransferType.getSelectedItem().toString().trim().equals("IMPS")) {
                    transferTypes = "2";
                }

                ApplicationConstant.hideKeypad(getActivity());

                // Final, so that the callback methods can close this same progress dialog.
                final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
                pDialog.show();

                // The arguments are user name, password and mobile, then recipient id, amount and
                // type code, in that order, with "" for any missing preference.
                restServiceEKOMoneyTransferRTM.transferMoney(prefs.getFromPrefs(mContext, "userName", ""),
                        prefs.getFromPrefs(mContext, "password", ""),
                        prefs.getFromPrefs(mContext, "eco_mobile", ""),
                        beneficiaryData.getRecipientId(),
                        mEditAmount.getText().toString().trim(),
                        transferTypes,
                        new RestCallback<MoneyTransferEko>() {
                            @Override
                            public void success(MoneyTransferEko moneyTransferEko) {
                                // A form closed while the call ran has no dialog or activity left
                                // to show the answer on.
                                if (!isAdded()) {
                                    pDialog.dismiss();
                                    return;
                                }
                                // A response status of "0" shows the status and remarks over the
                                // still-open form. Any other value, for example "1", closes the
                                // form first and then shows the same pair.
                                if (moneyTransferEko.getResponseStatus().equals("0")) {
                                    ApplicationConstant.DisplayMessageDialog(getActivity(), moneyTransferEko.getStatus(), moneyTransferEko.getRemarks());

                                } else {
                                    getDialog().dismiss();
                                    ApplicationConstant.DisplayMessageDialog(getActivity(), moneyTransferEko.getStatus(), moneyTransferEko.getRemarks());

                                }
                                // The progress dialog closes only after the message dialog has
                                // been requested, whichever branch ran.
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }

                            // On an invalid or failed call the progress dialog is closed and a
                            // message shown, with the form left open.
                            @Override
                            public void invalid() {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                Toast.makeText(mContext, "Invalid answer from the server", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void failure(String errormessage) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
    }
}
