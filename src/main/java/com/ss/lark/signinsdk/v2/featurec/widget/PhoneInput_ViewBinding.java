/*
 * Binds a PhoneInput's view fields to child views that are looked up by resource id in a root
 * view, and clears those fields again on unbind. The constructor fills all six fields at once.
 * Unbind then nulls the target and each field, so it can succeed only once per binding.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class PhoneInput_ViewBinding implements Unbinder {
    /**
     * Static redirect passed to PatchProxy in unbind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PhoneInput target;

    @UiThread
    public PhoneInput_ViewBinding(PhoneInput phoneInput) {
        // Uses the PhoneInput itself as the root view to search.
        this(phoneInput, phoneInput);
    }

    @UiThread
    public PhoneInput_ViewBinding(PhoneInput phoneInput, View view) {
        this.target = phoneInput;
        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // text names the field in that error.
        phoneInput.mRegionContainer = Utils.findRequiredViewAsType(view, R.id.ll_country_select, "field 'mRegionContainer'", LinearLayout.class);
        phoneInput.mRegionCode = Utils.findRequiredViewAsType(view, R.id.country_code, "field 'mRegionCode'", TextView.class);
        phoneInput.mPhoneInput = Utils.findRequiredViewAsType(view, R.id.phone_number_edit, "field 'mPhoneInput'", PhoneDivideEditText.class);
        phoneInput.mClearBT = Utils.findRequiredViewAsType(view, R.id.input_clear, "field 'mClearBT'", ImageView.class);
        // Kept as a plain View, with no type check.
        phoneInput.mDivideAround = Utils.findRequiredView(view, R.id.inputRoot, "field 'mDivideAround'");
        phoneInput.mIvChoose = Utils.findRequiredViewAsType(view, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If the proxy reports the call as supported, return at once and leave every binding in
        // place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38514).isSupported) {
            return;
        }
        PhoneInput phoneInput = this.target;
        if (phoneInput != null) {
            // Clearing target first means a second call falls through to the exception below.
            this.target = null;
            phoneInput.mRegionContainer = null;
            phoneInput.mRegionCode = null;
            phoneInput.mPhoneInput = null;
            phoneInput.mClearBT = null;
            phoneInput.mDivideAround = null;
            phoneInput.mIvChoose = null;
            return;
        }
        // Reached only when unbind has already run successfully.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
