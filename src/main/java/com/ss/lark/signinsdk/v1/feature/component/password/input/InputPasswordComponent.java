/*
 * Sets up the password-entry step of sign-in. init reads the contact point, session, phone flag
 * and region code from the Bundle, builds the view and model, and joins them through a presenter.
 * When no contact point is given, the step ends at once. The view asks for navigation through
 * mViewDependency, which packs Bundles and moves the router to the next component, and it also
 * passes load-status and keyboard events on to listeners set by the host. forward hands the
 * password check to the presenter, and finish goes back on the router before it destroys the
 * presenter.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.input;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.account.AccountDisabledComponent;
import com.ss.lark.signinsdk.v1.feature.component.password.forget.ForgetPasswordComponent;
import com.ss.lark.signinsdk.v1.feature.component.personal_identity.SetPersonalIdentityComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.feature.component.verify_code.VerifyCodeComponent;

/**
 * 输入密码组件
 */
public class InputPasswordComponent extends BaseComponent implements ILoginComponent {

    /**
     * Bundle keys that init reads. The model writes the same keys into the Bundles it builds for
     * verify-code steps, so all of them must stay in step.
     */
    public static final String EXTER_CONTACT_POINT = "contact_point";
    public static final String EXTER_IS_PHONE_NUMBER = "phone_number";
    public static final String EXTER_REGION_CODE = "region_code";
    public static final String EXTER_SESSION = "session";

    private static final String TAG = "InputPasswordComponent";

    /**
     * Null until init runs with a contact point. Most callers check for null, but
     * onAnimationFinish expects init to have created it already.
     */
    private InputPasswordComponentPresenter mPresenter;
    /**
     * Set by the host; mViewDependency sends load-status changes here.
     */
    private IOnStatusChangeListener mStatusChangeListener;
    private KeyboardWatcher.OnKeyboardToggleListener mKeyBoardWillShowListener;
    @Override
    public View getContentView(Context context) {
        if (mPresenter == null) {
            return null;
        }
        return mPresenter.getContentView(context);
    }

    /**
     * This step has no bottom text; the bottom zone view from the presenter is used instead.
     */
    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public View getBottomZoneView(Context context) {
        if (mPresenter == null) {
            return null;
        }
        return mPresenter.getBottomZoneView(context);
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBottomZoneView() {
        return true;
    }

    /**
     * Focus is asked for only after the entry animation, so the keyboard does not open while the
     * step is still moving in.
     */
    @Override
    public void onAnimationFinish() {
        mPresenter.inputRequestFocus();
    }

    @Override
    public String getTeaPageKey() {
        return "login_page_enter_verify_pwd";
    }

    @Override
    public void setOnStatusChangeListener(IOnStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener) {
        mKeyBoardWillShowListener = listener;
    }

    @Override
    public boolean shouldPushStack() {
        return false;
    }

    @Override
    public void init(Bundle bundle) {
        // Without a contact point there is nothing to log in with, so the step leaves at once.
        // mPresenter is still null here, so finish only goes back on the router.
        if (TextUtils.isEmpty(bundle.getString(EXTER_CONTACT_POINT))) {
            finish();
            return;
        }
        String contactPoint = bundle.getString(EXTER_CONTACT_POINT);
        String session = bundle.getString(EXTER_SESSION);
        // A missing key defaults to true, so a caller that leaves it out gets phone-number login.
        boolean isPhoneNumber = bundle.getBoolean(EXTER_IS_PHONE_NUMBER, true);
        String regionCode = bundle.getString(EXTER_REGION_CODE);
        InputPasswordComponentView view = new InputPasswordComponentView(contactPoint, regionCode, isPhoneNumber, mViewDependency);
        InputPasswordComponentModel model = new InputPasswordComponentModel(contactPoint, regionCode, isPhoneNumber, session);
        mPresenter = new InputPasswordComponentPresenter(model, view, this);
        // The presenter is created before the frozen listener is attached, and every later call
        // goes through it.
        mPresenter.create();
        mPresenter.setOnAllUsersFrozenListener(new InputPasswordComponentPresenter.OnAllUsersFrozenListener() {
            @Override
            public void onFrozen(RegisterUsers data) {
                // A new Bundle that shadows the init parameter; the frozen RegisterUsers go under
                // "user_models" to AccountDisabledComponent.
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_models", data);
                getRouter().next(AccountDisabledComponent.class, bundle);
            }
        });
    }

    @Override
    public void forward() {
        if (mPresenter != null){
            mPresenter.checkPassword();
        }
    }

    @Override
    public void finish() {
        if (getRouter() != null) {
            getRouter().back();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Callbacks that let the view reach the host's listeners, the router and the after-login flow
     * without holding the component itself.
     */
    private com.ss.lark.signinsdk.v1.feature.component.password.input.InputPasswordComponentView.ViewDependency mViewDependency = new InputPasswordComponentView.ViewDependency() {
        @Override
        public void onLoadStatusChange(int status) {
            if (mStatusChangeListener != null) {
                mStatusChangeListener.onLoadStatusChange(status);
            }
        }

        @Override
        public void onKeyboardWillOpen() {
            if (mKeyBoardWillShowListener != null) {
                mKeyBoardWillShowListener.onKeyboardWillShow();
            }
        }

        @Override
        public void toNextComponent(UserAccount userAccount, IAfterLoginCallback afterLoginCallback) {
            // The hosting activity and the account go to LoginHelper, and the callback is passed
            // straight through.
            LoginHelper.afterLogin(getActivity(), userAccount, afterLoginCallback);
        }

        @Override
        public void go2ForgetPassword(String session, String contactPoint, boolean isPhoneNumber, String regionCode) {
            // Uses the same EXTER_ keys that init reads, so the forgot-password step gets the same
            // four values.
            Bundle bundle = new Bundle();
            bundle.putString(EXTER_CONTACT_POINT, contactPoint);
            bundle.putString(EXTER_REGION_CODE, regionCode);
            bundle.putString(EXTER_SESSION, session);
            bundle.putBoolean(EXTER_IS_PHONE_NUMBER, isPhoneNumber);
            getRouter().next(ForgetPasswordComponent.class, bundle);
        }

        @Override
        public void go2SetPersonalIdentity(String session, String contactPoint, String userId) {
            // Unlike the forgot-password route, this route and the tenant route use
            // "key_"-prefixed literal keys instead of the EXTER_ constants.
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_user_id", userId);
            bundle.putString("key_contact_point", contactPoint);
            getRouter().next(SetPersonalIdentityComponent.class, bundle);
        }

        @Override
        public void go2VerifyCode(Bundle bundle) {
            // The Bundle is passed on unchanged, so its keys are whatever the caller packed.
            getRouter().next(VerifyCodeComponent.class, bundle);
        }

        @Override
        public void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData transferData) {
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_contact_point", contactPoint);
            bundle.putSerializable("key_transfer_data", transferData);
            getRouter().next(SelectTenantComponent.class, bundle);
        }

        @Override
        public void onInputComplete() {
            // 2: loading in progress
            mStatusChangeListener.onLoadStatusChange(2);
            forward();
        }
    };
}
