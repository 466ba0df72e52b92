/*
 * Supplies the sign-in SDK with host-app values through the ISigninConfig contract: device
 * identity, user agent, language and region settings, request ids, logger, HTTP executor, thread
 * pool and lifecycle hooks. Most answers are read on demand from LoginModule's dependency object,
 * so they follow its current state instead of being cached here. Only the logger, HTTP executor,
 * language dependency and account manager are fixed at construction. Device ids can be returned
 * raw or SHA-256 hashed, either synchronously or through a callback. Captcha tokens are requested
 * as an SDK command; the reply is decoded and passed back through a wrapper that converts callback
 * and error types.
 */
package com.ss.android.lark.login.service.impl;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetCaptchaEncryptedTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.GetCaptchaEncryptedTokenResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.util.EncryptUtils;
import com.ss.android.util.RandomUtils;
import com.ss.android.util.RomUtils;
import com.ss.lark.signinsdk.IGetDeviceIdCallback;
import com.ss.lark.signinsdk.ILogoutRequest;
import com.ss.lark.signinsdk.ISigninConfig;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.activity.IActivityLifeCycle;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.base.log.ILog;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.entity.CommonEnv;
import com.ss.lark.signinsdk.entity.DeviceInfo;
import com.ss.lark.signinsdk.entity.HostPathEnv;
import com.ss.lark.signinsdk.util.EnvUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.IThreadPoolProvider;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;

import java.io.IOException;
import java.util.Locale;

public class SigninConfig implements ISigninConfig {
    private Context context;
    private ILog log;
    /**
     * Built once with the shared log; getHttpExecutor hands it out only in debug mode.
     */
    private IHttpExecutor httpExecutor;
    IAccountManager accountManager;
    ILoginModuleDependency.ILanguageDependency languageDependency;

    public SigninConfig(Context context) {
        this.context = context;
        this.languageDependency = LoginModule.getDependency().getLanguageDependency();
        this.accountManager = AccountManager.getInstance();
        // Adds the "SigninConfig" tag to LogUpload's white list; this is the tag every LogUpload
        // call in this class uses.
        LogUpload.addWhiteList("SigninConfig");
        this.log = new SigninLog();
        // The log must be created first because the executor is constructed with it.
        this.httpExecutor = new SdkHttpExecutor(log);
    }

    @Override
    public String getUserAgent() {
        return NeoBuildUtils.getUserAgent(context, null, languageDependency.getLocale());
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        String deviceName = RomUtils.getDeviceName();
        String deviceOs = RomUtils.getDeviceOs();
        String deviceModel = RomUtils.getDeviceModel();
        DeviceInfo deviceInfo = new DeviceInfo.Builder().deviceName(deviceName)
                .deviceOs(deviceOs).deviceModel(deviceModel).build();
        return deviceInfo;
    }

    @Nullable
    @Override
    public String getDeviceId(boolean hashed) {
        String deviceId = LoginModule.getDependency().getDeviceDependency().getDeviceId();

        // A null id stays null in both modes. Otherwise hashed mode returns the SHA-256 hex
        // digest, which is 64 characters whatever the raw length.
        if (deviceId != null && hashed) {
            deviceId = EncryptUtils.sha256Hex(deviceId);
        }
        return deviceId;
    }

    @Override
    public String getDeviceId() {
        // This no-argument form always returns the raw, unhashed id.
        return getDeviceId(false);
    }

    @Override
    public void getDeviceId(boolean hashed, IGetDeviceIdCallback callback) {
        LoginModule.getDependency().getDeviceDependency().fetchDeviceId(new IGetDataCallback<String>() {

            // judgeDeviceId sees the raw value before any hashing, so the length it reports is the
            // length of the unhashed id. On error, the caller and the upload both get getErrorMsg().
            @Override
            public void onSuccess(String data) {
                judgeDeviceId(data);
                String deviceId = data;
                // Applies the same null and hashing rule as the synchronous getDeviceId(boolean).
                if (deviceId != null && hashed) {
                    deviceId =  EncryptUtils.sha256Hex(deviceId);
                }
                callback.onSuccess(deviceId);
            }

            @Override
            public void onError(@NonNull ErrorResult result) {
                callback.onError(result.getErrorMsg());
                LogUpload.e("SigninConfig", result.getErrorMsg(), null);
            }
        });
    }

