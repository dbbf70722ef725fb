/*
 * Shows one gift card product across three tabs (Purchase, Description, Terms & Condition) and
 * places its order. bindVIew copies the intent's extras under G-prefixed keys in the same Bundle
 * and passes that Bundle, with the tab count, to ProductDetailsViewPagerAdapter. Listeners keep
 * tabs and pages in step in both directions. When ProductPurchaseConfirmFragment reports through
 * onComplete, the form values go to DoPlaceOrder. That method calls the purchase endpoint with the
 * stored credentials and shows the server's status and remarks.
 */
package com.lanbefen.portal_paymentbird.activities.giftcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.MainActivity;
import com.lanbefen.portal_paymentbird.adapter.productview_adapter.ProductDetailsViewPagerAdapter;
import com.lanbefen.portal_paymentbird.fragments.ProductPurchaseConfirmFragment;
import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.pojo.giftcard_placeorder.GetPlaceOrder;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

public class Product_Datails extends MainActivity implements ProductPurchaseConfirmFragment.OnCompleteListener {

  ProductDetailsViewPagerAdapter adapter;
  private ViewPager mViewPager;
  private TabLayout mTablayout;
  Bundle extras;
  Context mContext;
  PrefUtils prefs;
  RestService restService = new RestService();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLayoutInflater().inflate(R.layout.product_details, frameLayout);
    bindVIew();
  }

  private void bindVIew() {
    mContext = this;
    // The Bundle is changed in place and then handed to the adapter; when the intent has no
    // extras, the adapter receives null.
    extras = getIntent().getExtras();
    if (extras != null) {
      // Each value is duplicated under a new key; a missing source key stores null under the new
      // key.
      extras.putString("GName", extras.getString("Name"));
      extras.putString("GPtype", extras.getString("Ptype"));
      extras.putString("p_id", extras.getString("product_Id"));
      extras.putString("GCustomMinPrice", extras.getString("CustomMinPrice"));
      extras.putString("GCustomMaxPrice", extras.getString("CustomMaxPrice"));
      extras.putString("GDescription", extras.getString("Description"));
      extras.putString("Gtnc", extras.getString("tnc"));
    }

    mTablayout = (TabLayout) findViewById(R.id.tabs);
    mViewPager = (ViewPager) findViewById(R.id.viewpager);
    // Tabs must be added before the adapter is built, because getTabCount (3 here) is passed to it
    // as its count; tab positions 0, 1 and 2 follow this order.
    mTablayout.addTab(mTablayout.newTab().setText("Purchase"));
    mTablayout.addTab(mTablayout.newTab().setText("Description"));
    mTablayout.addTab(mTablayout.newTab().setText("Terms & Condition"));

    adapter = new ProductDetailsViewPagerAdapter(getSupportFragmentManager(), mTablayout.getTabCount(), extras);
    mViewPager.setAdapter(adapter);
    // Swiping the pager updates the selected tab, and selecting a tab moves the pager to the same
    // position.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
    mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  public void onComplete(String id, String price, String quantity, String total, String sfname, String slname, String semailid, String snumber, String rfname, String rlname, String remailid, String rnumber, String gprs) {
    // Arguments pass through unchanged in order; total arrives in DoPlaceOrder as amount.
    DoPlaceOrder(id, price, quantity, total, sfname, slname, semailid, snumber, rfname, rlname, remailid, rnumber, gprs);
  }

  private void DoPlaceOrder(final String id, final String price, final String quantity, final String amount, String sfname, String slname, String semailid, String snumber, String rfname, String rlname, String remailid, String rnumber, String gprs) {
    {
      // The dialog is dismissed in every callback branch before any result is shown.
      final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
      pDialog.show();

      // Sends the stored credentials followed by the product id, price, quantity, amount, sender
      // and recipient details and gprs, in this order.
      restService.PurchadeOrder(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), id, price, quantity, amount, sfname, slname, semailid, snumber, rfname, rlname, remailid, rnumber, gprs, new RestCallback<GetPlaceOrder>() {
        @Override
        public void success(GetPlaceOrder placeOrder) {
          if (pDialog.isShowing()) {
            pDialog.dismiss();
          }
          // Unlike the list screens, this status check ignores case, so "success" also counts.
          if (placeOrder.getStatus().equalsIgnoreCase("Success")) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
            builder1.setMessage(placeOrder.getRemarks());
            // Cancelling the dialog with back leaves the activity open; only the Okay button
            // finishes it.
            builder1.setCancelable(true);
            builder1.setTitle(placeOrder.getStatus());
            builder1.setPositiveButton(
                    "Okay",
                    new DialogInterface.OnClickListener() {
                      // Finishing returns to the previous screen once the user acknowledges the
                      // successful order.
                      public void onClick(DialogInterface dialog, int id) {
                        ((Product_Datails) mContext).finish();
                      }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();

          } else {
            // A non-success status is shown through the shared message dialog, titled with the
            // status, and the activity stays open.
            ApplicationConstant.DisplayMessageDialog((Activity) mContext, placeOrder.getStatus(), placeOrder.getRemarks());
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
          // The transport error text is shown as given by the callback.
          Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
        }
      });

    }
  }

}
