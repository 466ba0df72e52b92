/*
 * Hosts the verify-code step as a login component, while a presenter does the actual work. init
 * reads the contact point, session, region code, phone-number flag and flow type from the Bundle,
 * builds the model and view, and joins them through that presenter. The component mostly passes
 * lifecycle calls on to the presenter: content views, focus after the enter animation, forward and
 * finish. Results come back through the ViewDependency field. It relays load-state and keyboard
 * events to listeners set by the host, and uses the router to move on to set password, select
 * tenant, set personal identity or account disabled. Most methods first let an installed Robust
 * patch handle the call.
 */
package com.ss.lark.signinsdk.v1.feature.component.verify_code;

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
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.account.AccountDisabledComponent;
import com.ss.lark.signinsdk.v1.feature.component.password.set.SetPasswordComponent;
import com.ss.lark.signinsdk.v1.feature.component.personal_identity.SetPersonalIdentityComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantComponent;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResult;

public class VerifyCodeComponent extends BaseComponent implements ILoginComponent {

    /**
     * Bundle keys read by init; callers must build the component's arguments under these names.
     */
    public static final String EXTER_CONTACT_POINT = "contact_point";
    public static final String EXTER_SESSION = "session";
    public static final String EXTER_TYPE = "type";
    public static final String EXTER_IS_PHONE_NUMBER = "phone_number";
    public static final String EXTER_REGION_CODE = "region_code";
    private static final String TAG = "VerifyCodeComponent";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init. It stays null if init leaves early on an empty contact point, which is why
     * forward and finish check it.
     */
    private VerifyCodeComponentPresenter mPresenter;

    /**
     * Set by the host and possibly never set, so each use in mViewDependency checks it for null.
     */
    private IOnStatusChangeListener mStatusChangeListener;
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardWillShowListener;

