/*
 * Binds the three views of InputPasswordComponentView to its layout and later releases them. The
 * constructor looks up each view by id in the inflated source and casts it; a view that is missing
 * or of the wrong type makes the lookup fail. unbind clears the same fields and may run only once.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.password.PasswordEditText;

public class InputPasswordComponentView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InputPasswordComponentView target;

    @UiThread
    public InputPasswordComponentView_ViewBinding(InputPasswordComponentView target, View source) {
        this.target = target;

        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsTv'", TextView.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'mPasswordEditText'", PasswordEditText.class);
        target.mForgetPwTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_tv, "field 'mForgetPwTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36688).isSupported) {
            return;
        }
        InputPasswordComponentView target = this.target;
        // A second unbind throws, because target is cleared just after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the null checks in requestFocus and destroy skip their work.
        target.mTipsTv = null;
        target.mPasswordEditText = null;
        target.mForgetPwTv = null;
    }
}
