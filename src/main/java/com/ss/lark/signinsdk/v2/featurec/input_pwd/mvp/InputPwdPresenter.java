/*
 * Connects the password view and model: create fills the view from the step's verify_pwd part, the
 * Delegate gates and forwards the typed password, and verifyPwd sends it, hands the reply to the
 * Router, and finishes the login through the model when the router reports entry. Each callback
 * checks getView() first, so a reply arriving with no view does nothing.
 */
package com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp;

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
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyPwdData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.Router;

/**
 * Presenter of the password page: checks the typed password (/v3/verify_pwd), then routes the
 * server's next step; -106 from the router enters the app. A refused password is cleared and the
 * server's message shown.
 */
public class InputPwdPresenter extends BasePresenter<IInputPwdContract.IModel,
        IInputPwdContract.IView, IInputPwdContract.IView.Delegate> {
    private static final String TAG = "InputPwdPresenter";
    /**
     * The router's result code for entering the app; its result object is then the UserAccount.
     */
    private static final int ROUTER_ENTER_APP = -106;

    final Activity mContext;

    public InputPwdPresenter(Activity activity, IInputPwdContract.IModel model, IInputPwdContract.IView view) {
        super(model, view);
        mContext = activity;
    }

    @Override
    public void create() {
        super.create();
        VerifyIdentityStepInfo stepInfo = getModel().getVerifyStepInfo();
        VerifyIdentityStepInfo.VerifyIdentifyBean bean = stepInfo == null ? null : stepInfo.verifyPwd;
        // Without step info there is no bean and no switch to a code; the last argument always
        // keeps the field enabled.
        getView().showVerifyView(bean, stepInfo != null && stepInfo.enableChange, true);
    }

    @Override
    public IInputPwdContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    private void verifyPwd(String pwd) {
        getView().showLoadingView();
        getModel().verifyPwd(pwd, new IGetDataCallback<V2ResponseModel<VerifyPwdData>>() {
            @Override
            public void onSuccess(V2ResponseModel<VerifyPwdData> result) {
                if (getView() == null) {
                    return;
                }
                // A null reply or empty data stops here with the dialog hidden and only a log
                // line.
                VerifyPwdData data = result == null ? null : (VerifyPwdData) result.data;
                if (data == null) {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "verify pwd data is empty", null);
                    return;
                }
                // The dialog stays up during routing; any code but -106 hides it, while -106 keeps
                // it until afterLogin's result.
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
                                // Checked again because this result comes back later than the
                                // routing.
                                if (getView() != null) {
                                    getView().hideLoadingView();
                                }
                            }
                        });
                    } else if (getView() != null) {
                        getView().hideLoadingView();
                    }
                });
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (getView() == null) {
                    return;
                }
                // On a refused password the dialog goes, the field is cleared and marked as an
                // error with next disabled, and the error is passed to UnknownCodeHandler.
                getView().hideLoadingView();
                getView().clearPwd();
                UnknownCodeHandler.INSTANCE.handleError(errorResult);
            }
        });
    }

    public class Delegate implements IInputPwdContract.IView.Delegate {
        @Override
        public boolean onPwdInputChange(String pwd) {
            // Any nonempty text enables the next button; there is no length rule here.
            return !TextUtils.isEmpty(pwd);
        }

        @Override
        public void onBtnConfirm(String pwd) {
            // Empty text is ignored whatever path called this, so a blank confirm sends nothing.
            if (!TextUtils.isEmpty(pwd)) {
                verifyPwd(pwd);
            }
        }

        @Override
        public void resetPwd() {
            // Resetting only empties the field through the view; no request is made.
            getView().clearPwd();
        }
    }
}
