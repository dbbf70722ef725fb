/*
 * Confirm dialog for a utility bill payment. It shows operator, number and amount from its
 * arguments. Confirm sends the bill request with the argument fields and the stored login while a
 * wait spinner shows. On success the dialog closes and the reply's status code, status and remarks
 * go to the listener. On failure an error dialog shows the message, and on invalid only the
 * spinner closes. onAttach picks the listener: the target fragment if one is set, otherwise the
 * host context.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * Shows a utility bill and pays it; the result goes to the target fragment that opened it, or to
 * the activity when no target is set.
 */
public class UtilityRechargeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Must implement OnCompleteListener, or the cast in onAttach fails.
     */
    private OnCompleteListener mListener;
    /**
     * Captured in onCreateView, so the spinner and the preference reads in onClick have a context.
     */
    Context mContext;
    RestService restService = new RestService();

    public interface OnCompleteListener {
        /**
         * statusCode comes from getResponseStatus, status from getStatus and message from
         * getRemarks of the reply.
         */
        void onComplete(int statusCode, String status, String message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The opener sets a target fragment with setTargetFragment to get the result itself. With
        // none set, the context passed to onAttach receives it.
        mListener = (OnCompleteListener) (getTargetFragment() != null ? getTargetFragment() : context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.utility_recharge_confirm_dialog, container, false);
        // onClick can only run after this view exists, so mContext is always set by then.
        mContext = getContext();
        ((TextView) rootView.findViewById(R.id.txtOperatorName)).setText(getArguments().getString("operator", ""));
        ((TextView) rootView.findViewById(R.id.txtMobileNumber)).setText(getArguments().getString("mobile", ""));
        ((TextView) rootView.findViewById(R.id.txtAmount)).setText(getArguments().getString("amount", ""));
        rootView.findViewById(R.id.confirmRecharge).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        Bundle args = getArguments();
        // Hides the keyboard before the spinner covers the screen.
        ApplicationConstant.hideKeypad(getActivity());
        // The spinner cannot be cancelled, so it stays until one of the callbacks below dismisses
        // it.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        // Any missing argument becomes "". The key case varies ("Mode", "params1", "params2",
        // "Param3" to "Param6"), so openers must use exactly these keys.
        restService.submitElectricityRequest(args.getString("mobile", ""), args.getString("amount", ""), args.getString("circle", ""),
                args.getString("opcode", ""), args.getString("Mode", ""), args.getString("params1", ""), args.getString("params2", ""),
                args.getString("Param3", ""), args.getString("Param4", ""), args.getString("Param5", ""), args.getString("Param6", ""),
                PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse data) {
                        // Dismisses the spinner only if it is still showing.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Closes the confirm dialog before reporting, so the listener handles the
                        // result with the dialog already gone.
                        getDialog().dismiss();
                        // The listener is called only on success.
                        mListener.onComplete(data.getResponseStatus(), data.getStatus(), data.getRemarks());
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
                        // The confirm dialog stays open under the error message.
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", errormessage);
                    }
                });
    }
}
