/*
 * Connects ProductView's mMy_recycler_view field to the RecyclerView with id my_recycler_view,
 * searching the window's decor view when no source view is given. unbind clears the field and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.lanbefen.portal_paymentbird.activities.giftcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbefen.portal_paymentbird.R;

public class ProductView_ViewBinding implements Unbinder {
  private ProductView target;

  @UiThread
  public ProductView_ViewBinding(ProductView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductView_ViewBinding(ProductView target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView, naming the field in the message.
    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mMy_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMy_recycler_view = null;
  }
}
