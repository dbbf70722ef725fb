/*
 * Confirm dialog for a mobile recharge. It fills its summary from the "operator", "circle",
 * "mobile" and "amount" arguments. On confirm it hands these, the "opcode" argument, a fixed
 * remark and the login stored in PrefUtils to the host activity's onComplete, then closes. The
 * host activity must implement OnCompleteListener, because onAttach casts it.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;

/**
 * The confirm step of a recharge: shows operator, circle, number and amount; on confirm the host
 * activity does the recharge through OnCompleteListener.
 */
public class RechargeDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach to the host activity and used only by onClick.
     */
    private OnCompleteListener mListener;

    public interface OnCompleteListener {
        /**
         * The parameter order puts amount before number, so callers must keep this order rather
         * than the order of the summary fields.
         */
        void onComplete(String opcode, String circle, String amount, String number, String remark, String userId, String serviceType, String password);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnCompleteListener.
        mListener = (OnCompleteListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recharge_confirm_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.txtOperatorName)).setText(getArguments().getString("operator", ""));
        ((TextView) rootView.findViewById(R.id.txtCircle)).setText(getArguments().getString("circle", ""));
        ((TextView) rootView.findViewById(R.id.txtMobileNumber)).setText(getArguments().getString("mobile", ""));
        ((TextView) rootView.findViewById(R.id.txtAmount)).setText(getArguments().getString("amount", ""));
        // Only the confirm button is wired; this fragment handles its click.
        rootView.findViewById(R.id.confirmRecharge).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        Bundle args = getArguments();
        // The opcode comes from the arguments but is not displayed. The remark is fixed to
        // "Recharge From APP", serviceType is an empty string, and the user name and password
        // default to "" when they are not stored.
        mListener.onComplete(args.getString("opcode"), args.getString("circle"), args.getString("amount"), args.getString("mobile"),
                "Recharge From APP", PrefUtils.getFromPrefs(getActivity(), "userName", ""), "",
                PrefUtils.getFromPrefs(getActivity(), "password", ""));
        // Closes right after the hand-off; the host runs the recharge and reports its outcome.
        dismiss();
    }
}
