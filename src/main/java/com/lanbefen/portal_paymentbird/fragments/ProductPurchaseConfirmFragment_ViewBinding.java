/*
 * Fills the eight annotated view fields of ProductPurchaseConfirmFragment by looking up each id in
 * the inflated view, and clears them again on unbind. The constructor does the lookups, and unbind
 * nulls the fields and drops its reference to the fragment, so one binding can be cleared only
 * once.
 */
package com.lanbefen.portal_paymentbird.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbefen.portal_paymentbird.R;

public class ProductPurchaseConfirmFragment_ViewBinding implements Unbinder {
  private ProductPurchaseConfirmFragment target;

  @UiThread
  public ProductPurchaseConfirmFragment_ViewBinding(ProductPurchaseConfirmFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", TextView.class);
    target.txtOperatorName = Utils.findRequiredViewAsType(source, R.id.txtOperatorName, "field 'txtOperatorName'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.resText, "field 'txtDes'", TextView.class);
    target.confirmRecharge = Utils.findRequiredViewAsType(source, R.id.confirmRecharge, "field 'confirmRecharge'", Button.class);
    target.mDefaultReceverName = Utils.findRequiredViewAsType(source, R.id.defaultReceverName, "field 'mDefaultReceverName'", TextView.class);
    target.mDefaultProductQuantity = Utils.findRequiredViewAsType(source, R.id.defaultProductQuantity, "field 'mDefaultProductQuantity'", TextView.class);
    target.mDefaultProductAmount = Utils.findRequiredViewAsType(source, R.id.defaultProductAmount, "field 'mDefaultProductAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPurchaseConfirmFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views it no longer shows.
    target.txtMobileNumber = null;
    target.txtOperatorName = null;
    target.txtAmount = null;
    target.txtDes = null;
    target.confirmRecharge = null;
    target.mDefaultReceverName = null;
    target.mDefaultProductQuantity = null;
    target.mDefaultProductAmount = null;
  }
}
