/*
 * Fills the three view fields of a SetPasswordComponentView from an inflated layout and clears
 * them again on unbind. The constructor looks each one up by id and type, and unbind nulls them
 * and may run only once.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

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

public class SetPasswordComponentView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SetPasswordComponentView target;

    @UiThread
    public SetPasswordComponentView_ViewBinding(SetPasswordComponentView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in its message.
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEditText'", PasswordEditText.class);
        target.mTopTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_tv, "field 'mTopTv'", TextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36759).isSupported) {
            return;
        }
        SetPasswordComponentView target = this.target;
        // A second unbind finds target already null and throws, because the next line clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordEditText = null;
        target.mTopTv = null;
        target.mTipsTv = null;
    }
}
