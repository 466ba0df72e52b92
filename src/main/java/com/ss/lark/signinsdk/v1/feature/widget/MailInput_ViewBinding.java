/*
 * Binds three child views of a MailInput widget into its fields and clears them again on unbind,
 * following Butter Knife's Unbinder contract. The constructors look up each view by id under a
 * root view, and unbind may succeed only once.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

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
    public MailInput_ViewBinding(MailInput mailInput) {
        // Uses the widget itself as the root view to search.
        this(mailInput, mailInput);
    }

    @UiThread
    public MailInput_ViewBinding(MailInput mailInput, View view) {
        this.target = mailInput;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        mailInput.mMailInput = Utils.findRequiredViewAsType(view, R.id.email_input, "field 'mMailInput'", EditText.class);
        mailInput.mClearBT = Utils.findRequiredViewAsType(view, R.id.input_clear, "field 'mClearBT'", ImageView.class);
        mailInput.mDivider = Utils.findRequiredView(view, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the patch proxy reports the call as handled, return without clearing any field.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37142).isSupported) {
            return;
        }
        MailInput mailInput = this.target;
        if (mailInput != null) {
            this.target = null;
            mailInput.mMailInput = null;
            mailInput.mClearBT = null;
            mailInput.mDivider = null;
            return;
        }
        // A second unbind finds target already null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
