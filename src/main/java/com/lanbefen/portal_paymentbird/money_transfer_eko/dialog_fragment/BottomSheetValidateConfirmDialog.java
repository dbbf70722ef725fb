/*
 * Shows a bottom sheet that asks the user to confirm checking a recipient's bank account with the
 * server. newInstance puts the recipient in the arguments, onCreate reads it back, and
 * onCreateView inflates the shared confirm layout, sets the validate message and wires both
 * buttons to onClick. Confirm runs validateBeneficiary, which shows a progress dialog and sends
 * the stored user name, password and mobile with the recipient's account number and IFSC. The
 * reply's status decides whether the sheet closes.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.dialog_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details.AccountDetailsByIFSC;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list.RecipientList;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEKOMoneyTransferRTM;

public class BottomSheetValidateConfirmDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView mTxtMessage;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    /**
     * Static, so it is shared by every instance of this class; each onCreate overwrites it.
     */
    static RecipientList beneficiaryData;
    Context mContext;
    PrefUtils prefs;
    RestServiceEKOMoneyTransferRTM restServiceEKOMoneyTransferRTM = new RestServiceEKOMoneyTransferRTM();


    /**
     * The recipient must be Serializable to go into the bundle, and it survives the fragment being
     * re-created with its arguments.
     */
    public static BottomSheetValidateConfirmDialog newInstance(RecipientList recipientList) {
        BottomSheetValidateConfirmDialog fragment = new BottomSheetValidateConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beneficiaryData", recipientList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; without them getArguments() is null and this
        // throws.
        beneficiaryData = (RecipientList) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the delete sheet; initView sets the validate text.
        View rootView = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mContext = getActivity();
        mTxtMessage = rootView.findViewById(R.id.txtMessage);
        mBtnCancel = rootView.findViewById(R.id.btnCancel);
        mBtnConfirm = rootView.findViewById(R.id.btnConfirm);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mTxtMessage.setText(getString(R.string.moneyTransferValidateString));
    }


    private void validateBeneficiary(RecipientList recipientList) {
        ApplicationConstant.hideKeypad(getActivity());

        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();

        // Unlike the delete and transfer calls, this sends the account number and IFSC, not the
        // recipient id. A missing preference is sent as "".
        restServiceEKOMoneyTransferRTM.validateBeneficiary(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "eco_mobile", ""),
                recipientList.getAccount(),
                recipientList.getIfsc(), new RestCallback<AccountDetailsByIFSC>() {
                    @Override
                    public void success(AccountDetailsByIFSC accountDetailsByIFSC) {
                        // A sheet closed while the call ran has no dialog or activity left to
                        // show the answer on.
                        if (!isAdded()) {
                            pDialog.dismiss();
                            return;
                        }

                        // Only an exact, case-sensitive "Success" closes the sheet. Any other
                        // status keeps it open, so Confirm can be tapped again.
                        if (accountDetailsByIFSC.getStatus().equals("Success")) {
                            getDialog().dismiss();

                            // The dialog title is the fixed word "Success" or "Failed", not the
                            // server's status text. Only the remarks come from the reply.
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Success", accountDetailsByIFSC.getRemarks());
                        } else {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", accountDetailsByIFSC.getRemarks());
                        }
                        // The progress dialog closes after the message dialog is requested, in
                        // both branches.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    // On an invalid call only the progress dialog is closed; a failed call also
                    // shows its message.
                    @Override
                    public void invalid() {
                        // No message is shown here, so an invalid reply just stops the spinner and
                        // leaves the sheet as it was.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel closes the sheet without calling the server.
                getDialog().dismiss();

                break;
            case R.id.btnConfirm:
               // Passes the static recipient, which holds whatever the most recent onCreate of
               // this class stored.
               validateBeneficiary(beneficiaryData);
                break;
        }
    }
}
