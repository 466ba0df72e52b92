/*
 * Runs the tenant-selection step of sign-in. init reads the session, contact point and transfer
 * data from the bundle, builds the model, view and presenter, and gives the user list to the view.
 * The view calls back through mViewDependency to finish login for the component's activity or to
 * route to the personal-identity component. finish steps the router back and destroys the
 * presenter. When the session or user list is missing, init ends the step at once, and
 * getContentView then returns null because no presenter exists.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.personal_identity.SetPersonalIdentityComponent;

import java.util.List;

public class SelectTenantComponent extends BaseComponent implements ILoginComponent {
    public static final String EXTRA_KEY_CONTACT_POINT = "key_contact_point";
    public static final String EXTRA_KEY_SESSION = "key_session";
    public static final String EXTRA_KEY_TRANSFER_DATA = "key_transfer_data";
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectTenantPresenter mPresenter;
    /**
     * Callbacks the view uses to leave this screen; as an inner object it reaches this component's
     * activity and router.
     */
    private SelectTenantView.ViewDependency mViewDependency = new SelectTenantView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void afterLogin(UserAccount userAccount) {
            if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 36827).isSupported) {
                return;
            }
            LoginHelper.afterLogin(SelectTenantComponent.this.getActivity(), userAccount);
        }

        @Override
        public void go2SetPersonalIdentity(String session, String contactPoint, String userId) {
            if (PatchProxy.proxy(new Object[]{session, contactPoint, userId}, this, changeQuickRedirect, false, 36828).isSupported) {
                return;
            }
            Bundle bundle = new Bundle();
            // Keys match SetPersonalIdentityConstants, and the type value 2 is passed as is for
            // the identity component to read.
            bundle.putString("key_session", session);
            bundle.putString("key_user_id", userId);
            bundle.putString("key_contact_point", contactPoint);
            bundle.putInt("key_type", 2);
            SelectTenantComponent.this.getRouter().next(SetPersonalIdentityComponent.class, bundle);
        }
    };

    @Override
    public void forward() {
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public View getBottomZoneView(Context context) {
        return null;
    }

    @Override
    public String getTeaPageKey() {
        // This component is handed to the presenter as its ITeaPage, so this key is the one
        // recorded as the last error page on a failed login.
        return "login_page_enter_select_tenant";
    }

    @Override
    public void onAnimationFinish() {
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener onKeyboardToggleListener) {
    }

    @Override
    public void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener iOnStatusChangeListener) {
    }

    @Override
    public boolean shouldPushStack() {
        return false;
    }

    @Override
    public boolean showBottomZoneView() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public void init(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36823).isSupported) {
            return;
        }
        // The view is built before the bundle check, so it is created even when init ends early,
        // but it is only given to a presenter on the success path.
        SelectTenantView selectTenantView = new SelectTenantView(this.mViewDependency);
        String session = bundle.getString("key_session");
        String contactPoint = bundle.getString("key_contact_point");
        // The transfer data arrives as a Serializable; a missing key gives null, which the next
        // check catches.
        SelectTenantTransferData selectTenantTransferData = (SelectTenantTransferData) bundle.get("key_transfer_data");
        // Example: a bundle with a session but no transfer data calls finish, leaving mPresenter
        // null.
        if (TextUtils.isEmpty(session) || selectTenantTransferData == null || selectTenantTransferData.mRegisterUsers == null) {
            finish();
            return;
        }
        List<User> userList = selectTenantTransferData.mRegisterUsers.getUserList();
        SelectTenantModel selectTenantModel = new SelectTenantModel(contactPoint, session, selectTenantTransferData);
        this.mPresenter = new SelectTenantPresenter(selectTenantModel, selectTenantView, this);
        this.mPresenter.create();
        this.mPresenter.setData(userList);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36824).isSupported) {
            return;
        }
        // getRouter may be null, in which case back is skipped but the presenter is still
        // destroyed.
        if (getRouter() != null) {
            getRouter().back();
        }
        SelectTenantPresenter selectTenantPresenter = this.mPresenter;
        // mPresenter is still null if init ended early, so there is nothing to destroy.
        if (selectTenantPresenter != null) {
            selectTenantPresenter.destroy();
        }
    }

    @Override
    public View getContentView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36825);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        SelectTenantPresenter selectTenantPresenter = this.mPresenter;
        if (selectTenantPresenter == null) {
            return null;
        }
        return selectTenantPresenter.getContentView(context);
    }
}
