/*
 * Drives the verification-code step of sign-in: the view reports user actions through Delegate,
 * this presenter calls the model, and results come back through per-call callbacks or through
 * ModelDelegate. Resending a code starts the view's countdown and requests a new code; a finished
 * input is checked, and when the check's next step is "verify_success" the model's login runs with
 * two callbacks. Any other next step goes to the view's showSuccess with the model's session and
 * contact point. Tenant selection and the all-users-frozen case are raised by the model itself;
 * the frozen case reaches an optional listener.
 */
package com.ss.lark.signinsdk.v1.feature.component.verify_code;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ss.lark.signinsdk.ErrorUtil;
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
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResult;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeResult;

public class VerifyCodeComponentPresenter extends BaseLoginPresenter<IVerifyCodeContract.IModel, IVerifyCodeContract.IView, IVerifyCodeContract.IView.Delegate> {

    public static final String TAG = "VerifyCodeComponentPresenter";

    /**
     * Optional; while null, the model's frozen-users event is dropped.
     */
    private OnAllUsersFrozenListener mListener;

    public VerifyCodeComponentPresenter(IVerifyCodeContract.IModel model, IVerifyCodeContract.IView view, ITeaPage lastPage) {
        super(model, view, lastPage);
    }

    @Override
    public void create() {
        super.create();
        // Set after the base create, so the model's tenant and frozen-user events only reach this
        // presenter once create has run.
        getModel().setDelegate(new ModelDelegate());
    }

    public View getContentView(Context context) {
        return getView().getContentView(context);
    }

    public View getBottomZoneView(Context context) {
        return getView().getBottomZoneView(context);
    }

    public void checkVerifyCode() {
        // Goes through the view's forward instead of calling the model directly, so the check runs
        // along the view's own path.
        getView().forward();
    }

    public void setOnAllUsersFrozenListener(OnAllUsersFrozenListener listener) {
        mListener = listener;
    }

    public void inputRequestFocus() {
        getView().requestFocus();
    }

    public interface OnAllUsersFrozenListener {
        void onFrozen(RegisterUsers registerUsers);
    }


    @Override
    public IVerifyCodeContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    public class Delegate implements IVerifyCodeContract.IView.Delegate {
        private Delegate() {
        }

        @Override
        public void onRegainVerifyCode(Context context) {
            LogUpload.d(TAG, "resend Verify code!", null);
            if (context == null) {
                LogUpload.e(TAG, "context is null", null);
                return;
            }
            // The countdown starts before the request is sent, so it keeps running even if the
            // request fails; a failure only shows the error message.
            getView().startCountdown();
            getModel().getVerifyCode(context, new IGetDataCallback<GetVerifyCodeResult>() {
                @Override
                public void onSuccess(GetVerifyCodeResult getVerifyCodeResult) {
                    LogUpload.i(TAG, "get verify code success", null);
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    getView().showError(errorResult.getErrorMessage());
                    LogUpload.e(TAG, errorResult.getErrorMessage(), null);
                }
            });
        }

        @Override
        public void onInputFinish(Context context, String code) {
            // With a null context the code is not checked; the view gets no feedback, only a log
            // entry.
            if (context == null) {
                LogUpload.e(TAG, "context is null", null);
                return;
            }
            getModel().checkVerifyCode(context, code, new IGetDataCallback<CheckVerifyCodeResult>() {
                @Override
                public void onSuccess(final CheckVerifyCodeResult checkVerifyCodeResult) {
                    // Exact string match; any other nextStep, including null, takes the
                    // showSuccess branch.
                    if (TextUtils.equals(checkVerifyCodeResult.nextStep, "verify_success")) {
                        // The first callback hands the account to the view's login; the second, on
                        // success, opens personal identity setup with the session, contact point
                        // and the returned user id.
                        getModel().login(new IGetDataCallback<UserAccount>() {
                            @Override
                            public void onSuccess(UserAccount userAccount) {
                                getView().login(userAccount);
                            }

                            @Override
                            public void onError(ErrorResult errorResult) {
                                // Failures here get the same treatment as a failed check: a parsed
                                // message, a log entry and the error page recorded.
                                getView().showFailed(ErrorUtil.parse(getView().getContext(), errorResult));
                                LogUpload.e(TAG, errorResult.toString(), null);
                                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                            }
                        }, new IGetDataCallback<UserModel>() {
                            @Override
                            public void onSuccess(UserModel userModel) {
                                getView().go2SetPersonalIdentity(getModel().getSession(), getModel().getContactPoint(), userModel.getUserId());
                            }

                            @Override
                            public void onError(ErrorResult errorResult) {
                                // This path only records the error page under this page's key; it
                                // shows no message and writes no log.
                                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                            }
                        });
                    } else {
                        getView().showSuccess(checkVerifyCodeResult,
                                getModel().getSession(),
                                getModel().getContactPoint());
                    }
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    // The message is parsed with the view's context, and the error page is
                    // recorded for statistics under this page's key.
                    getView().showFailed(ErrorUtil.parse(getView().getContext(), errorResult));
                    LogUpload.e(TAG, errorResult.toString(), null);
                    LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                }
            });
        }
    }

    /**
     * Handles events the model raises on its own, outside any single request callback.
     */
    public class ModelDelegate implements IVerifyCodeContract.IModel.Delegate {
        private ModelDelegate() {
        }

        @Override
        public void onSelectTenant(SelectTenantTransferData selectTenantTransferData) {
            // The session and contact point are read from the model at call time and passed along
            // with the tenant data.
            getView().go2SelectTenant(getModel().getSession(),
                    getModel().getContactPoint(),
                    selectTenantTransferData);
        }

        @Override
        public void onAllUserFrozen(RegisterUsers registerUsers) {
            // Without a registered listener, frozen users cause no action here.
            if (mListener != null) {
                mListener.onFrozen(registerUsers);
            }
        }
    }
}
