/*
 * Shows the host site's contact details inside the base activity's frame. onCreate inflates the
 * layout, sets the title from the stored app name and requests web details for the host saved
 * under "urldemo" in the other preference store. A progress dialog is shown before the request and
 * dismissed in every callback. On a "Success" status, the first data entry fills the title,
 * number, email and address views and its news text is saved to preferences. Any other status
 * shows the response remarks in an error dialog.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.OtherPrefUtils;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.web_details.LogoUrldetails;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class ContactUs extends MainActivity {
    PrefUtils prefs;
    Context mContext;
    OtherPrefUtils otherPrefUtils;
    TextView news, mcontact_title, mcontact_number, mcontact_email, mcontact_website, mcontact_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the inherited frame layout rather than replacing the content view, so the
        // base activity's layout stays around this screen.
        getLayoutInflater().inflate(R.layout.contact_us, frameLayout);
        mContext = this;
        ////Start Code for Show Application Name in action Bar
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));
        ////End Code for Show Application Name in action Bar
        mcontact_title = (TextView) findViewById(R.id.contact_title);
        mcontact_number = (TextView) findViewById(R.id.contact_number);
        mcontact_email = (TextView) findViewById(R.id.contact_email);
        mcontact_website = (TextView) findViewById(R.id.contact_website);
        mcontact_address = (TextView) findViewById(R.id.contact_address);
        mcontact_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Start Code for Get Host Url Web Details
        GetUrlDetails(otherPrefUtils.getFromPrefs(mContext, "urldemo", ""));

    }

    private void GetUrlDetails(String urldemo) {
        ApplicationConstant.hideKeypad(ContactUs.this);
        // Declared final so that each callback branch can dismiss it.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        RestService restService = new RestService();
        restService.getWebInfo(urldemo, new RestCallback<LogoUrldetails>() {
            @Override
            public void success(LogoUrldetails websiteDetails) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The comparison is exact and case-sensitive, and only the first element of the
                // data list is used, so an empty list would leave nothing to read.
                if (websiteDetails.getStatus().equals("Success")) {
                    otherPrefUtils.saveToPrefs(mContext, "whitelableNews", websiteDetails.getData().get(0).getNews());
                    mcontact_title.setText(websiteDetails.getData().get(0).getPagetitle());
                    mcontact_number.setText(websiteDetails.getData().get(0).getCareNumber());
                    mcontact_email.setText("Email :" + websiteDetails.getData().get(0).getCareemailid());
                    mcontact_website.setText("Website :https://" + otherPrefUtils.getFromPrefs(mContext, "urldemo", ""));
                    // fromHtml turns the address markup into text; concatenating with a String
                    // keeps only its characters, not its styling.
                    mcontact_address.setText("Address : " + Html.fromHtml(websiteDetails.getData().get(0).getAddress()));
                    alertDialog.dismiss();
                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    ApplicationConstant.DisplayMessageDialog(ContactUs.this, "Error", websiteDetails.getRemarks());
                }
                // Runs on every success response, whichever status branch was taken.
                alertDialog.dismiss();
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Only messages containing "Malformed URL:" reach the user; other failures just
                // close the progress dialog.
                if (errorMessage.contains("Malformed URL:")) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
