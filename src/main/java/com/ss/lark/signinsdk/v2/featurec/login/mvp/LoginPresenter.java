/*
 * Drives the login screen through its model and view. On create, it reads the last saved login
 * input on an IO thread, requests the default country, and starts an OAuth login check, pushing
 * results into the view. The view delegate's loginType action calls nextStep. nextStep shows
 * loading and sends the view's contact point, country code and login mode to the model. When the
 * reply arrives, it hides loading. Then it passes the next step to the view, or maps error codes
 * 4201 and 4208 to dialogs and hands any other code to UnknownCodeHandler.
 */
package com.ss.lark.signinsdk.v2.featurec.login.mvp;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.entity.LoginUserInput;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v2.featurec.login.ILoginContract;
import com.ss.lark.signinsdk.v2.featurec.network.responese.LoginTypeData;
import com.ss.lark.signinsdk.v2.http.common.UnknownCodeHandler;

public class LoginPresenter extends BasePresenter<ILoginContract.IModel, ILoginContract.IView, ILoginContract.IView.Delegate> {

    protected static final String TAG = "v2_LoginPresenter";

    private final Context mContext;

    public LoginPresenter(Context context, ILoginContract.IModel model, ILoginContract.IView view) {
        super(model, view);
        mContext = context;
    }

    @Override
    public void create() {
        super.create();
        initCountryInfo();
        checkOauthLogin();
    }

    @Override
    public ILoginContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    /**
     * Inner class, so the view's loginType action can reach the presenter's private nextStep.
     */
    public class Delegate implements ILoginContract.IView.Delegate {
        @Override
        public void loginType() {
            nextStep();
        }
    }

    /**
     * The outcome of the OAuth check is only logged; nothing is sent to the view here.
     */
    private void checkOauthLogin() {
        ILoginContract.IModel model = getModel();
        if (model != null) {
            model.authLogin(new IGetDataCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean isLogin) {
                    LogUpload.i(TAG, "oAuthLogin onSuccess=" + isLogin, null);
                }

                @Override
                public void onError(ErrorResult result) {
                    LogUpload.e(TAG, "oAuthLogin fail!" + result.toString(), null);
                }
            });
        }
    }

    private void initCountryInfo() {
        // The first lambda reads the stored input on an IO thread and returns it; the second
        // lambda receives that value.
        RxScheduledExecutor.execInIO(() -> {
            LoginUserInput userInput = AccountDataHelper.getLoginUserInputV2();
            // The country lookup is started from the IO lambda but reports through its own
            // UIGetDataCallback, so it finishes independently of the stored-input result.
            initPhoneInputWithDefault();
            return userInput;
        }, (LoginUserInput userInput) -> {
            // A null stored input is only logged; the default country from
            // initPhoneInputWithDefault still fills the view.
            if (userInput != null) {
                getView().updateWithLastInput(userInput);
            } else {
                LogUpload.e(TAG, "initPhoneInputWithDefault, countryBean is null", null);
            }
        });
    }

    private void initPhoneInputWithDefault() {
        ILoginContract.IModel model = getModel();
        if (model == null) {
            return;
        }
        model.getDefaultCountryInfo(mContext, new UIGetDataCallback<CountryBean>() {
            @Override
            public void onSuccess(@Nullable CountryBean countryBean) {
                if (countryBean == null) {
                    LogUpload.e(TAG, "initPhoneInputWithDefault, countryBean is null", null);
                    return;
                }
                ILoginContract.IView view = getView();
                if (view != null) {
                    view.updateCountryInfo(countryBean);
                }
            }

            @Override
            public void onError(ErrorResult result) {
                LogUpload.e("login_input", "get country info failed:" + result.toString(), null);
            }
        });
    }

    private void nextStep() {
        getView().showLoadingView();
        ILoginContract.IModel model = getModel();
        ILoginContract.IView view = getView();
        if (model != null && view != null) {
            // The view captured here is reused inside both callbacks, while hiding the loading
            // view calls getView() again.
            model.loginType(view.getContactPoint(), view.getCountryCode(), view.getLoginMode(), new IGetDataCallback<LoginTypeData>() {
                @Override
                public void onSuccess(LoginTypeData loginTypeData) {
                    getView().hideLoadingView();
                    if (loginTypeData != null) {
                        LogUpload.i(TAG, "next step: " + loginTypeData.nextStep, null);
                        view.nextStep(loginTypeData.nextStep, loginTypeData.stepInfo);
                    } else {
                        LogUpload.i(TAG, "next step error", null);
                    }
                }

                @Override
                public void onError(ErrorResult result) {
                    getView().hideLoadingView();
                    // Every error, including a null result, records verify_code as the last error
                    // page before the result is inspected.
                    LoginHitPointHelper.updateLastErrorPageV3("verify_code");
                    if (result == null) {
                        LogUpload.i(TAG, "nextStep error, return empty message", null);
                        return;
                    }
                    // 4201 opens the no-account dialog and 4208 opens the not-CN dialog, each
                    // showing the server's message; any other code goes to the shared unknown-code
                    // handler and is logged.
                    if (result.getErrorCode() == 4201) {
                        view.showCpNotAccountDialog(result.getErrorMessage());
                    } else if (result.getErrorCode() == 4208) {
                        view.showBlankNotCNDialog(result.getErrorMessage());
                    } else {
                        UnknownCodeHandler.INSTANCE.handleError(result);
                        LogUpload.i(TAG, result.getErrorMessage(), null);
                    }
                }
            });
        }
    }
}
