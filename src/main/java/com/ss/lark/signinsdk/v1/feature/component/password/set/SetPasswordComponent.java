/*
 * Runs the set-or-reset-password step of the sign-in flow as a routed component. init reads the
 * token, session, contact point and mode from the arguments and builds the view, model and
 * presenter; it leaves the step instead if the token or session is empty. The view reports back
 * through mViewDependency, which relays load status and keyboard events to listeners set by the
 * host, finishes login via LoginHelper, and routes to personal identity or tenant selection. A
 * separate listener routes to the account-disabled step when all users are frozen. The content,
 * bottom-zone and focus methods dereference mPresenter, so they must follow a successful init.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.account.AccountDisabledComponent;
import com.ss.lark.signinsdk.v1.feature.component.personal_identity.SetPersonalIdentityComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;

/**
 * Set or reset password step.
 * 1. init contentview and presenter
 */
public class SetPasswordComponent extends BaseComponent implements ILoginComponent {
    private static final String TAG = "SetPasswordComponent";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument keys read by init; the token and session must be non-empty or the step is left
     * immediately.
     */
    public static final String EXTER_TOKEN = "key_token";
    public static final String EXTER_SESSION = "key_session";
    public static final String EXTER_CONTACT_POINT = "key_contact_point";
    public static final String EXTER_TYPE = "key_type";

    /**
     * Created only in init, and only when the token and session are present; it stays null
     * otherwise.
     */
    private SetPasswordComponentPresenter mPresenter;
    private ILoginComponent.IOnStatusChangeListener mStatusChangeListener;
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardWillShowListener;
    /**
     * Mode set in init; besides configuring the view, it decides the key returned by
     * getTeaPageKey.
     */
    private ISetPasswordContract.Type mType;

    /**
     * Callbacks the view uses to reach the host and the router; the status and keyboard relays
     * check for a null listener before calling it.
     */
    private SetPasswordComponentView.ViewDependency mViewDependency = new SetPasswordComponentView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadStatusChange(int status) {
            // Robust hot-patch hook, repeated in each method: when a patch handles the call, the
            // original body is skipped.
            if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 36701).isSupported) {
                return;
            }
            if (mStatusChangeListener != null) {
                mStatusChangeListener.onLoadStatusChange(status);
            }
        }

        @Override
        public void login(final UserAccount userAccount, final IAfterLoginCallback callback) {
            if (PatchProxy.proxy(new Object[]{userAccount, callback}, this, changeQuickRedirect, false, 36702).isSupported) {
                return;
            }
            // Passes the hosting activity, the account and the view's callback on to LoginHelper.
            LoginHelper.afterLogin(SetPasswordComponent.this.getActivity(), userAccount, callback);
        }

        @Override
        public void onNextComponent(String session, String contactPoint, String userId) {
            if (PatchProxy.proxy(new Object[]{session, contactPoint, userId}, this, changeQuickRedirect, false, 36703).isSupported) {
                return;
            }
            // The literal keys equal the values of EXTER_SESSION and EXTER_CONTACT_POINT;
            // key_user_id adds the user id for the personal-identity step.
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_user_id", userId);
            bundle.putString("key_contact_point", contactPoint);
            getRouter().next(SetPersonalIdentityComponent.class, bundle);
        }


        @Override
        public void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData transferData) {
            if (PatchProxy.proxy(new Object[]{session, contactPoint, transferData}, this, changeQuickRedirect, false, 36704).isSupported) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_contact_point", contactPoint);
            // The transfer data goes in as a Serializable, so the tenant-selection step receives
            // the object inside its bundle.
            bundle.putSerializable("key_transfer_data", transferData);
            getRouter().next(SelectTenantComponent.class, bundle);
        }


        @Override
        public void onKeyboardWillOpen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36705).isSupported) {
                return;
            }
            if (mKeyboardWillShowListener != null) {
                mKeyboardWillShowListener.onKeyboardWillShow();
            }
        }

        @Override
        public void openUrl(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36706).isSupported) {
                return;
            }
            // Null or empty URLs are ignored rather than opened.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            UrlOpenHelper.openUrl(getActivity(), url);
        }

        @Override
        public void onInputComplete() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36707).isSupported) {
                return;
            }
            // Reports status 2 to the host listener, then submits the password through forward,
            // the same path the host uses.
            mStatusChangeListener.onLoadStatusChange(2);
            forward();
        }

    };

    @Override
    public View getContentView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36692);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Delegates to the presenter, which exists only after init has succeeded.
        return mPresenter.getContentView(context);
    }

    @Override
    public View getBottomZoneView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36693);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return mPresenter.getBottomZoneView(context);
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public void onAnimationFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36694).isSupported) {
            return;
        }
        // Focus is requested through the presenter only after the entry animation ends.
        mPresenter.inputRequestFocus();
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
    public void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener l) {
        mStatusChangeListener = l;
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener l) {
        mKeyboardWillShowListener = l;
    }

    @Override
    public void init(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 36695).isSupported) {
            return;
        }
        // Example: a bundle with key_session set but no key_token gives a null token, so finish
        // runs and no presenter is created.
        String token = arguments.getString(EXTER_TOKEN);
        String session = arguments.getString(EXTER_SESSION);
        String contactPoint = arguments.getString(EXTER_CONTACT_POINT);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(session)) {
            finish();
            return;
        }
        // Bundle.getInt returns 0 for a missing key, so an absent mode maps to UNKNOWN.
        mType = ISetPasswordContract.Type.forNumber(arguments.getInt(EXTER_TYPE));
        ISetPasswordContract.IView iview = new SetPasswordComponentView(mType, mViewDependency);
        ISetPasswordContract.IModel iModel = new SetPasswordComponentModel(session, token, contactPoint);
        mPresenter = new SetPasswordComponentPresenter(iModel, iview, this);
        // The listener is attached after create; when all users are frozen, it opens the
        // account-disabled step with the RegisterUsers under user_models.
        mPresenter.create();
        mPresenter.setOnAllUsersFrozenListener(new SetPasswordComponentPresenter.OnAllUsersFrozenListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFrozen(RegisterUsers userModels) {
                if (PatchProxy.proxy(new Object[]{userModels}, this, changeQuickRedirect, false, 36708).isSupported) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_models", userModels);
                getRouter().next(AccountDisabledComponent.class, bundle);
            }
        });
    }

    @Override
    public void forward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36696).isSupported) {
            return;
        }
        // Does nothing when init left early and no presenter exists.
        if (mPresenter != null) {
            mPresenter.setPassword();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36697).isSupported) {
            return;
        }
        // Goes back in the router, then destroys the presenter if one was built; during init's
        // early exit only the router step applies.
        if (getRouter() != null) {
            getRouter().back();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public boolean shouldPushStack() {
        return false;
    }

    @Override
    public String getTeaPageKey() {
        // Any mode other than SET_PASSWORD, including UNKNOWN, yields the reset-password key.
        return mType == ISetPasswordContract.Type.SET_PASSWORD ? "login_page_enter_set_pwd" : "login_page_enter_reset_pwd";
    }
}
