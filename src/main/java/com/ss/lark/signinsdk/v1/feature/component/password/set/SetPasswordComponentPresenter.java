/*
 * Drives the set-password step of sign-in: it reads the password from the view, checks it against
 * PasswordService's requirement, and only on a pass hands it to the model with four callbacks. The
 * callback the model invokes picks the route: show success with the account, open the
 * personal-identity step, report frozen users through the registered listener, or open tenant
 * selection. Each method and callback first offers its call to PatchProxy and returns the patched
 * result when that call is supported.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.BaseLoginPresenter;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.http.password.PasswordService;

public class SetPasswordComponentPresenter extends BaseLoginPresenter<ISetPasswordContract.IModel, ISetPasswordContract.IView, ISetPasswordContract.IView.Delegate> {
    /**
     * Static hook that PatchProxy consults on every call below; each method runs its own body only
     * when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "SetPasswordComponentPresenter";

    /**
     * Optional and set from outside; it is read only when the frozen-users callback succeeds.
     */
    private OnAllUsersFrozenListener mListener;

    /**
     * Receives the RegisterUsers that the model passes to the third setPassword callback.
     */
    public interface OnAllUsersFrozenListener {
        void onFrozen(RegisterUsers users);
    }

    public SetPasswordComponentPresenter(ISetPasswordContract.IModel iModel, ISetPasswordContract.IView iView, ITeaPage iTeaPage) {
        super(iModel, iView, iTeaPage);
    }

    /**
     * Forwards to the view; when a patch supports the call, its result is cast to View and
     * returned instead.
     */
    public View getContentView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36717);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getView().getContentView(context);
    }

    public View getBottomZoneView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36718);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getView().getBottomZoneView(context);
    }

    public void setOnAllUsersFrozenListener(OnAllUsersFrozenListener listener) {
        mListener = listener;
    }

    /**
     * Decides only through PasswordService's shared rule, so the check here stays the same as
     * anywhere else that service is used.
     */
    private boolean matchRequirement(String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 36720);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PasswordService.getInstance().passwordMatchRequirement(password);
    }

    public void setPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36719).isSupported) {
            return;
        }
        String password = getView().getPassword();
        // A failing password never reaches the model: the view shows the requirement text and is
        // switched to status 1 instead.
        if (!matchRequirement(password)) {
            getView().showToast(R.string.Lark_Login_DescOfSetPassword);
            getView().changeStatus(1);
            return;
        }
        // The four callbacks are passed in a fixed order: account, user model, register users,
        // tenant data. Swapping two of them would route an outcome to the wrong handler.
        getModel().setPassword(password, new IGetDataCallback<UserAccount>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(UserAccount userAccount) {
                if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 36729).isSupported) {
                    return;
                }
                getView().showSuccess(userAccount);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 36730).isSupported) {
                    return;
                }
                // Only this error path shows a message and uploads the error log; the other three
                // callbacks only mark the current page as the last error page.
                getView().showFailed(ErrorUtil.parse(getView().getContext(), errorResult));
                LogUpload.e(TAG, errorResult.toString(), null);
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        }, new IGetDataCallback<UserModel>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(UserModel userModel) {
                if (PatchProxy.proxy(new Object[]{userModel}, this, changeQuickRedirect, false, 36731).isSupported) {
                    return;
                }
                // The session is read from the model when the callback runs, not captured when
                // setPassword started.
                String uid = userModel.getUserId();
                String session = getModel().getSession();
                getView().go2SetPersonalIdentity(session, AccountDataHelper.getAccountName(), uid);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 36732).isSupported) {
                    return;
                }
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        }, new IGetDataCallback<RegisterUsers>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(RegisterUsers registerUsers) {
                if (PatchProxy.proxy(new Object[]{registerUsers}, this, changeQuickRedirect, false, 36733).isSupported) {
                    return;
                }
                // With no listener registered, this outcome is dropped and nothing is shown.
                if (mListener != null) {
                    mListener.onFrozen(registerUsers);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 36734).isSupported) {
                    return;
                }
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        }, new IGetDataCallback<SelectTenantTransferData>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(SelectTenantTransferData selectTenantTransferData) {
                if (PatchProxy.proxy(new Object[]{selectTenantTransferData}, this, changeQuickRedirect, false, 36735).isSupported) {
                    return;
                }
                // The account name is read from AccountDataHelper at callback time, as in the
                // personal-identity route.
                String session = getModel().getSession();
                getView().go2SelectTenant(session, AccountDataHelper.getAccountName(), selectTenantTransferData);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 36736).isSupported) {
                    return;
                }
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        });
    }

    public void inputRequestFocus() {

    }

    /**
     * Builds a new Delegate on every call unless a patch supplies one.
     */
    @Override
    public ISetPasswordContract.IView.Delegate createViewDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36721);
        if (result.isSupported) {
            return (ISetPasswordContract.IView.Delegate) result.result;
        }
        return new Delegate();
    }

    /**
     * Adds nothing beyond the interface; its private constructor limits creation to code inside
     * this presenter, such as createViewDelegate.
     */
    public class Delegate implements ISetPasswordContract.IView.Delegate {
        private Delegate() {
        }
    }
}
