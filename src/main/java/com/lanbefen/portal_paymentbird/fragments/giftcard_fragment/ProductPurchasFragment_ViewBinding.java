/*
 * ButterKnife's view binding for ProductPurchasFragment. The constructor finds each view by id,
 * casts it to the declared type and stores it in the fragment's field. It then attaches debouncing
 * click listeners to the submit button and the quantity field, which call placeorder and
 * priceValidate. unbind reverses this by nulling the fields and detaching both listeners, and it
 * may run only once per binding.
 */
package com.lanbefen.portal_paymentbird.fragments.giftcard_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbefen.portal_paymentbird.R;

public class ProductPurchasFragment_ViewBinding implements Unbinder {
  private ProductPurchasFragment target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View submitButtonView;

  private View productQuantityView;

  @UiThread
  public ProductPurchasFragment_ViewBinding(final ProductPurchasFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, findRequiredViewAsType throws
    // IllegalStateException with the quoted field name in its message. So a layout missing any of
    // these ids fails at bind time rather than later.
    target.mEditSenderFirstName = Utils.findRequiredViewAsType(source, R.id.senderFirstName, "field 'mEditSenderFirstName'", EditText.class);
    target.mEditSenderLastName = Utils.findRequiredViewAsType(source, R.id.senderLastName, "field 'mEditSenderLastName'", EditText.class);
    target.mEditSenderEmailid = Utils.findRequiredViewAsType(source, R.id.senderEmailid, "field 'mEditSenderEmailid'", EditText.class);
    target.mEditSenderNumber = Utils.findRequiredViewAsType(source, R.id.senderNumber, "field 'mEditSenderNumber'", EditText.class);
    target.mEditReceverFirstName = Utils.findRequiredViewAsType(source, R.id.receverFirstName, "field 'mEditReceverFirstName'", EditText.class);
    target.mEditReceverLastName = Utils.findRequiredViewAsType(source, R.id.receverLastName, "field 'mEditReceverLastName'", EditText.class);
    target.mEditReceverEmailId = Utils.findRequiredViewAsType(source, R.id.receverEmailId, "field 'mEditReceverEmailId'", EditText.class);
    target.mEditReceverNumber = Utils.findRequiredViewAsType(source, R.id.receverNumber, "field 'mEditReceverNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Btn_submitbutton, "field 'mEditBtn_submitbutton' and method 'placeorder'");
    target.mEditBtn_submitbutton = Utils.castView(view, R.id.Btn_submitbutton, "field 'mEditBtn_submitbutton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's queue runs again,
    // so a quick double tap on submit calls placeorder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeorder();
      }
    });
    target.mProductPrise = Utils.findRequiredViewAsType(source, R.id.productPrise, "field 'mProductPrise'", EditText.class);
    view = Utils.findRequiredView(source, R.id.productQuantity, "field 'mProductQuantity' and method 'priceValidate'");
    target.mProductQuantity = Utils.castView(view, R.id.productQuantity, "field 'mProductQuantity'", EditText.class);
    productQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceValidate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPurchasFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSenderFirstName = null;
    target.mEditSenderLastName = null;
    target.mEditSenderEmailid = null;
    target.mEditSenderNumber = null;
    target.mEditReceverFirstName = null;
    target.mEditReceverLastName = null;
    target.mEditReceverEmailId = null;
    target.mEditReceverNumber = null;
    target.mEditBtn_submitbutton = null;
    target.mProductPrise = null;
    target.mProductQuantity = null;

    // The anonymous listeners capture the fragment, so clearing them stops the views from holding
    // it.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    productQuantityView.setOnClickListener(null);
    productQuantityView = null;
  }
}