    /**
     * Logs and reports whether the device id is empty, or its length.
     */
    private void judgeDeviceId(String deviceId) {
        // For "a1b2c3" the message is "deviceLength: 6", while null and "" both give "device is
        // empty;". The same text goes to the upload log and, under the DEVICE_ID domain, to the
        // metric.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(deviceId)) {
            sb.append("device is empty;");
        } else {
            sb.append("deviceLength: " + deviceId.length());
        }
        LogUpload.i("SigninConfig", "judgeDeviceID: " + sb.toString(), null);
        Log.metric(LoginDomain.DEVICE_ID).message(sb.toString()).send();
    }

    @Override
    public void getDeviceId(IGetDeviceIdCallback callback) {
        // Unhashed variant of the callback form.
        getDeviceId(false, callback);
    }

    @Override
    public String getRequestId() {
        return generateRequestId(context);
    }

    @Override
    public CommonEnv getCommonEnv() {
        // Language comes from the locale at call time, paired with a new LanguageChangeListener;
        // the overseas flag is read from SigninDependency on every call.
        CommonEnv commonEnv = new CommonEnv(getLanguageEnv());
        commonEnv.setOverSea(SigninDependency.isOverSeaTenant());
        return commonEnv;
    }

    @Override
    public void clearHostEnv(Context context) {
        com.ss.android.lark.log.Log.i("SigninConfig", "clearHostEnv");
        // Clears the stored host settings and runs the dependency's login hooks. It then blanks
        // the captcha id address and sets the host environment to null, in that order.
        SpUtil.clearHostEnv();
        LoginModule.getDependency().onLoginSuccess();
        LoginModule.getDependency().resetLoginState();
        AccountDataHelper.setCaptchaIdAddress("");
        EnvUtils.setHostEnv(null, null);
    }

    @Override
    public HostPathEnv getHostPathEnv() {
        // A new EnvConfig is built on each call, so the result reflects its state at that moment.
        return new EnvConfig().getHostPathEnv();
    }

    @Override
    public String getHost() {
        return LoginModule.getDependency().getSessionToken();
    }

    @Override
    public ILog getLogger() {
        return log;
    }

    @Override
    public IThreadPoolProvider getThreadPoolProvider() {
        // Returns a new provider object on each call, not a shared instance.
        return new ThreadPoolProvider();
    }

    @Override
    public IActivityLifeCycle getLifecycleListener() {
        // Returns a new listener on each call, so two calls give different objects.
        return new LifeCycleListener();
    }

    @Override
    public UserAccount getRestoreUserAccount() {
        UserAccount userAccount = null;

        LoginInfo loginInfo = accountManager.getLoginInfo();
        // The "" defaults only keep the isEmpty checks below meaningful when loginInfo is null.
        String contactPoint = loginInfo == null ? "" : loginInfo.getContactPoint();
        String sessionKey = loginInfo == null ? "" : loginInfo.getSession();

        // Restores an account only when the contact point and session are non-empty and the tenant
        // id is empty. For example, a login with both set but tenant "t1" yields null.
        if (loginInfo != null && !TextUtils.isEmpty(contactPoint)
                && !TextUtils.isEmpty(sessionKey) && TextUtils.isEmpty(loginInfo.getTenantId())) {
            userAccount = new UserAccount(contactPoint, sessionKey);
        }

        return userAccount;
    }

    @Override
    public IHttpExecutor getHttpExecutor() {
        // Outside debug mode this returns null instead of the executor built in the constructor.
        return LoginModule.getDependency().isDebugMode() ? httpExecutor : null;
    }

    private String generateRequestId(Context context) {
        String requestId = "";
        // When isAccountLocked is false, the empty string is returned and no preference is read.
        if (!LoginModule.getDependency().isAccountLocked()) {
            return requestId;
        }
        // With staging_feature_id set to "f1", the id is "f1#" followed by a random string. With
        // no stored value it starts with "#".
        requestId = PreferenceManager.getDefaultSharedPreferences(context).getString("staging_feature_id", "") + "#" + RandomUtils.randomString();
        return requestId;
    }

    private CommonEnv.LanguageEnv getLanguageEnv() {
        Locale languageLocale = languageDependency.getLocale();
        return new CommonEnv.LanguageEnv(languageLocale, new LanguageChangeListener());
    }

    @Override
    public int getAppId() {
        return LoginModule.getDependency().getLoginType();
    }

    @Override
    public ILogoutRequest<LogoutResponse> getLogoutRequest(ILogoutRequest<LogoutResponse> defaultRequest) {
        // The feature gate "lark.logout.offline" switches logout to SdkLogoutRequest; otherwise
        // the SDK's own default request is passed back unchanged.
        if (LoginModule.getDependency().getFeatureGatingDependency().isFeatureEnabled("lark.logout.offline")) {
            return new SdkLogoutRequest();
        } else {
            return defaultRequest;
        }
    }

    @Override
    public void getCaptchaToken(String id, String token, String type, String zoneId, final com.ss.lark.signinsdk.base.callback.IGetDataCallback<String> callback) {
        GetCaptchaEncryptedTokenRequest.Builder requestBuilder = new GetCaptchaEncryptedTokenRequest.Builder()
                .id(id)
                .token(token)
                .type(type)
                .zoneId(zoneId);

        // Wraps the SDK-side callback so the host sender, which expects the host callback type,
        // can report into it.
        IGetDataCallback<String> result = new GetDataCallbackWrapper(callback);

        SdkSender.sendRequest(Command.GET_CAPTCHA_ENCRYPTED_TOKEN, requestBuilder, result, new SdkSender.IParser<String>() {
            @Override
            public String parse(byte[] bytes) throws IOException {
                // Decodes the response bytes and yields only the token field. An IOException from
                // decoding propagates out of parse.
                GetCaptchaEncryptedTokenResponse response = GetCaptchaEncryptedTokenResponse.ADAPTER.decode(bytes);
                com.ss.android.lark.log.Log.i("SigninConfig", "getCaptchaToken " + response.token);
                return response.token;
            }
        });
    }

    @Override
    public void login() {
        // Delegates to the LoginServiceImpl singleton using the context stored at construction;
        // signup below does the same.
        LoginServiceImpl.getInstance().loginDefault(context);
    }

    @Override
    public void signup() {
        LoginServiceImpl.getInstance().signUp(context);
    }

    /**
     * Adapts the host callback type to the sign-in SDK's callback type. Errors keep their code but
     * carry the display message rather than the error message.
     */
    public class GetDataCallbackWrapper implements com.ss.android.callback.IGetDataCallback<String> {

        com.ss.lark.signinsdk.base.callback.IGetDataCallback<String> callback;

        public GetDataCallbackWrapper(com.ss.lark.signinsdk.base.callback.IGetDataCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(@NonNull ErrorResult result) {
            // A null result or null callback makes the call do nothing, so no error reaches the
            // SDK side.
            if(null != result && null != callback){
                callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(result.getErrorCode(), result.getDisplayMsg()));
            }
        }

        @Override
        public void onSuccess(String data) {
            if(null != callback){
                callback.onSuccess(data);
            }
        }
    }
}
