/*
 * Binds PhoneInput's child views by id and releases them again, under ButterKnife's Unbinder
 * contract. The constructor looks up each view in source and stores it on the target's
 * package-private fields, failing if an id is missing or a view has the wrong type; unbind nulls
 * the same fields and drops the target.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.dividetext.PhoneDivideEditText;

public class PhoneInput_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private PhoneInput target;

  @UiThread
  public PhoneInput_ViewBinding(PhoneInput target) {
    // Searches the target itself, which matches ButterKnife.bind(this, rootView), since inflating
    // into this returns this.
    this(target, target);
  }

  @UiThread
  public PhoneInput_ViewBinding(PhoneInput target, View source) {
    this.target = target;

    target.mRegionName = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegionName'", TextView.class);
    target.mRegionCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mRegionCode'", EditText.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'mPhoneInput'", PhoneDivideEditText.class);
    target.mClearBT = Utils.findRequiredViewAsType(source, R.id.input_clear, "field 'mClearBT'", ImageView.class);
    // The dividers are looked up as plain Views, so no type check applies to them.
    target.mTopDivider = Utils.findRequiredView(source, R.id.divider1, "field 'mTopDivider'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.divider2, "field 'mBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as supported, unbind returns without clearing anything.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37168).isSupported) {
      return;
    }
    PhoneInput target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionName = null;
    target.mRegionCode = null;
    target.mPhoneInput = null;
    target.mClearBT = null;
    target.mTopDivider = null;
    target.mBottomDivider = null;
  }
}
