/*
 * Binds a SetPersonalIdentityComponentView's name input, line view and tip label from an inflated
 * layout view, and clears them again in unbind. The constructor must run first, and each binding
 * can be unbound only once.
 */
package com.ss.lark.signinsdk.v1.feature.component.personal_identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class SetPersonalIdentityComponentView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and reset to null by the first unbind, so null here means the
     * bindings are already cleared.
     */
    private SetPersonalIdentityComponentView target;

    @UiThread
    public SetPersonalIdentityComponentView_ViewBinding(SetPersonalIdentityComponentView setPersonalIdentityComponentView, View view) {
        this.target = setPersonalIdentityComponentView;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        setPersonalIdentityComponentView.mEditText = (EditText) Utils.findRequiredViewAsType(view, R.id.name_et, "field 'mEditText'", EditText.class);
        setPersonalIdentityComponentView.mLine = Utils.findRequiredView(view, R.id.countdown_tv, "field 'mLine'");
        setPersonalIdentityComponentView.mTipTV = (TextView) Utils.findRequiredViewAsType(view, R.id.tip_tv, "field 'mTipTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a Robust patch handles this call, isSupported is true and the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36822).isSupported) {
            return;
        }
        SetPersonalIdentityComponentView setPersonalIdentityComponentView = this.target;
        if (setPersonalIdentityComponentView != null) {
            this.target = null;
            setPersonalIdentityComponentView.mEditText = null;
            setPersonalIdentityComponentView.mLine = null;
            setPersonalIdentityComponentView.mTipTV = null;
            return;
        }
        // Reached only on a second unbind, since the first call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
