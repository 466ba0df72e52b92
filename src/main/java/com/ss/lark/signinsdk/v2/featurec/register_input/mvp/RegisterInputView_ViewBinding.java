/*
 * Butter Knife binding for RegisterInputView. The constructor looks up each required child of the
 * inflated root by id and stores it in the matching view field. unbind clears those fields and
 * drops the target, so the view stops holding widgets once it is torn down. A second unbind throws
 * instead of clearing again.
 */
package com.ss.lark.signinsdk.v2.featurec.register_input.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.v2.featurec.widget.KeyboardDetectorConstraintLayout;
import com.ss.lark.signinsdk.v2.featurec.widget.MailInput;
import com.ss.lark.signinsdk.v2.featurec.widget.PhoneInput;

public class RegisterInputView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose fields were filled; it is set to null by the first unbind, and that null is
     * how a repeat call is detected.
     */
    private RegisterInputView target;

    @UiThread
    public RegisterInputView_ViewBinding(RegisterInputView registerInputView, View view) {
        this.target = registerInputView;
        registerInputView.checkBoxPolicy = Utils.findRequiredViewAsType(view, R.id.checkBoxPolicy, "field 'checkBoxPolicy'", AppCompatCheckBox.class);
        registerInputView.mTvCheck = Utils.findRequiredViewAsType(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
        registerInputView.mPhoneInput = Utils.findRequiredViewAsType(view, R.id.phone_input, "field 'mPhoneInput'", PhoneInput.class);
        registerInputView.mMailInput = Utils.findRequiredViewAsType(view, R.id.mail_input, "field 'mMailInput'", MailInput.class);
        registerInputView.mTvPolicy = Utils.findRequiredViewAsType(view, R.id.tvPolicy, "field 'mTvPolicy'", TextView.class);
        registerInputView.mLlNextStep = Utils.findRequiredViewAsType(view, R.id.llNextStep, "field 'mLlNextStep'", LinearLayout.class);
        registerInputView.mContainerWithoutTitle = Utils.findRequiredViewAsType(view, R.id.login_content_frame_without_title, "field 'mContainerWithoutTitle'", LinearLayout.class);
        registerInputView.mllBottom = Utils.findRequiredViewAsType(view, R.id.llBottom, "field 'mllBottom'", LinearLayout.class);
        registerInputView.mRegisterContentFrame = Utils.findRequiredViewAsType(view, R.id.register_content_frame, "field 'mRegisterContentFrame'", LinearLayout.class);
        registerInputView.mContainer = Utils.findRequiredViewAsType(view, R.id.login_content_frame_container, "field 'mContainer'", KeyboardDetectorConstraintLayout.class);
        registerInputView.titlebarRegister = Utils.findRequiredViewAsType(view, R.id.titlebarRegister, "field 'titlebarRegister'", CommonTitleBar.class);
        registerInputView.tvChangeLanguage = Utils.findRequiredViewAsType(view, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", TextView.class);
        registerInputView.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        registerInputView.tvSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38270).isSupported) {
            return;
        }
        RegisterInputView registerInputView = this.target;
        if (registerInputView != null) {
            // The target is cleared before the fields, so any later unbind hits the null check and
            // throws.
            this.target = null;
            registerInputView.checkBoxPolicy = null;
            registerInputView.mTvCheck = null;
            registerInputView.mPhoneInput = null;
            registerInputView.mMailInput = null;
            registerInputView.mTvPolicy = null;
            registerInputView.mLlNextStep = null;
            registerInputView.mContainerWithoutTitle = null;
            registerInputView.mllBottom = null;
            registerInputView.mRegisterContentFrame = null;
            registerInputView.mContainer = null;
            registerInputView.titlebarRegister = null;
            registerInputView.tvChangeLanguage = null;
            registerInputView.tvTitle = null;
            registerInputView.tvSubTitle = null;
            return;
        }
        // Reached only when unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
