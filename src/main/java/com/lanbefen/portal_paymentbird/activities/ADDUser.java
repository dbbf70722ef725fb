/*
 * Shows the add-user form, fills the scheme spinner from the server when the view is built, and on
 * the button checks the six text fields and the scheme choice before sending them with the stored
 * login to RestService.addUser. onCreateView inflates the layout and bindViews wires the views and
 * starts the scheme fetch, so the fetch always has a spinner to fill. The action handed over with
 * the submit empties the six text fields; the chosen scheme is left as it is.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.scheme_add_user.Schemes;
import com.lanbefen.portal_paymentbird.pojo.scheme_add_user.SchemesData;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.ProgressCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * "Add User" tab: the distributor adds a retailer under a scheme from the server's list.
 */
public class ADDUser extends Fragment implements View.OnClickListener {

    private EditText mEdOwnerName, mEdMobileNo, mEdPanCard, mEdFirmName, mEdArea, mEdAddress;
    private Spinner mSpinnerScheme;
    private Button mBtnAddUser;
    RestService restService = new RestService();
    Context mContext;
    /**
     * Never assigned here; getFromPrefs is a static method (MainActivity calls it on the class),
     * so calling it through this field needs no instance.
     */
    PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_user, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        // Set before getSchemes runs, because the preference reads there need it.
        mContext = getActivity();
        mEdOwnerName = (EditText) view.findViewById(R.id.edOwnerName);
        mEdMobileNo = (EditText) view.findViewById(R.id.edMobileNo);
        mEdPanCard = (EditText) view.findViewById(R.id.edPanCard);
        mEdFirmName = (EditText) view.findViewById(R.id.edFirmName);
        mEdArea = (EditText) view.findViewById(R.id.edArea);
        mEdAddress = (EditText) view.findViewById(R.id.edAddress);
        mSpinnerScheme = (Spinner) view.findViewById(R.id.spinnerScheme);
        mBtnAddUser = (Button) view.findViewById(R.id.btnAddUser);
        mBtnAddUser.setOnClickListener(this);
        // Runs on every view creation, so a rebuilt view fetches the schemes again.
        getSchemes();
    }

    private void getSchemes() {
        // The type arguments tell ProgressCallback.filling that the rows are SchemesData; onClick
        // casts the selected item to SchemesData, so the two must stay in step.
        restService.getUserScheme(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),
                ProgressCallback.<SchemesData, Schemes>filling(mSpinnerScheme));
    }

    /**
     * Fields are checked in screen order; the first empty one gets an error and stops the submit.
     */
    @Override
    public void onClick(View view) {
        // Index i here lines up with index i in errors; final so the clearing action below can
        // capture it.
        final EditText[] fields = {mEdOwnerName, mEdMobileNo, mEdPanCard, mEdFirmName, mEdArea, mEdAddress};
        String[] errors = {"Enter Owner Name", "Enter Mobile Number", "Enter PAN Card", "Enter Firm Name", "Enter Area", "Enter Address"};
        for (int i = 0; i < fields.length; i++) {
            // Text is trimmed first, so a field holding only spaces counts as empty and gets its
            // message, e.g. "  " in the mobile field gives "Enter Mobile Number".
            if (TextUtils.isEmpty(fields[i].getText().toString().trim())) {
                fields[i].setError(errors[i]);
                return;
            }
            // Clears an earlier error on a field that now passes; fields after the first empty one
            // keep any error they already showed.
            fields[i].setError(null);
        }
        // Null when the spinner holds no rows, for example before the scheme list has arrived or
        // when it came back empty.
        SchemesData scheme = (SchemesData) mSpinnerScheme.getSelectedItem();
        if (scheme == null) {
            Toast.makeText(mContext, "Select Scheme", Toast.LENGTH_LONG).show();
            return;
        }
        ApplicationConstant.hideKeypad(getActivity());
        // Sends the stored user name and password, the stored user name once more, the six trimmed
        // values, the scheme's id and amount, and the fixed type "Retailer".
        restService.addUser(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "userName", ""), mEdOwnerName.getText().toString().trim(),
                mEdMobileNo.getText().toString().trim(), mEdPanCard.getText().toString().trim(), mEdFirmName.getText().toString().trim(),
                mEdArea.getText().toString().trim(), mEdAddress.getText().toString().trim(),
                scheme.getSchemeId(), scheme.getSchemeAmount(), "Retailer", ProgressCallback.showing(getActivity(), () -> {
                    for (EditText field : fields) {
                        field.setText("");
                    }
                }));
    }
}
