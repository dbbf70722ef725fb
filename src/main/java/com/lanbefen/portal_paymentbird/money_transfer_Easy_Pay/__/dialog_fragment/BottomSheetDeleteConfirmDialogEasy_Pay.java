/*
 * Shows a bottom sheet that asks the user to confirm deleting one recipient. newInstance puts the
 * recipient into the fragment arguments, and onCreate reads it back. Cancel closes the sheet.
 * Confirm sends a deactivate request built from stored preferences and the recipient id, and shows
 * a progress dialog until one of the three callbacks runs. Only a "Success" status closes the
 * sheet; every server response has its status and remarks shown in a message dialog.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.dialog_fragment;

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

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.delete_recepient.MoneyDeleteRecipientEkoEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recepient_list.RecipientList;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestServiceEasy_Pay_MoneyTransfer;

public class BottomSheetDeleteConfirmDialogEasy_Pay extends BottomSheetDialogFragment implements View.OnClickListener {

    private Button mBtnCancel, mBtnConfirm;
    private TextView mTxtMessage;
    /**
     * The recipient of this sheet, set in onCreate; Confirm deletes it.
     */
    RecipientList beneficiaryData;
    Context mContext;
    PrefUtils prefs;

    RestServiceEasy_Pay_MoneyTransfer restServiceEasy_pay_moneyTransfer = new RestServiceEasy_Pay_MoneyTransfer();

    /**
     * Passing the recipient through arguments instead of a constructor lets Android restore it
     * when it re-creates the fragment. The key "beneficiaryData" must match the one read in
     * onCreate.
     */
    public static BottomSheetDeleteConfirmDialogEasy_Pay newInstance(RecipientList beneficiary) {
        BottomSheetDeleteConfirmDialogEasy_Pay fragment = new BottomSheetDeleteConfirmDialogEasy_Pay();
        Bundle argument = new Bundle();
        argument.putSerializable("beneficiaryData", beneficiary);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, so this line
        // relies on newInstance having been used.
        beneficiaryData = (RecipientList) getArguments().getSerializable("beneficiaryData");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // mContext is set only once the view is built, and deleteBeneficary reads preferences
        // through it. A click can only happen after this point.
        mContext = getActivity();
        mTxtMessage = (TextView) rootView.findViewById(R.id.txtMessage);
        mBtnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        mBtnConfirm = (Button) rootView.findViewById(R.id.btnConfirm);
        mTxtMessage.setText(getString(R.string.moneyTransferDeleteString));
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void deleteBeneficary(RecipientList beneficiary) {
        ApplicationConstant.hideKeypad(getActivity());
        // The progress dialog belongs to the activity, so it is unaffected if the sheet closes.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        // User name, password and "eco_mobile" fall back to empty strings when absent. The
        // recipient id alone identifies the entry to deactivate.
        restServiceEasy_pay_moneyTransfer.deactivateBeneficary_Easy_Pay(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext, "eco_mobile", ""),
                beneficiary.getRecipientId(), new RestCallback<MoneyDeleteRecipientEkoEasy_Pay>() {
                    @Override
                    public void success(MoneyDeleteRecipientEkoEasy_Pay moneyDeleteRecipientEko) {
                        // Each callback hides the progress dialog first. The isShowing check
                        // avoids dismissing one that is already closed.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // The comparison is exact and case-sensitive. Any other status leaves the
                        // sheet open, so the user can confirm again or cancel.
                        if (moneyDeleteRecipientEko.getStatus().equals("Success")) {
                            getDialog().dismiss();
                            ApplicationConstant.DisplayMessageDialog(getActivity(), moneyDeleteRecipientEko.getStatus(), moneyDeleteRecipientEko.getRemarks());
                        } else {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), moneyDeleteRecipientEko.getStatus(), moneyDeleteRecipientEko.getRemarks());
                        }

                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Both buttons route here by view id, because initView registers this fragment as their
        // listener.
        switch (view.getId()) {
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
            case R.id.btnConfirm:
                deleteBeneficary(beneficiaryData);
                break;
            default:
                break;
        }
    }
}
