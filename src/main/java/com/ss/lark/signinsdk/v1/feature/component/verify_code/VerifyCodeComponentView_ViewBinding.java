/*
 * Binds the four view fields of VerifyCodeComponentView from the inflated layout and sets them
 * back to null on unbind. The constructor looks up each id in source. unbind may succeed only
 * once; a second call throws.
 */
package com.ss.lark.signinsdk.v1.feature.component.verify_code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.verifycode.VerifyCodeEditText;

public class VerifyCodeComponentView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private VerifyCodeComponentView target;

    @UiThread
    public VerifyCodeComponentView_ViewBinding(VerifyCodeComponentView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or its view is not of the requested class; the
        // quoted field name appears in that error message.
        target.mAddressTypeTv = Utils.findRequiredViewAsType(source, R.id.address_type_tv, "field 'mAddressTypeTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
        target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.vc_et, "field 'mVerifyCodeEditText'", VerifyCodeEditText.class);
        target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'mCountdownTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36953).isSupported) {
            return;
        }
        VerifyCodeComponentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAddressTypeTv = null;
        target.mTipTv = null;
        target.mVerifyCodeEditText = null;
        target.mCountdownTv = null;
    }
}
