/*
 * Binds the three widget fields of a ForgetPasswordView to views found by resource id under a
 * source view. unbind clears those fields and the stored target, so a second unbind throws.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v1.feature.widget.InputLabelView;
import com.ss.lark.signinsdk.v1.feature.widget.MailInput;
import com.ss.lark.signinsdk.v1.feature.widget.PhoneInput;

public class ForgetPasswordView_ViewBinding implements Unbinder {
    private ForgetPasswordView target;

    @UiThread
    public ForgetPasswordView_ViewBinding(ForgetPasswordView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.mInputLabelView = Utils.findRequiredViewAsType(source, R.id.phone_input_label, "field 'mInputLabelView'", InputLabelView.class);
        target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'mPhoneInput'", PhoneInput.class);
        target.mMailInput = Utils.findRequiredViewAsType(source, R.id.mail_input, "field 'mMailInput'", MailInput.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a second unbind fail with IllegalStateException.
        this.target = null;

        target.mInputLabelView = null;
        target.mPhoneInput = null;
        target.mMailInput = null;
    }
}
