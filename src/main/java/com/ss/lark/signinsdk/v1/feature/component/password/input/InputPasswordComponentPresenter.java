/*
 * Drives the password step of sign-in: the model does the work, and this presenter turns each
 * outcome into a view action. checkPassword reads the view's password, stops on empty input, and
 * passes three callbacks to the model's login: one for a finished login, one for a
 * verification-code step and one for a set-identity step. create() installs ModelDelegate, which
 * forwards frozen-account and tenant-selection events from the model. mListener is the only field
 * of its own and is read only by that delegate. The view delegate handles the forgot-password
 * click.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.input;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

public class InputPasswordComponentPresenter extends BaseLoginPresenter<IInputPasswordContract.IModel,
        IInputPasswordContract.IView, IInputPasswordContract.IView.Delegate> {
    public static final String TAG = "InputPasswordComponentPresenter";

    public interface OnAllUsersFrozenListener {
        void onFrozen(RegisterUsers registerUsers);
    }

    /**
     * Stays null until setOnAllUsersFrozenListener is called, and while it is null frozen-account
     * events are dropped.
     */
    private OnAllUsersFrozenListener mListener;

    public InputPasswordComponentPresenter(IInputPasswordContract.IModel model, IInputPasswordContract.IView view, ITeaPage teaPage) {
        super(model, view, teaPage);
    }

    public void setOnAllUsersFrozenListener(OnAllUsersFrozenListener listener) {
        mListener = listener;
    }

    @Override
    public void create() {
        super.create();
        // super.create() runs first, then the model gets its delegate; without this call the
        // model's frozen-account and tenant events never reach this presenter.
        getModel().setDelegate(new ModelDelegate());
    }

    public View getContentView(Context context) {
        return getView().getContentView(context);
    }

    public View getBottomZoneView(Context context) {
        return getView().getBottomZoneView(context);
    }

    public void checkPassword() {
        final String password = getView().getPassword();

        // TextUtils.isEmpty is true for both null and "", so neither reaches the model.
        if (TextUtils.isEmpty(password)) {
            getView().showToast(R.string.Lark_Login_DescOfResetPassword);
            getView().changeStatus(1);
            return;
        }

        // Callbacks in order: finished login, verification-code step, set-identity step; each
        // error path records this page as the last error page.
        getModel().login(getView().getContext(), password, new IGetDataCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                getView().showSuccess(userAccount);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // Shows the parsed message, uploads the raw error to the log under TAG, then
                // records the error page.
                getView().showFailed(ErrorUtil.parse(getView().getContext(), errorResult));
                LogUpload.e(TAG, errorResult.toString(), null);
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        }, new IGetDataCallback<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                getView().go2VerifyCode(bundle);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // This error only updates the hit point; the view is not told.
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        }, new IGetDataCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                final String userId = userModel.getUserId();
                // The session comes from the model at callback time, not from when checkPassword
                // started.
                String session = getModel().getSession();
                getView().go2SetPersonalIdentity(session, AccountDataHelper.getAccountName(), userId);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        });
    }

    public void inputRequestFocus() {
        getView().requestFocus();
    }

    public class ModelDelegate implements IInputPasswordContract.IModel.Delegate {

        /**
         * Private, so only this presenter creates instances, in create().
         */
        private ModelDelegate() {}

        @Override
        public void onAllUserFrozen(RegisterUsers registerUsers) {
            // A null listener makes the event a no-op.
            if (mListener != null) {
                mListener.onFrozen(registerUsers);
            }
        }

        @Override
        public void onSelectTenants(SelectTenantTransferData data) {
            // Like the set-identity route, this passes the model's current session and the stored
            // account name along with the tenant data.
            String session = getModel().getSession();
            getView().go2SelectTenant(session, AccountDataHelper.getAccountName(), data);
        }
    }

    @Override
    public IInputPasswordContract.IView.Delegate createViewDelegate() {
        // Each call returns a new Delegate bound to this presenter.
        return new Delegate();
    }

    public class Delegate implements IInputPasswordContract.IView.Delegate {

        private Delegate() {}

        @Override
        public void onForgetPasswordClick(Context context) {
            getModel().getVerifyCodeForForgetPwd(context, new IGetDataCallback<Bundle>() {
                @Override
                public void onSuccess(Bundle bundle) {
                    // Both outcomes call enableForgetPswBtn before navigating or showing the
                    // error.
                    getView().enableForgetPswBtn();
                    getView().go2VerifyCode(bundle);
                }

                @Override
                public void onError(ErrorResult error) {
                    getView().enableForgetPswBtn();
                    getView().showFailed(ErrorUtil.parse(getView().getContext(), error));
                }
            });
        }
    }
}
