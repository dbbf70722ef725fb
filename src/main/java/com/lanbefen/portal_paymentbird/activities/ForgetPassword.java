/*
 * Screen for requesting a forgotten password, built on MainActivity with its layout inflated into
 * the inherited frameLayout. Tapping the button hides the keypad, shows a progress dialog and
 * sends the trimmed text to RestService.forgetPassword. Each reply closes the dialog. A success
 * clears the field and shows the returned status and remarks, a failure shows an "Error" dialog
 * with the message, and an invalid reply shows nothing.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class ForgetPassword extends MainActivity implements View.OnClickListener {
    private EditText mEditBoxForget;
    private AppCompatButton mBtnForgetPassword;
    private Context mContext;
    RelativeLayout relativeLayout;
    RestService restService = new RestService();
    /**
     * super.onCreate runs first, and the layout is then added to frameLayout inherited from
     * MainActivity. bindViews must come after the inflate because it looks up views from that
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //setting Main Content
        getLayoutInflater().inflate(R.layout.forgot_password,frameLayout);
        //Binding View to relative class attributes
        bindViews();
    }
    //Binding View to relative class attributes
    private void bindViews() {
        mContext =this;
        mEditBoxForget = (EditText) findViewById(R.id.editBoxForget);
        relativeLayout = (RelativeLayout) findViewById(R.id.f_top);
        mBtnForgetPassword = (AppCompatButton) findViewById(R.id.btnForgetPassword);
        mBtnForgetPassword.setOnClickListener(this);
    }

    /**
     * RefreshColor uses mContext and relativeLayout, which bindViews has already set during
     * onCreate.
     */
    @Override
    protected void onResume() {
        RefreshColor();
        super.onResume();
    }
    /**
     * The background is set to the white colour resource whichever way "theme_switch" is set.
     */
    private void RefreshColor() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (settings.contains("mythemeColor")) {
            settings.getInt("mythemeColor", 0);
        }
        if (settings.getBoolean("theme_switch", false)) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        else
        {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
    private void SetIconColorTint(AppCompatButton mBtnForgetPassword,int myColor)
    {

    }

    /**
     * The trimmed text is sent without any local check, so the server's reply decides what is
     * shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnForgetPassword:
                ApplicationConstant.hideKeypad(this);
                final ProgressDialog pDialog= CustomProgressDialog.ctor(mContext);
                pDialog.show();
                restService.forgetPassword(mEditBoxForget.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                    // The field is cleared on any reply that reaches success, and the dialog is
                    // titled with the returned status, whatever its value.
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        mEditBoxForget.setText("");
                        ApplicationConstant.DisplayMessageDialog(ForgetPassword.this,rechargeResponse.getStatus(),rechargeResponse.getRemarks());

                    }

                    // An invalid reply only closes the progress dialog.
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
                        ApplicationConstant.DisplayMessageDialog(ForgetPassword.this,"Error",errorMessage);
                    }
                });


                break;
            default:
                break;
        }
    }
}
