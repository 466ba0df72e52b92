/*
 * Presenter for the name-entry step. On create it draws the model's step info. When a name arrives
 * from the view delegate, it sends the name through the model. Depending on the returned next
 * step, it then either starts account creation or hands the response to the Router. When the
 * router reports the enter-app code, it runs the model's after-login flow for the returned
 * account. The loading view is shown before each request and hidden on every final branch: error,
 * empty data, other router codes or an after-login result.
 */
package com.ss.lark.signinsdk.v2.featurec.setname.mvp;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.norriren.meeting.component.appsflyer.AppsFlyerProxy;
import com.ss.android.lark.log.Log;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.SetNameStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;
import com.ss.lark.signinsdk.v2.router.IRouterCallback;
import com.ss.lark.signinsdk.v2.router.Router;

public class SetNamePresenter extends BasePresenter<ISetNameContract.IModel,
        ISetNameContract.IView, ISetNameContract.IView.Delegate> {

    /**
     * Used as the Router start context and also cast to Activity for after-login, so it must be an
     * Activity when the enter-app code arrives.
     */
    Context mContext;
    private final static String TAG = "SetNamePresenter";

    public SetNamePresenter(Context context, ISetNameContract.IModel model, ISetNameContract.IView view) {
        super(model, view);
        this.mContext = context;
    }

    @Override
    public void create() {
        super.create();
        // init runs after base setup and returns without drawing if either the model or the view
        // is still null.
        init();
    }

    /**
     * Passes the view delegate's setName callback on to the presenter's private setUserName.
     */
    public class Delegate implements ISetNameContract.IView.Delegate {

        @Override
        public void setName(String name) {
            setUserName(name);
        }
    }

    private void setUserName(String name) {
        // Without a model there is no step info and no request, so this returns before the loading
        // view is shown.
        if (getModel() == null) {
            LogUpload.e(TAG, "null model", null);
            return;
        }
        SetNameStepInfo info = getModel().getStepInfo();
        // The click hit point needs the step type, so it is skipped when step info is absent. The
        // request still goes ahead.
        if (info != null) {
            LoginHitPointHelper.sendSetNameClickNext(info.type);
        }

        getView().showLoadingView();
        getModel().setName(name, new IGetDataCallback<BaseStepData>() {
            @Override
            public void onSuccess(BaseStepData data) {
                if (data != null) {
                    LogUpload.i(TAG, "nextStep: " + data.nextStep, null);
                    // A next step of dispatch_next skips the router and goes straight into
                    // createSmallB, which shows its own loading view. Any other step is routed
                    // with the response as data.
                    if (data.nextStep.equals("dispatch_next")) {
                        createSmallB();
                    } else {
                        Router.start(mContext, data, new IRouterCallback() {
                            @Override
                            public void onRouterResult(int code, Object result) {
                                // -106: the router has finished and the app should be entered
                                if (code == -106) {
                                    LogUpload.i(TAG, "sendRequest enterApp suc", "");
                                    // The router result is cast to UserAccount and the context to
                                    // Activity. The loading view stays up until after-login
                                    // reports a result.
                                    getModel().afterLogin((Activity) mContext, (UserAccount) result, new IAfterLoginCallback() {
                                        @Override
                                        public void onStep(String step) {
                                            LogUpload.i(TAG, "sendRequest afterlogin onstep " + step, "");
                                        }

                                        @Override
                                        public void onResult(boolean success, int errorCode, @Nullable String message) {
                                            getView().hideLoadingView();
                                            // Only a successful after-login is logged; a failed
                                            // one just hides the loading view.
                                            if (success) {
                                                LogUpload.i(TAG, "sendRequest afterlogin result: code=" + errorCode + "; msg=" + message, "");
                                            }
                                        }
                                    });
                                } else {
                                    getView().hideLoadingView();
                                }
                            }
                        });
                    }
                } else {
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                LogUpload.e(TAG, "setUserName error " + errorResult.toString(), "");
                getView().hideLoadingView();
                // After logging and hiding the loading view, further handling of the error is left
                // to UnknownCodeHandler.
                UnknownCodeHandler.INSTANCE.handleError(errorResult);
            }
        });
    }

    @Override
    public ISetNameContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }


    public void init() {
        ISetNameContract.IModel model = getModel();
        if (model == null || getView() == null) {
            return;
        }
        // Step info may be null here, and it is passed to the view unchanged.
        getView().showView(model.getStepInfo());
    }


    /**
     * 创建小B账号
     */
    public void createSmallB() {

        Log.i(TAG, "createSmallB");
        ISetNameContract.IModel model = getModel();
        if (model == null) {
            return;
        }
        getView().showLoadingView();
        model.createSmallB(new IGetDataCallback<V2ResponseModel<CreateAccountData>>() {
            @Override
            public void onSuccess(V2ResponseModel<CreateAccountData> createAccountDataV2ResponseModel) {
                // Success needs both code 0 and non-null data. Any other code is logged with its
                // message and only hides the loading view.
                if (createAccountDataV2ResponseModel.code == 0) {
                    CreateAccountData data = (CreateAccountData) createAccountDataV2ResponseModel.data;
                    if (data != null) {

                        // Registration is tracked as soon as account data arrives, before routing.
                        // So it is recorded even if the router never reaches the enter-app code.
                        AppsFlyerProxy.trackRegistration(mContext.getApplicationContext(), SigninDependency.isGooglePlay());

                        LogUpload.i(TAG, "createSmallB success: nextStep" + data.nextStep, null);
                        // Router handling is the same as in setUserName, except that it calls
                        // afterLogin2 and hides the loading view on every after-login result,
                        // successful or not.
                        Router.start(mContext, data, (code, result) -> {
                            if (code == -106) {
                                LogUpload.i(TAG, "createSmallB and enter app", null);
                                getModel().afterLogin2((Activity) mContext, (UserAccount) result, new IAfterLoginCallback() {
                                    @Override
                                    public void onStep(String step) {
                                        LogUpload.i(TAG, "createSmallB, onStep, " + step, null);
                                    }

                                    @Override
                                    public void onResult(boolean success, int errorCode, @Nullable String message) {
                                        LogUpload.i(TAG, "createSmallB, onResult, success: " + success + "; msg: " + message + "; code: " + errorCode, null);
                                        getView().hideLoadingView();
                                    }
                                });
                            } else {
                                getView().hideLoadingView();
                                LogUpload.i(TAG, "createSmallB code: " + code, null);
                            }
                        });
                    } else {
                        getView().hideLoadingView();
                        LogUpload.i(TAG, "createSmallB data is empty", null);
                    }
                } else {
                    getView().hideLoadingView();
                    LogUpload.i(TAG, "createSmallB, msg, " + createAccountDataV2ResponseModel.code + createAccountDataV2ResponseModel.message, null);
                }
            }

            @Override
            public void onError(ErrorResult error) {
                getView().hideLoadingView();
                // A null error is allowed here: the loading view is still hidden, but nothing is
                // logged or passed on.
                if (error != null) {
                    LogUpload.i(TAG, "createSmallB, error, " + error.getErrorCode() + error.getErrorMessage(), null);
                    UnknownCodeHandler.INSTANCE.handleError(error);
                }
            }
        });
    }
}
