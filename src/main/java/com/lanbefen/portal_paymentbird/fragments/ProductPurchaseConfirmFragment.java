/*
 * Shows a confirmation dialog for a product purchase and, when the user confirms, hands every
 * purchase detail back to the hosting activity. The details arrive as string arguments: ID, Price,
 * Quantity, and the sender's and receiver's names, emails and numbers. onAttach captures the
 * activity as the listener, onCreateDialog centres the window and onStart makes it wrap its
 * content. onCreateView inflates the layout, binds the views with ButterKnife and fills them
 * through bindViews. bindViews computes the total as price times quantity and keeps it in a field,
 * so the click handler passes on that same string.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.app.Activity;
import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class ProductPurchaseConfirmFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @BindView(R.id.txtOperatorName)
    TextView txtOperatorName;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.resText)
    TextView txtDes;
    @BindView(R.id.confirmRecharge)
    Button confirmRecharge;
    @BindView(R.id.defaultReceverName)
    TextView mDefaultReceverName;
    @BindView(R.id.defaultProductQuantity)
    TextView mDefaultProductQuantity;
    @BindView(R.id.defaultProductAmount)
    TextView mDefaultProductAmount;
    /**
     * Set in onAttach and called from onClick without a null check, so the dialog must be attached
     * to an activity that implements OnCompleteListener.
     */
    private OnCompleteListener mListener;
    int priceValid=0;
    Context mContext;
    PrefUtils prefs;
    RestService restService=new RestService();
    int minprice;
    int maxPrice;
    int val;
    String PID;

    /**
     * String form of price times quantity, set by bindViews. Because a float is multiplied, the
     * text has a decimal part: Price "12.5" and Quantity "4" give "50.0".
     */
    String total;

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.confirmRecharge:
                // The total is a formatted float such as "100.0"
                val = (int) Float.parseFloat(txtAmount.getText().toString());
                // Arguments are read again at click time with "" defaults, so a missing key is
                // passed on as an empty string rather than null. The option argument is fixed to
                // "GPRS".
                mListener.onComplete(getArguments().getString("ID",""),
                        getArguments().getString("Price",""),
                        getArguments().getString("Quantity",""),
                        total,
                        getArguments().getString("Sfname",""),
                        getArguments().getString("Slname",""),
                        getArguments().getString("Semailid",""),
                        getArguments().getString("Snumber",""),
                        getArguments().getString("Rfname",""),
                        getArguments().getString("Rlname",""),
                        getArguments().getString("Remailid",""),
                        getArguments().getString("Rnumber",""),
                        "GPRS");
                // The dialog closes only after the listener has received the data.
                getDialog().dismiss();
                break;

        }
    }

    public interface OnCompleteListener {
        /**
         * The order is id, price, quantity, total, then the sender's first name, last name, email
         * and number, then the same four for the receiver, then the option. All parameters are
         * strings, so a swapped order in an implementation would not be caught at compile time.
         */
        public void onComplete(String id,String price,String quantity,String total,String sfname,String slname,String semailid,String snumber,String rfname,String rlname,String remailid,String rnumber,String option);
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
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A fresh LayoutParams replaces the window's attributes, so only the centred gravity is
        // set here and everything else takes its defaults. The size is set later, in onStart.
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
            // getDialog can return null when the fragment is not shown as a dialog, which is why
            // the check comes first. WRAP_CONTENT in both directions sizes the window to its
            // content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.product_transaction_detail, container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // Binding must happen before bindViews, because bindViews writes to the annotated fields,
        // which stay null until the generated binding fills them.
        ButterKnife.bind(this,rootView);
        bindViews();
        return rootView;
    }

    private void bindViews() {

        mContext = getContext();

        // Both parses throw NumberFormatException on a missing ("") or non-numeric argument. Price
        // must be a decimal string and Quantity a whole number.
        Float price=Float.valueOf(getArguments().getString("Price",""));
        int que=Integer.parseInt(getArguments().getString("Quantity",""));
        total= String.valueOf(price*que);


        txtDes.setText("You are Requested to check Terms and Condition before processing Order examplepay does not guarantee refund for the processed transaction...  ");

        mDefaultReceverName.setText(" Name : ");
        mDefaultProductQuantity.setText(" Quantity : ");
        mDefaultProductAmount.setText(" Amount :");

        // onClick later parses this same text back into a float.
        txtAmount.setText(total);
        txtMobileNumber.setText(getArguments().getString("Quantity",""));
        txtOperatorName.setText(getArguments().getString("Rfname",""));
        confirmRecharge.setOnClickListener(this);

    }
}
