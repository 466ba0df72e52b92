/*
 * Runs the first sign-in step: it fetches a captcha id, posts it with the contact point to
 * login/type, and turns the reply into a UILoginResponse for the UI. signIn starts the chain, and
 * login continues it from the captcha success callback, so the server call happens only after a
 * captcha id is obtained. On success, the contact point and session key are saved through
 * AccountDataHelper and SuiteAccountManager before the caller is told. On failure, the stored host
 * environment and user input are cleared. One shared instance is served by getInstance.
 */
package com.ss.lark.signinsdk.v1.http.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.CollectionUtils;
import com.ss.lark.signinsdk.util.log.EncryptUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.captcha.CaptChaIdFetcher;
import com.ss.lark.signinsdk.v1.http.captcha.IGetCaptChaIdCallback;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;

public class LoginService {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LoginService";

    /**
     * Holder idiom: INSTANCE is created when the HOLDER class is first initialised, and the JVM
     * runs that initialisation once, even across threads.
     */
    public static LoginService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37328);
        if (result.isSupported) {
            return (LoginService) result.result;
        }
        return HOLDER.INSTANCE;
    }

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final LoginService INSTANCE = new LoginService();

        private HOLDER() {
        }
    }

    private LoginService() {
    }

    public void signIn(final Context context, final String contactPoint, final IGetDataCallback<UILoginResponse> callback) {
        // callback may be null. Every use below checks it first, and a null callback receives no
        // result at all.
        if (PatchProxy.proxy(new Object[]{context, contactPoint, callback}, this, changeQuickRedirect, false, 37329).isSupported) {
            return;
        }

        // The captcha id is requested under the fixed scene name shown. Only the success path goes
        // on to the login/type request.
        CaptChaIdFetcher.getInstance().fetchCaptChaId(context, "suite_login_type_android",
                new IGetCaptChaIdCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String transactionId) {
                        if (PatchProxy.proxy(new Object[]{transactionId}, this, changeQuickRedirect, false, 37334).isSupported) {
                            return;
                        }
                        login(contactPoint, transactionId, callback, context);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37335).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            // A captcha failure reaches the caller as error code -4 with the
                            // fetcher's message, and no login request is made.
                            callback.onError(new ErrorResult(-4, msg));
                        }
                        LogUpload.e(TAG, "fetchCaptChaId failed" + msg, null);
                    }
                });

        // This log line runs as soon as fetchCaptChaId returns, whatever the captcha outcome.
        LogUpload.e(TAG, "enable_upload_log_in_login=" + SigninDependency.isEnableUploadLog(), null);
    }

    /**
     * Sends the contact point to login/type and maps the returned next step for the UI.
     */
    private void login(final String contactPoint, final String captChaId, final IGetDataCallback<UILoginResponse> callback, final Context context) {
        if (PatchProxy.proxy(new Object[]{contactPoint, captChaId, callback, context}, this, changeQuickRedirect, false, 37330).isSupported) {
            return;
        }

        // The captcha id from signIn becomes the body's captcha_id, and the session is null, so
        // login/type gets no Suite-Session-Key header.
        final LoginRequest request = new LoginRequest(contactPoint, captChaId, null);
        // 发起登录请求
        request.request(new BaseRequestCallback<LoginResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(com.ss.android.lark.http.model.ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37336).isSupported) {
                    return;
                }
                // Network or server errors are converted to the SDK's ErrorResult for the caller,
                // and then the host environment and saved user input are cleared.
                if (callback != null) {
                    callback.onError(ErrorUtil.convert(errorResult));
                }
                clearLoginEnv(context);
                // The request id is read back from this request's own headers, which ties the log
                // line to that call.
                LogUpload.e(TAG, "check contact point failed" + errorResult.toString() + " request id:" + request.getHeaders().get("X-Request-ID") +
                        ", " + errorResult.getErrorMessage(), null);
            }

            @Override
            public void onSuccess(LoginResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37337).isSupported) {
                    return;
                }
                // The cp id and a confused form of the session key are logged before the callback
                // check, so they are logged even when the callback is null.
                LogUpload.setCpId(data.getCpId());
                Log.e(TAG, "login/type: " + EncryptUtil.confuseSession(data.getSuiteSessionKey()));

                // Everything else, including saving the account, happens only when a callback was
                // given.
                if (callback != null) {
                    int nextStep;
                    // A null next step becomes an empty string, because switching on a null String
                    // throws; the empty string then falls to UNKNOWN.
                    String nextStepStr = data.getNextStep() == null ? "" : data.getNextStep();

                    switch (nextStepStr) {
                        case "verify_code":
                            nextStep = UILoginResponse.NextStep.VERIFY_CODE;
                            break;

                        case "verify_pwd":
                            nextStep = UILoginResponse.NextStep.VERIFY_PASSWD;
                            break;

                        case "redirect_login_service":
                            // Missing service data is only logged. The step still becomes
                            // REDIRECT_LOGIN_SERVICE, and the null or empty map is passed on as it
                            // is.
                            if (CollectionUtils.isEmpty(data.getLoginServiceData())) {
                                LogUpload.e(TAG, "getLogin_service_data is empty", null);
                            }

                            nextStep = UILoginResponse.NextStep.REDIRECT_LOGIN_SERVICE;
                            break;

                        default:
                            // Any other value, such as an unrecognised step name or the empty
                            // string, maps to UNKNOWN and is logged with the request id.
                            nextStep = UILoginResponse.NextStep.UNKNOWN;
                            LogUpload.e(TAG, "next step is unknown. request id:" + request.getHeaders().get("X-Request-ID"), null);
                            LogUpload.e(TAG, "login/type " + nextStepStr, null);
                            break;
                    }

                    // The account is saved for every step, UNKNOWN included, before the caller is
                    // notified.
                    AccountDataHelper.setAccountName(contactPoint);
                    AccountDataHelper.setToken(data.getSuiteSessionKey());

                    UserAccount account = new UserAccount(contactPoint, data.getSuiteSessionKey());
                    SuiteAccountManager accountManager = new SuiteAccountManager(SigninManager.getInstance().getContext());
                    accountManager.addLarkAccount(account);

                    // This path always sets isVerifyRequest to true.
                    callback.onSuccess(new UILoginResponse(data.getSuiteSessionKey(), data.isNewAccount(), true, data.getLoginServiceData(), nextStep));
                }
            }
        });
    }

    private void clearLoginEnv(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37331).isSupported) {
            return;
        }

        // The host environment is reset first, and then the saved login input is cleared.
        SigninManager.getInstance().getSignInConfig().clearHostEnv(context);
        AccountDataHelper.clearLoginUserInput();
    }

    /**
     * Serializable result handed to the UI layer. It copies the fields the login screens need from
     * LoginResponse, plus the mapped next step.
     */
    public static class UILoginResponse implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These defaults hold only until a constructor runs. Both constructors overwrite the
         * session key and the new-account flag, so a null session key stays null.
         */
        private String suiteSessionKey = "";
        private boolean isNewAccount = false;
        private boolean isVerifyRequest = false;

        private LinkedHashMap<String, LoginResponse.LoginServiceDataBean> loginServiceData;

        @NextStep
        int nextStep;

        public UILoginResponse(String suiteSession, boolean newAccount, boolean isVerifyRequest, LinkedHashMap<String, LoginResponse.LoginServiceDataBean> loginServiceData, int nextStep) {
            this.suiteSessionKey = suiteSession;
            this.isNewAccount = newAccount;
            this.isVerifyRequest = isVerifyRequest;
            this.nextStep = nextStep;
            this.loginServiceData = loginServiceData;
        }

        /**
         * Leaves isVerifyRequest at its default false, unlike the five-argument form.
         */
        public UILoginResponse(String suiteSession, boolean newAccount, LinkedHashMap<String, LoginResponse.LoginServiceDataBean> loginServiceData, int nextStep) {
            this.suiteSessionKey = suiteSession;
            this.isNewAccount = newAccount;
            this.nextStep = nextStep;
            this.loginServiceData = loginServiceData;
        }

        public String getSuiteSessionKey() {
            return suiteSessionKey;
        }

        public boolean isNewAccount() {
            return isNewAccount;
        }

        public boolean isVerifyRequest() {
            return isVerifyRequest;
        }

        public LinkedHashMap<String, LoginResponse.LoginServiceDataBean> getLoginServiceData() {
            return loginServiceData;
        }

        public int getNextStep() {
            return nextStep;
        }

        /**
         * SOURCE retention means the annotation exists only for compile-time checks. At run time
         * nextStep is a plain int holding whichever of these values login chose.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NextStep {
            //未知
            int UNKNOWN = -1;
            //验证验证码
            int VERIFY_CODE = 0;
            //验证密码
            int VERIFY_PASSWD = 1;
            //跳转到指定登录服务
            int REDIRECT_LOGIN_SERVICE = 3;
        }
    }
}
