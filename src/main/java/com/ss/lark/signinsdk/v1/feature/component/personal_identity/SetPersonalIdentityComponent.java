/*
 * Login-flow step that hosts the personal name screen and wires its model, view and presenter.
 * init reads session, user id, contact point and flow type from the arguments, builds the three
 * parts and calls create. The view reaches back only through mViewDependency, which relays load
 * status, runs the after-login step, routes to tenant selection, and on input completion triggers
 * forward. forward asks the presenter to set the name, and finish leaves the screen and then
 * destroys the presenter.
 */
package com.ss.lark.signinsdk.v1.feature.component.personal_identity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SetPersonalIdentityComponent extends BaseComponent implements ILoginComponent {

    private static final String TAG = "SetPersonalIdentityComponent";

    private SetPersonalIdentityComponentPresenter mPresenter;

    private ILoginComponent.IOnStatusChangeListener mStatusChangeListener;

    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardWillShowListener;

    /**
     * Built with the component, before any listener is set, so each relay checks its listener for
     * null and drops the event if none is set yet.
     */
    private SetPersonalIdentityComponentView.ViewDependency mViewDependency = new SetPersonalIdentityComponentView.ViewDependency() {
        @Override
        public void onLoadStatusChange(int status) {
            if (mStatusChangeListener != null) {
                mStatusChangeListener.onLoadStatusChange(status);
            }
        }

        @Override
        public void login(UserAccount userAccount, IAfterLoginCallback callback) {
            // getActivity is read when login is called, not when this object is built.
            LoginHelper.afterLogin(getActivity(), userAccount, callback);
        }

        @Override
        public void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData transferData) {
            // Session and contact point use the same key names that init reads, so the next screen
            // gets the same pair.
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_contact_point", contactPoint);
            bundle.putSerializable("key_transfer_data", transferData);

            getRouter().next(SelectTenantComponent.class, bundle);
        }

        @Override
        public void onKeyboardWillOpen() {
            if(mKeyboardWillShowListener != null){
                mKeyboardWillShowListener.onKeyboardWillShow();
            }
        }

        @Override
        public void onInputComplete() {
            if (mStatusChangeListener != null) {
                // 2: loading status
                mStatusChangeListener.onLoadStatusChange(2);
            }
            // The loading status is reported first, then forward starts the presenter's setName.
            forward();
        }
    };

    @Override
    public View getContentView(Context context) {
        // mPresenter exists only after init, so both content getters must not run before init.
        return mPresenter.getContentView(context);
    }

    @Override
    public View getBottomZoneView(Context context) {
        return mPresenter.getBottomZoneView(context);
    }

    @Override
    public boolean showBottomZoneView() {
        return true;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public boolean shouldPushStack() {
        return false;
    }

    @Override
    public void setOnStatusChangeListener(final IOnStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener onKeyboardToggleListener) {
        this.mKeyboardWillShowListener = onKeyboardToggleListener;
    }

    @Override
    public void init(Bundle arguments) {
        // arguments must not be null; a missing string key yields null.
        String session = arguments.getString("key_session");
        String userId = arguments.getString("key_user_id");
        String contactPoint = arguments.getString("key_contact_point");
        // A missing or unset type falls back to LOGIN (0).
        int type = arguments.getInt("key_type", TYPE.LOGIN);

        SetPersonalIdentityComponentView view = new SetPersonalIdentityComponentView(mViewDependency);
        SetPersonalIdentityComponentModel model = new SetPersonalIdentityComponentModel(session, contactPoint, userId);
        mPresenter = new SetPersonalIdentityComponentPresenter(model, view, this, type);
        mPresenter.create();
    }

    @Override
    public void onAnimationFinish() {

    }

    @Override
    public void forward() {
        // Before init there is no presenter, so forward does nothing.
        if(mPresenter != null){
            mPresenter.setName();
        }
    }

    @Override
    public String getTeaPageKey() {
        return "login_page_enter_set_personal_identity";
    }

    @Override
    public void finish() {
        // Goes back first, then destroys the presenter; each step is null-guarded, so calling
        // finish before init only goes back.
        if (getRouter() != null) {
            getRouter().back();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time; the members are implicit
     * public static final ints passed as the key_type value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        int LOGIN = 0;
        int SWITCH = 1;
        int SELECT_TENANT = 2;
    }
}
