/*
 * Shows the logged-in user's profile inside the frameLayout container that ProfileActivity
 * inherits from MainActivity. onCreate inflates the user_profile layout into that container, then
 * InitilizeControl sets the title from stored preferences, binds the text views and starts
 * GetUserProfileInfo. That call sends the stored user name and password to the server and fills
 * the views from the first record of the reply.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.user_profile.UserDetails;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends MainActivity {
Context mContext;
    RestService restService = new RestService();
    PrefUtils prefs;
    private CircleImageView mProfilePicImgView;
    private TextView mTxtUserName;
    private TextView mTxtEmailID;
    private TextView mTxtUserMobile;
    private TextView mTxtParentName;
    private TextView mTxtUserType;
    private TextView mTxtFarmName;
    private TextView mTxtPanNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached under the inherited frameLayout, so the findViewById calls in
        // InitilizeControl find its views through this activity.
        getLayoutInflater().inflate(R.layout.user_profile, frameLayout);
        InitilizeControl();

    }
    private void InitilizeControl() {
        mContext=ProfileActivity.this;
        // The title comes from the "AppName" preference and is blank when that key is unset.
        setTitle(prefs.getFromPrefs(mContext,"AppName",""));

        mProfilePicImgView = (CircleImageView) findViewById(R.id.profilePicImgView);
        mTxtUserName = (TextView) findViewById(R.id.txtUserName);
        mTxtEmailID = (TextView) findViewById(R.id.txtEmailID);
        mTxtUserMobile = (TextView) findViewById(R.id.txtUserMobile);
        mTxtParentName = (TextView) findViewById(R.id.txtParentName);
        mTxtUserType = (TextView) findViewById(R.id.txtUserType);
        mTxtFarmName = (TextView) findViewById(R.id.txtFarmName);
        mTxtPanNo = (TextView) findViewById(R.id.txtPanNo);
        GetUserProfileInfo();
    }

    private void GetUserProfileInfo() {
        // The dialog is shown before the request starts and is dismissed first in every callback.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        restService.getUserInfo(prefs.getFromPrefs(mContext, "userName",""),prefs.getFromPrefs(mContext, "password",""), new RestCallback<UserDetails>() {
            @Override
            public void success(UserDetails userDetails) {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Only the first record of data is displayed; an empty list leaves every field as
                // the layout defined it.
                if(userDetails.getData().size()>0) {
                    mTxtUserName.setText(userDetails.getData().get(0).getUserName());
                    mTxtUserType.setText(userDetails.getData().get(0).getUserType());
                    mTxtParentName.setText(userDetails.getData().get(0).getParentName());
                    mTxtUserMobile.setText(userDetails.getData().get(0).getMobileNo());
                    mTxtEmailID.setText(userDetails.getData().get(0).getEmailId());
                    mTxtFarmName.setText(userDetails.getData().get(0).getFirmName());
                    mTxtPanNo.setText(userDetails.getData().get(0).getPanCard());

                }


            }

            @Override
            public void invalid() {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String errormessage) {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // A fixed connectivity message is shown instead of the errormessage text passed
                // in.
                Toast.makeText(mContext, "check your internet connection", Toast.LENGTH_LONG).show();

            }

        });
    }



}
