/*
 * Connects the verify-code view to its model. create shows the verify bean and asks for a code
 * straight away, and a successful apply starts the view's countdown. A typed code goes through
 * Delegate to verifyCode, which shows loading, sends the code and passes the response data to the
 * Router. Only the router code ROUTER_ENTER_APP leads to the model's afterLogin, and each path
 * after the request hides loading again. Each server callback first checks getView() for null, so
 * answers that arrive after the page is gone are dropped.
 */
package com.ss.lark.signinsdk.v2.featurec.verify_code.mvp;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.ApplyCodeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyCodeData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.router.Router;

/**
 * Presenter of the verify-code page: applies for a code when the page opens (and on regain), checks
 * the typed code, then routes the server's next step; -106 from the router enters the app.
 */
public class LoginVerifyCodePresenter extends BasePresenter<LoginVerifyCodeContract.IModel,
        LoginVerifyCodeContract.IView, LoginVerifyCodeContract.IView.Delegate> {
    private static final String TAG = "LoginVerifyCodePresenter";
    /**
     * When the router reports this code, its second callback argument is cast to UserAccount and
     * passed to afterLogin.
     */
    private static final int ROUTER_ENTER_APP = -106;

    final Activity mContext;

    public LoginVerifyCodePresenter(Activity activity, LoginVerifyCodeContract.IModel model, LoginVerifyCodeContract.IView view) {
        super(model, view);
        mContext = activity;
    }

    @Override
    public void create() {
        super.create();
        getView().showVerifyView(getModel().getVerifyBean(), getModel().enableChange());
        applyCode();
    }

    @Override
    public LoginVerifyCodeContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    /**
     * Asks the model for a new code. On success the countdown restarts. On failure the server's
     * message is toasted and no countdown starts, so the resend link keeps whatever state it had.
     */
    private void applyCode() {
        getModel().applyCode(new IGetDataCallback<V2ResponseModel<ApplyCodeData>>() {
            @Override
            public void onSuccess(V2ResponseModel<ApplyCodeData> data) {
                if (getView() == null) {
                    return;
                }
                getView().startCountdown();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (getView() == null) {
                    return;
                }
                LogUpload.e(TAG, "apply code failed: " + errorResult, null);
                getView().showToast(errorResult.getErrorMessage());
            }
        });
    }

    private void verifyCode(String code) {
        // An empty code never reaches the server, and no loading dialog is shown for it.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        getView().showLoadingView();
        getModel().verifyCode(code, new IGetDataCallback<V2ResponseModel<VerifyCodeData>>() {
            @Override
            public void onSuccess(V2ResponseModel<VerifyCodeData> result) {
                if (getView() == null) {
                    return;
                }
                // A null response or null data counts as nothing to route: loading is hidden and
                // the user stays on the page.
                VerifyCodeData data = result == null ? null : (VerifyCodeData) result.data;
                if (data == null) {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "verify code data is empty", null);
                    return;
                }
                // Loading stays up while routing. On ROUTER_ENTER_APP it stays until afterLogin
                // reports a result, and for any other code it is hidden right away.
                Router.start(mContext, data, (code, account) -> {
                    if (code == ROUTER_ENTER_APP) {
                        getModel().afterLogin(mContext, (UserAccount) account, new IAfterLoginCallback() {
                            @Override
                            public void onStep(String step) {
                                LogUpload.i(TAG, "onStep, " + step, null);
                            }

                            @Override
                            public void onResult(boolean success, int errorCode, @Nullable String msg) {
                                LogUpload.i(TAG, "onResult, success: " + success + "; code: " + errorCode, null);
                                if (getView() != null) {
                                    getView().hideLoadingView();
                                }
                            }
                        });
                    } else {
                        getView().hideLoadingView();
                    }
                });
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                // After a rejected code the boxes are cleared, which also disables confirm, so the
                // user starts a fresh code.
                getView().clearVerifyCode();
                getView().showToast(errorResult.getErrorMessage());
            }
        });
    }

    public class Delegate implements LoginVerifyCodeContract.IView.Delegate {
        /**
         * Last complete code the view reported. btnConfirm uses it when called with an empty
         * argument. It starts empty and is never null.
         */
        private String mCode = "";

        @Override
        public void btnConfirm(String code) {
            // For example, btnConfirm("") after onVertifyCodeChange("123456") verifies 123456. If
            // both are empty, verifyCode returns without a request.
            verifyCode(TextUtils.isEmpty(code) ? mCode : code);
        }

        @Override
        public String getVerifyTips() {
            VerifyIdentityStepInfo.VerifyIdentifyBean bean = getModel().getVerifyBean();
            return bean == null || bean.tip == null ? "" : bean.tip;
        }

        @Override
        public void onRegainVerifyCode() {
            // The boxes are cleared before the new request. The countdown restarts only if the
            // apply succeeds.
            getView().clearVerifyCode();
            applyCode();
        }

        @Override
        public void onVertifyCodeChange(String code) {
            mCode = code == null ? "" : code;
        }
    }
}
