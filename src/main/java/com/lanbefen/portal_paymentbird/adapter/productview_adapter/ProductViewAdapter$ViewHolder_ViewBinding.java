/*
 * Binds the six views of a ProductViewAdapter.ViewHolder and releases them again. The constructor
 * finds each view in the row by its resource id and stores it in the matching holder field. unbind
 * then sets those fields to null. unbind works once per binding, because it clears target and a
 * second call throws.
 */
package com.lanbefen.portal_paymentbird.adapter.productview_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbefen.portal_paymentbird.R;

public class ProductViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is null once unbind has run, which is how a repeat call
   * is detected.
   */
  private ProductViewAdapter.ViewHolder target;

  @UiThread
  public ProductViewAdapter$ViewHolder_ViewBinding(ProductViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with that id or the view has the wrong
    // type. The quoted field name appears in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice_type = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPrice_type'", TextView.class);
    target.mCustom_denominations = Utils.findRequiredViewAsType(source, R.id.custom_denominations, "field 'mCustom_denominations'", TextView.class);
    target.mMin_cust_price = Utils.findRequiredViewAsType(source, R.id.min_cust_price, "field 'mMin_cust_price'", TextView.class);
    target.mMax_cust_price = Utils.findRequiredViewAsType(source, R.id.max_cust_price, "field 'mMax_cust_price'", TextView.class);
    target.pImageView = Utils.findRequiredViewAsType(source, R.id.product_imgview, "field 'pImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call fails at the check above.
    this.target = null;

    target.mName = null;
    target.mPrice_type = null;
    target.mCustom_denominations = null;
    target.mMin_cust_price = null;
    target.mMax_cust_price = null;
    target.pImageView = null;
  }
}
