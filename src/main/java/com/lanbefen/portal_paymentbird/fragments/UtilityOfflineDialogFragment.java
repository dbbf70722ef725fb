/*
 * Confirms an offline utility bill payment and submits it. The arguments carry the amount, mobile,
 * operator, subscription number, address, customer name, opcode and service name. bindViews shows
 * some of these, and pressing confirm gathers them all with the saved user name and password and
 * passes them to DoRecharge. DoRecharge hides the keyboard, shows a progress dialog and posts the
 * request. On success it closes both dialogs and reports the response status, transaction status
 * and remarks to the host through OnCompleteListener; on failure it shows an error; on an invalid
 * answer it only closes the progress dialog. onAttach, onCreateDialog and onStart set up the
 * listener and a centred window that wraps its content.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.utility_response.UtilityOfflineResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class UtilityOfflineDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView mTxtOperatorName;
    private TextView mTxtMobileNumber;
    private TextView mTxtAmount;
    private Button mConfirmRecharge;
    private TextView mTxtSubscriptionNo;
    private TextView mTxtAddress;
    /**
     * Set in onAttach from the host activity and used only when a request succeeds.
     */
    private OnCompleteListener mListener;
    PrefUtils prefs;

    Context mContext;


    RestService restService = new RestService();

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.confirmRecharge:
                // Most keys default to "", but serviceName below has no default and is null when
                // absent.
                String mobileno = getArguments().getString("mobile", "");
                String amount = getArguments().getString("amount", "");
                String opcode = getArguments().getString("opcode", "");
                String subscriptionNo = getArguments().getString("subscriptionNo", "");
                String address = getArguments().getString("address", "");
                String custName = getArguments().getString("customerName", "");
                String operator = getArguments().getString("operator", "");
                // The credentials are read from stored preferences at click time, so the latest
                // saved values are sent.
                String userId = prefs.getFromPrefs(mContext,"userName","");
                String password = prefs.getFromPrefs(mContext,"password","");
                String serviceName=getArguments().getString("serviceName");

                // DoRecharge takes opcode before subscriptionNo, but it passes them to the request
                // as subscriptionNo and then opcode, so each call must keep its own order.
                DoRecharge(mobileno, amount,opcode,subscriptionNo,address,custName,operator,userId,password,serviceName);

                break;

        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The cast fails if the host does not implement the interface; the exception is
            // rethrown with the activity's name in its message.
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCompleteListener");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A fresh LayoutParams replaces the window's attributes, so only the centred gravity is
        // set here; onStart sets the size.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        return dialog;

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog can be null when the fragment is not shown as a dialog, which is why the
            // check comes first.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnCompleteListener {
        /**
         * Passes on the server's response status, the transaction status and the remarks, all as
         * strings.
         */
        public void onComplete(String responseStatus,String transactionStatus,String remarks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.utility_offline_confirm_dialog, container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);

        bindViews(rootView);
        return rootView;
    }
    private void bindViews(View view) {
        mContext=getContext();

        mTxtOperatorName=view.findViewById(R.id.txtOperatorName);
        mTxtMobileNumber=view.findViewById(R.id.txtMobileNumber);
        mTxtAmount=view.findViewById(R.id.txtAmount);
        mTxtSubscriptionNo=view.findViewById(R.id.txtSubscriptionNo);
        mTxtAddress=view.findViewById(R.id.txtAddress);
        mConfirmRecharge=view.findViewById(R.id.confirmRecharge);

        // Only the amount, mobile, operator, subscription number and address are shown. Customer
        // name, opcode and service name are sent without being displayed.
        mTxtAmount.setText(getArguments().getString("amount", ""));
        mTxtMobileNumber.setText(getArguments().getString("mobile", ""));
        mTxtOperatorName.setText(getArguments().getString("operator", ""));

        mConfirmRecharge.setOnClickListener(this);

        // These two lookups have no default, and a null passed to setText shows as empty text.
        mTxtSubscriptionNo.setText(getArguments().getString("subscriptionNo"));
        mTxtAddress.setText(getArguments().getString("address"));
    }

    private void DoRecharge(String mobileno, String amount,String opcode,String subscriptionNo,String address,String custName,String operator,String userId, String password,String serviceName) {

        // The keyboard is hidden before the spinner appears, so it does not cover the dialog.
        ApplicationConstant.hideKeypad(getActivity());

        // Show the spinner to the user while waiting for the response.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        // pDialog is final so the anonymous callback can dismiss it.
        pDialog.show();

        restService.submitUtilityOfflineRequest(mobileno, amount, subscriptionNo,opcode,address,custName,operator ,userId , password,serviceName, new RestCallback<UtilityOfflineResponse>() {
            @Override
            public void success(UtilityOfflineResponse data) {
                // The isShowing check avoids dismissing a progress dialog that is already gone.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // The confirmation dialog is closed before the host is notified.
                getDialog().dismiss();

                // Every status, "0" or not, is passed on unchanged, so the listener decides what
                // each one means.
                if(data.getResponseStatus().equals("0")){
                    mListener.onComplete(data.getResponseStatus(),data.getStatus(),data.getRemarks());
                }else{
                    mListener.onComplete(data.getResponseStatus(),data.getStatus(),data.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errormessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // On failure the confirmation dialog stays open, and the callback's message is
                // shown in an error dialog.
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", errormessage);
            }
        });
    }
}
