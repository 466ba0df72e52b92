/*
 * Connects the tenant-selection view to its model. setData hands the user list to the view,
 * replacing null with an empty list. The Delegate from createViewDelegate handles a tapped user:
 * an inactive user whose tenant id is "0" goes to personal-identity setup with the model's session
 * and the stored account name, and any other user is logged in through the model, after which the
 * view gets the account or a parsed error message. A login error is also uploaded to the log and
 * recorded as the last error page.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.BaseLoginPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectTenantPresenter extends BaseLoginPresenter<ISelectTenantContract.IModel, ISelectTenantContract.IView, ISelectTenantContract.IView.Delegate> {
    private static final String TAG = "SelectTenantPresenter";
    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectTenantPresenter(ISelectTenantContract.IModel iModel, ISelectTenantContract.IView iView, ITeaPage iTeaPage) {
        super(iModel, iView, iTeaPage);
    }

    /**
     * Delegates to the view; the component calls this only after init has created the presenter.
     */
    public View getContentView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36831);
        return proxy.isSupported ? (View) proxy.result : getView().getContentView(context);
    }

    public View getBottomZoneView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36832);
        return proxy.isSupported ? (View) proxy.result : getView().getBottomZoneView(context);
    }

    public void setData(List<User> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 36833).isSupported) {
            return;
        }
        // Example: a transfer with no users gives null here, so the view is shown an empty list
        // rather than null.
        if (list == null) {
            list = new ArrayList<>();
        }
        getView().showTenants(list);
    }

    @Override
    public ISelectTenantContract.IView.Delegate createViewDelegate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36834);
        return proxy.isSupported ? (ISelectTenantContract.IView.Delegate) proxy.result : new Delegate();
    }

    /**
     * The private constructor means only createViewDelegate makes instances; as an inner class it
     * reaches the presenter's view and model.
     */
    public class Delegate implements ISelectTenantContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        private Delegate() {
        }

        @Override
        public void onItemClick(final User user) {
            // user must be non-null, since it is dereferenced before any check.
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 36842).isSupported) {
                return;
            }
            // An inactive user with tenant id "0" has to set a personal identity before logging in
            if (!user.isActive() && "0".equals(user.getTenantId())) {
                ((ISelectTenantContract.IView) SelectTenantPresenter.this.getView()).go2SetPersonalIdentity(((ISelectTenantContract.IModel) SelectTenantPresenter.this.getModel()).getSession(), AccountDataHelper.getAccountName(), user.getUserId());
                return;
            }
            ((ISelectTenantContract.IModel) SelectTenantPresenter.this.getModel()).login(user.getUserId(), new IGetDataCallback<UserAccount>() {
                public ChangeQuickRedirect changeQuickRedirect;

                // Passes the logged-in account straight to the view, which decides what follows.
                @Override
                public void onSuccess(UserAccount userAccount) {
                    if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 36843).isSupported) {
                        return;
                    }
                    ((ISelectTenantContract.IView) SelectTenantPresenter.this.getView()).afterLogin(userAccount);
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 36844).isSupported) {
                        return;
                    }
                    ((ISelectTenantContract.IView) SelectTenantPresenter.this.getView()).showError(ErrorUtil.parse(((ISelectTenantContract.IView) SelectTenantPresenter.this.getView()).getContext(), errorResult));
                    LogUpload.e(SelectTenantPresenter.TAG, errorResult.toString(), user.getUserId());
                    // Records this page's key as where the last error occurred.
                    LoginHitPointHelper.updateLastErrorPage(SelectTenantPresenter.this.getTeaPageKey());
                }
            });
            ((ISelectTenantContract.IModel) SelectTenantPresenter.this.getModel()).getUserAccount().setUser(user);
        }
    }
}