    @Override
    public View getContentView(Context context) {
        Object[] objects = new Object[]{context};
        // If a Robust patch handles the call, its result is returned and the presenter is not
        // asked; the same check opens most methods here.
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36865);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return mPresenter.getContentView(context);
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public View getBottomZoneView(Context context) {
        Object[] objects = new Object[]{context};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36866);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return mPresenter.getBottomZoneView(context);
    }

    @Override
    public String getTeaPageKey() {
        return "login_page_enter_verify_code";
    }

    @Override
    public boolean shouldPushStack() {
        return false;
    }

    @Override
    public void onAnimationFinish() {
        Object[] objects = new Object[]{};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36867);
        if (proxyResult.isSupported) {
            return;
        }
        // Focus moves to the code input only once the enter animation has finished.
        mPresenter.inputRequestFocus();
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public void setOnStatusChangeListener(IOnStatusChangeListener iOnStatusChangeListener) {
        mStatusChangeListener = iOnStatusChangeListener;
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener) {
        mKeyboardWillShowListener = listener;
    }

    @Override
    public boolean showBottomZoneView() {
        return true;
    }

    @Override
    public void forward() {
        Object[] objects = new Object[]{};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36869);
        if (proxyResult.isSupported) {
            return;
        }
        // Does nothing if init left early and no presenter exists.
        if (mPresenter != null) {
            mPresenter.checkVerifyCode();
        }

    }

    @Override
    public void init(Bundle bundle) {
        Object[] objects = new Object[]{bundle};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36868);
        if (proxyResult.isSupported) {
            return;
        }
        // A missing or empty contact point ends the step at once: finish goes back through the
        // router and init returns before any model, view or presenter is built.
        if (TextUtils.isEmpty(bundle.getString(EXTER_CONTACT_POINT))) {
            finish();
            return;
        }

        String contactPoint = bundle.getString(EXTER_CONTACT_POINT);
        String session = bundle.getString(EXTER_SESSION);
        String regionCode = bundle.getString(EXTER_REGION_CODE);
        // Taken as a phone number when the key is absent.
        boolean isPhoneNumber = bundle.getBoolean(EXTER_IS_PHONE_NUMBER, true);
        VerifyCodeComponentView view = new VerifyCodeComponentView(contactPoint, isPhoneNumber, mViewDependency);
        // getInt yields 0 for an absent key, and forNumber maps 0 to UNKNOWN.
        IVerifyCodeContract.Type type = IVerifyCodeContract.Type.forNumber(bundle.getInt(EXTER_TYPE));

        VerifyCodeComponentModel model = new VerifyCodeComponentModel(contactPoint, isPhoneNumber, session, regionCode, type);
        // The presenter gets this component along with the model and view; create runs before the
        // frozen-account listener is attached.
        mPresenter = new VerifyCodeComponentPresenter(model, view, this);
        mPresenter.create();
        mPresenter.setOnAllUsersFrozenListener(new VerifyCodeComponentPresenter.OnAllUsersFrozenListener() {
            @Override
            public void onFrozen(RegisterUsers registerUsers) {
                Object[] objects = new Object[]{registerUsers};
                PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36881);
                if (proxyResult.isSupported) {
                    return;
                }
                // Hands the frozen users to AccountDisabledComponent under the key user_models.
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_models", registerUsers);
                getRouter().next(AccountDisabledComponent.class, bundle);
            }
        });
    }

    @Override
    public void finish() {
        Object[] objects = new Object[]{};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36870);
        if (proxyResult.isSupported) {
            return;
        }
        // Goes back first, then destroys the presenter. Both are null-checked because finish can
        // run from init before a presenter exists.
        if (getRouter() != null) {
            getRouter().back();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Field initializers run when the component is constructed, before init can be called, so the
     * view built in init receives this non-null dependency.
     */
    private VerifyCodeComponentView.ViewDependency mViewDependency = new VerifyCodeComponentView.ViewDependency() {

        @Override
        public void onLoadStatusChange(int state) {
            Object[] objects = new Object[]{new Integer(state)};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36875);
            if (proxyResult.isSupported) {
                return;
            }
            if (mStatusChangeListener != null) {
                mStatusChangeListener.onLoadStatusChange(state);
            }
        }

        @Override
        public void toNextComponent(CheckVerifyCodeResult checkVerifyCodeResult, String session, String contactPoint) {
            Object[] objects = new Object[]{checkVerifyCodeResult, session, contactPoint};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36876);
            if (proxyResult.isSupported) {
                return;
            }
            // A result with no nextStep causes no navigation, and the user stays on this step.
            if (TextUtils.isEmpty(checkVerifyCodeResult.nextStep)) {
                return;
            }
            Bundle bundle = new Bundle();

            bundle.putString("key_token", checkVerifyCodeResult.modifyPwdToken);
            bundle.putString("key_session", session);
            // A nextStep of set_pwd gives key_type 1, and any other non-empty value gives 2;
            // modifyPwdToken goes along as key_token.
            bundle.putInt(
                    "key_type",
                    checkVerifyCodeResult.nextStep.equals("set_pwd") ? 1 : 2
            );
            bundle.putString("key_contact_point", contactPoint);

            getRouter().next(SetPasswordComponent.class, bundle);
            LogUpload.d(TAG, "next step：" + checkVerifyCodeResult.nextStep, null);
        }

        @Override
        public void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData data) {
            Object[] objects = new Object[]{session, contactPoint, data};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36877);
            if (proxyResult.isSupported) {
                return;
            }
            // Passes the session, contact point and transfer data on to SelectTenantComponent.
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_contact_point", contactPoint);
            bundle.putSerializable("key_transfer_data", data);
            getRouter().next(SelectTenantComponent.class, bundle);
        }

        @Override
        public void go2SetPersonalIdentity(String session, String contactPoint, String userId) {
            Object[] objects = new Object[]{session, contactPoint, userId};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36878);
            if (proxyResult.isSupported) {
                return;
            }
            // The user id goes to SetPersonalIdentityComponent under key_user_id, together with
            // the session and contact point.
            Bundle bundle = new Bundle();
            bundle.putString("key_session", session);
            bundle.putString("key_user_id", userId);
            bundle.putString("key_contact_point", contactPoint);
            getRouter().next(SetPersonalIdentityComponent.class, bundle);
        }

        @Override
        public void login(UserAccount userAccount, IAfterLoginCallback callback) {
            Object[] objects = new Object[]{userAccount, callback};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36879);
            if (proxyResult.isSupported) {
                return;
            }
            // Hands the account to LoginHelper.afterLogin with the host activity and passes the
            // callback through unchanged.
            LoginHelper.afterLogin(getActivity(), userAccount, callback);
        }

        @Override
        public void onKeyboardWillOpen() {
            Object[] objects = new Object[]{};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 36880);
            if (proxyResult.isSupported) {
                return;
            }
            // Only notifies the host listener; if none is set, the event is ignored.
            if (mKeyboardWillShowListener != null) {
                mKeyboardWillShowListener.onKeyboardWillShow();
            }
        }
    };
}
