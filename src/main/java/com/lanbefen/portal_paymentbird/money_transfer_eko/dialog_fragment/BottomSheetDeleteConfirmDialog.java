/*
 * Shows a bottom sheet that asks the user to confirm removing a saved money-transfer recipient,
 * then asks the server to remove it. newInstance stores the recipient in the arguments bundle,
 * onCreate reads it back, and onCreateView inflates the shared confirm layout and wires both
 * buttons to onClick. Confirm runs deleteBeneficary, which shows a progress dialog and sends the
 * stored user name, password and mobile with the recipient id. A "Success" reply closes the sheet
 * and posts a MoneyTransferDeleteEkoEvent on the default EventBus, so subscribers elsewhere can
 * act on the removal.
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
import com.lanbefen.portal_paymentbird.money_transfer_eko.MoneyTransferDeleteEkoEvent;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.delete_recepient.MoneyDeleteRecipientEko;
import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list.RecipientList;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEkoMoneyTransfer;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetDeleteConfirmDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView mTxtMessage;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    /**
     * Static, so it is shared by every instance of this class: each onCreate overwrites it with
     * its own arguments.
     */
    static RecipientList beneficiaryData;
    Context mContext;
    PrefUtils prefs;
    RestServiceEkoMoneyTransfer restServiceEkoMoneyTransfer = new RestServiceEkoMoneyTransfer();



    /**
     * The recipient travels in the arguments bundle, which the framework keeps when it re-creates
     * the fragment; putSerializable needs RecipientList to be Serializable.
     */
    public static BottomSheetDeleteConfirmDialog newInstance(RecipientList recipientList) {
        BottomSheetDeleteConfirmDialog fragment = new BottomSheetDeleteConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beneficiaryData", recipientList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the key written by newInstance; a fragment built without newInstance has no
        // arguments, and this line then throws a NullPointerException.
        beneficiaryData = (RecipientList) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the validate sheet; only the message text set in initView
        // differs.
        View rootView = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // The activity stored here later serves as the context for the preference reads and the
        // toasts, so it is null until the view is created.
        mContext = getActivity();
        mTxtMessage = rootView.findViewById(R.id.txtMessage);
        mBtnCancel = rootView.findViewById(R.id.btnCancel);
        mBtnConfirm = rootView.findViewById(R.id.btnConfirm);

        mTxtMessage.setText(getString(R.string.moneyTransferDeleteString));

        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }


    /**
     * Only the recipient id goes to the service; the callback runs later, when the reply arrives.
     */
    private void deleteBeneficary(RecipientList beneficiary) {
        ApplicationConstant.hideKeypad(getActivity());

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();

        // Each stored value falls back to "" when it is missing, and the call is still sent.
        restServiceEkoMoneyTransfer.deactivateBeneficary(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "eco_mobile", ""),
                beneficiary.getRecipientId(), new RestCallback<MoneyDeleteRecipientEko>() {
                    @Override
                    public void success(MoneyDeleteRecipientEko moneyDeleteRecipientEko) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }
                        // The match is exact and case-sensitive, so "success", "Failed" or any
                        // other text takes the else branch and is shown with its remarks.
                        if (moneyDeleteRecipientEko.getStatus().equals("Success")) {
                            // The sheet is closed (unless it was closed while the call ran) and
                            // the list shows the result and reloads.
                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }

                            // Subscribers get the whole reply object, not just the recipient id.
                            EventBus.getDefault().post(new MoneyTransferDeleteEkoEvent(moneyDeleteRecipientEko));

                        } else if (isAdded()) {
                            // The check just above keeps this from running after the sheet is
                            // detached, when getActivity would be null.
                            ApplicationConstant.DisplayMessageDialog(getActivity(),
                                    moneyDeleteRecipientEko.getStatus(),
                                    moneyDeleteRecipientEko.getRemarks()
                            );

                        }
                    }

                    // On an invalid or failed call the progress dialog is closed and a message
                    // shown; the sheet stays open for another try.
                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }
                        Toast.makeText(mContext, "Invalid answer from the server", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Both buttons are registered in initView, and any other id falls through with no action.
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel closes the sheet and sends nothing to the server.
                getDialog().dismiss();

                break;
            case R.id.btnConfirm:
                deleteBeneficary(beneficiaryData);
                break;
        }
    }
}
