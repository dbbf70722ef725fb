/*
 * Collects a gift card order and validates it before a confirmation dialog opens. The order holds
 * a price, a quantity, and sender and receiver names, emails and 10-character mobile numbers. The
 * allowed price range is read once from the fragment arguments in bindview, when the view is
 * created. ButterKnife.bind then fills the @BindView fields and wires the two @OnClick handlers.
 * Tapping quantity gives an early price check, and the submit button runs placeorder, which checks
 * fields in a fixed order and stops at the first failure. Only when every check passes does
 * makeOrder pack the trimmed values into a Bundle for ProductPurchaseConfirmFragment.
 */
package com.lanbefen.portal_paymentbird.fragments.giftcard_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.fragments.ProductPurchaseConfirmFragment;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductPurchasFragment extends Fragment {

    Context mContext;
    RestService restService = new RestService();
    PrefUtils prefs;
    ScrollView scrollview;
    int val;
    /**
     * Inclusive price bounds parsed from the arguments. Both stay 0 when no arguments arrive, so
     * then only a price of 0 passes.
     */
    int minprice;
    int maxPrice;
    /**
     * priceValid is never read; placeorder checks the range itself through priceInRange.
     */
    int priceValid=0;
    String PID;
    @BindView(R.id.productPrise)EditText mProductPrise;
    @BindView(R.id.productQuantity)EditText mProductQuantity;
    @BindView(R.id.senderFirstName)EditText mEditSenderFirstName;
    @BindView(R.id.senderLastName)EditText mEditSenderLastName;
    @BindView(R.id.senderEmailid)EditText mEditSenderEmailid;
    @BindView(R.id.senderNumber)EditText mEditSenderNumber;
    @BindView(R.id.receverFirstName)EditText mEditReceverFirstName;
    @BindView(R.id.receverLastName)EditText mEditReceverLastName;
    @BindView(R.id.receverEmailId)EditText mEditReceverEmailId;
    @BindView(R.id.receverNumber)EditText mEditReceverNumber;
    @BindView(R.id.Btn_submitbutton)Button mEditBtn_submitbutton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.purchase, container, false);
        // bindview reads only the arguments and touches no bound view, so it does not depend on
        // bind. Both click handlers use the @BindView fields, so they rely on bind having run.
        bindview(rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void bindview(View view) {
        mContext = getActivity();


        getActivity().getIntent().getExtras();
        if (getArguments() != null) {
            // Integer.parseInt throws NumberFormatException if the argument is absent (null) or
            // not a plain integer, e.g. "99.50". Nothing in this method catches it.
            minprice = Integer.parseInt(getArguments().getString("GCustomMinPrice"));
            maxPrice = Integer.parseInt(getArguments().getString("GCustomMaxPrice"));
            PID = getArguments().getString("p_id");

        }else {
            Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
        }




    }

    /**
     * Runs when the quantity field is tapped to tell the user early whether the price is in range;
     * placeorder checks it again before submission.
     */
    @OnClick(R.id.productQuantity) void priceValidate(){
        try {

             // Parses the untrimmed text, unlike priceInRange. " 250" with a leading space lands
             // in the catch and shows nothing here, while placeorder would accept it as 250.
             val = Integer.parseInt(mProductPrise.getText().toString());

            // Bounds are inclusive. With min 100 and max 500, both 100 and 500 show Valid Price
            // and move focus to the sender first name; 501 opens the InValid dialog.
            if (val>=minprice && val<=maxPrice){
                Toast.makeText(getActivity(), "Valid Price", Toast.LENGTH_SHORT).show();
                mEditSenderFirstName.requestFocus();
            }else {
                ApplicationConstant.DisplayMessageDialog(getActivity(), "InValid", "Please Enter Valid Price");
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.Btn_submitbutton) void placeorder(){

        // Checks run top to bottom. The first failing field gets an error and the method ends, so
        // each tap adds at most one new error.
        if (!priceInRange()) {
            mProductPrise.setError("Please Enter Valid Price");
        } else if (TextUtils.isEmpty(mProductQuantity.getText().toString().trim())) {
            mProductQuantity.setError("Enter Product Quantity");
        }else {
            mProductQuantity.setError(null);
            if (TextUtils.isEmpty(mEditSenderFirstName.getText().toString().trim())) {
                mEditSenderFirstName.setError("Enter Sender First Name");
            }else {
                mEditSenderFirstName.setError(null);

                if (TextUtils.isEmpty(mEditSenderLastName.getText().toString().trim())) {
                    mEditSenderLastName.setError("Enter Sender Last Name");
                }else {
                    mEditSenderLastName.setError(null);

                    if (emailValidator(mEditSenderEmailid.getText().toString().trim())){
                        // length() counts every character in the field, untrimmed and with no
                        // digit check, so any ten characters pass.
                        if (mEditSenderNumber.length() == 10){

                            if (TextUtils.isEmpty(mEditReceverFirstName.getText().toString().trim())) {
                                mEditReceverFirstName.setError("Enter Recever First Name");
                            }else {
                                mEditReceverFirstName.setError(null);

                                if (TextUtils.isEmpty(mEditReceverLastName.getText().toString().trim())) {
                                    mEditReceverLastName.setError("Enter Recever Last Name");
                                }else {
                                    mEditReceverLastName.setError(null);

                                    if (emailValidator(mEditReceverEmailId.getText().toString().trim())){
                                        if (mEditReceverNumber.length() == 10){

                                            // The price is passed as typed, once it has passed
                                            // the range check above.
                                            makeOrder(mProductPrise.getText().toString().trim(),
                                                    mProductQuantity.getText().toString().trim(),
                                                    mEditSenderFirstName.getText().toString().trim(),
                                                    mEditSenderLastName.getText().toString().trim(),
                                                    mEditSenderEmailid.getText().toString().trim(),
                                                    mEditSenderNumber.getText().toString().trim(),
                                                    mEditReceverFirstName.getText().toString().trim(),
                                                    mEditReceverLastName.getText().toString().trim(),
                                                    mEditReceverEmailId.getText().toString().trim(),
                                                    mEditReceverNumber.getText().toString().trim()

                                            );



                                        }else {
                                            mEditReceverNumber.setError("Enter 10 digit Mobile Number");
                                        }
                                    }else {
                                        mEditReceverEmailId.setError("Enter in valid  Email");
                                    }

                                }
                            }






                        }else {
                            mEditSenderNumber.setError("Enter 10 digit Mobile Number");
                        }
                    }else {
                        mEditSenderEmailid.setError("Enter in valid  Email");
                    }




                }
            }
        }

    }

    /**
     * Trims the text before parsing and turns any parse failure, including an empty field, into
     * false, so placeorder never throws on a bad price. Example with min 100 and max 500: "250"
     * gives true, "50" gives false and "abc" gives false.
     */
    private boolean priceInRange() {
        try {
            int price = Integer.parseInt(mProductPrise.getText().toString().trim());
            return price>=minprice && price<=maxPrice;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * Passes every value as a string under fixed keys for the confirmation dialog. Amount goes in
     * as an empty string, and ID is PID, which is null if the arguments had no p_id.
     */
    private void makeOrder(String productPrize, String ProductQuentity,String senderFName,
                           String senderLName, String senderEmail, String senderNumber,
                           String receverFName, String receverLName, String receverEmail,
                           String receverNumber) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        ProductPurchaseConfirmFragment confirmDialog = new ProductPurchaseConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", PID);
        bundle.putString("Price", productPrize);
        bundle.putString("Quantity", ProductQuentity);
        bundle.putString("Amount","");
        bundle.putString("Sfname",senderFName);
        bundle.putString("Slname",senderLName);
        bundle.putString("Semailid",senderEmail);
        bundle.putString("Snumber",senderNumber);
        bundle.putString("Rfname",receverFName);
        bundle.putString("Rlname",receverLName);
        bundle.putString("Remailid",receverEmail);
        bundle.putString("Rnumber",receverNumber);
        confirmDialog.setArguments(bundle);
        // Shown through the activity's support fragment manager, so getActivity() must be non-null
        // when submit is tapped.
        confirmDialog.show(fm, "operatorSelectionDialog");


    }
}
