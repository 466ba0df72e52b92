/*
 * Binds a MailInput's email field, clear button and divider to its fields by looking them up by id
 * in a source view, and releases them again on unbind.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class MailInput_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MailInput target;

    @UiThread
    public MailInput_ViewBinding(MailInput target) {
        // The MailInput itself serves as the view searched for the bound ids.
        this(target, target);
    }

    @UiThread
    public MailInput_ViewBinding(MailInput target, View source) {
        this.target = target;

        // The required-view lookups throw if an id is missing or has the wrong type; the quoted
        // field name is used in that error message.
        target.mMailInput = Utils.findRequiredViewAsType(
                source, R.id.email_input, "field 'mMailInput'", EditText.class);
        target.mClearBT = Utils.findRequiredViewAsType(
                source, R.id.input_clear, "field 'mClearBT'", ImageView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.rootView, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38468).isSupported) {
            return;
        }

        MailInput target = this.target;
        // Nulling target before the fields makes a second unbind throw rather than pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMailInput = null;
        target.mClearBT = null;
        target.mDivider = null;
    }
}
