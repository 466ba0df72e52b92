/*
 * Bridges the app to the sign-in SDK as a process-wide singleton. startLogin initializes the SDK,
 * and in the main process only it also sets up the config, the session upgrade and the third-party
 * IdP token refresh. login, signUp and startNeoLogin hand sign-in over to SigninManager. Logout
 * runs from logoutWithCallback through nested callback wrappers into the SDK, and a successful
 * result runs cleanAndLogin, which clears each layer of login state and then opens the main page.
 * fetchSession switches to another tenant's session; when the tenant is in a different environment
 * it first moves to that environment and device id, and it restores both if the session switch
 * reports an error. Most methods first offer their call to PatchProxy and skip their own body when
 * a patch handles it.
 */
package com.ss.android.lark.login.service.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norriren.component.metriclogger_constants.domains.passport.logout.LogoutDomain;
import com.norriren.component.metriclogger_constants.domains.passport.switchuser.SwitchUserDomain;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.http.HttpClient;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.dto.LoginSourceInfo;
import com.ss.android.lark.login.dto.SessionResult;
import com.ss.android.lark.login.dto.TenantInfo;
import com.ss.android.lark.login.service.ILoginService;
import com.ss.android.lark.login.service.StackTraceElementUtil;
import com.ss.android.lark.login.sso.AuthorizationActivity;
import com.ss.android.util.CollectionUtils;
import com.ss.lark.signinsdk.ISignInManager;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;
import com.ss.lark.signinsdk.idp.IGetIdpTokenCallback;
import com.ss.lark.signinsdk.idp.out.Idp;
import com.ss.lark.signinsdk.util.EnvUtils;
import com.ss.lark.signinsdk.util.ProcessUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only one instance exists, because the constructor is private and HOLDER creates it. The listener
 * fields below are therefore shared by every caller that uses getInstance.
 */
public class LoginServiceImpl implements ILoginService {
    /**
     * Static hook field that PatchProxy reads at the top of each proxied method. When the proxy
     * result reports isSupported, the method returns that result, or does nothing, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a single listener, replaced by each setInfoChangeListener call. onLoginInfoChanged
     * calls it without a null check, so it must be set before any change is reported.
     */
    private OnLoginInfoChangeListener infoChangeListener;
    /**
     * Used as a concurrent set: each listener maps to itself, so a duplicate collapses into one
     * entry. Other threads can add listeners while notifyLoginEnvChanged iterates.
     */
    private Map<ILoginEnvChangeListener, ILoginEnvChangeListener> envChangeListeners = new ConcurrentHashMap();
    /**
     * Static, so one LoginSourceInfo object is shared by every caller. resetLoginSourceInfo swaps
     * in a fresh object rather than changing this one.
     */
    private static LoginSourceInfo loginSourceInfo = new LoginSourceInfo();

    public interface OnLoginInfoChangeListener {
        /**
         * oldInfo is null when there was no previous login info.
         */
        void onLoginInfoChange(@Nullable LoginInfo oldInfo, @NonNull LoginInfo newInfo);
    }

    /**
     * Holder idiom: INSTANCE is built when HOLDER is first initialized. The JVM does that once,
     * thread-safely, on the first getInstance call.
     */
    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final LoginServiceImpl INSTANCE = new LoginServiceImpl();

        private HOLDER() {
        }
    }

    public static LoginServiceImpl getInstance() {
        // Passes null as the receiver because the method is static. A patch result, when
        // supported, replaces the holder lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13655);
        if (result.isSupported) {
            return (LoginServiceImpl) result.result;
        }
        return HOLDER.INSTANCE;
    }

    /**
     * Registers its log tag with LogUpload's white list once, when the single instance is created.
     */
    private LoginServiceImpl() {
        LogUpload.addWhiteList("LoginServiceImpl");
    }

    /**
     * The SDK is initialized with a SigninConfig before initInMainProcess reads getIdp from it.
     * The consistency check runs only when AccountManager reports a stored session, so with no
     * session nothing is compared.
     */
    @Override // com.ss.android.lark.login.service.ILoginService
    public void startLogin(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13656).isSupported) {
            Log.i("LoginServiceImpl", "init");
            SigninManager.getInstance().init(context, new SigninConfig(context));
            initInMainProcess(context);
            if (AccountManager.getInstance().hasLoginSession()) {
                checkSessionConsistency();
            }
        }
    }

    private void initInMainProcess(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13657).isSupported) {
            // Other processes still get the SDK init from startLogin but skip this block, so only
            // the main process runs the config manager, the session upgrade and the IdP token
            // refresh.
            if (ProcessUtil.isInMainProcess(context)) {
                SigninConfigManager.getInstance().init();
                UpgradeLoginSession.getInstance().init();
                final Idp thirdpartIdp = getIdp();
                // getIdp may return null; in that case no token refresh is started.
                if (thirdpartIdp != null) {
                    // context is captured by the callback, so a logout triggered later by a
                    // refused token uses the same Context that was passed to startLogin.
                    thirdpartIdp.startRefreshToken(context, new IGetIdpTokenCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.ss.lark.signinsdk.idp.IGetIdpTokenCallback
                        public void onResult(Object result, int code, String msg) {
                            if (!PatchProxy.proxy(new Object[]{result, new Integer(code), msg}, this, changeQuickRedirect, false, 13682).isSupported) {
                                // Only result code INVALID leads to a logout, with the HTTP logout
                                // skipped. Every other code is ignored here.
                                if (IGetIdpTokenCallback.Codes.INVALID == code) {
                                    // logoutWithCallback wraps the callback given here in
                                    // LogoutRustCallbackWrapper. On a successful result this inner
                                    // callback is therefore reached only after cleanAndLogin has
                                    // run, and it only logs the outcome.
                                    LoginServiceImpl.this.logoutWithCallback(context, true, String.format(Locale.getDefault(), "IdpRefreshTokenInvalid makes logout. reason=%d, msg=%s", 1, msg), new ILogoutCallback() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override // com.ss.lark.signinsdk.base.callback.ILogoutCallback
                                        public void onResult(boolean isSuccess) {
                                            // Booleans are boxed as a Byte of 1 or 0 when offered
                                            // to PatchProxy, the same pattern every boolean
                                            // parameter in this class follows.
                                            if (!PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13683).isSupported) {
                                                LogUpload.i("LoginServiceImpl", "startRefreshToken, " + isSuccess, null);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }, 600000L);
                }
            }
        }
    }

    /**
     * Starts the sign-in flow with the sign-up flag false. forceLogin is passed through as the last
     * signIn argument, and loginDefault always passes true.
     */
    @Override // com.ss.android.lark.login.service.ILoginService
    public void login(Context context, boolean forceLogin) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(forceLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13658).isSupported) {
            // Appends the calling method from StackTraceElementUtil, so each sign-in start can be
            // traced back to its caller.
            LogUpload.i("LoginServiceImpl", "login: " + StackTraceElementUtil.getCallerMethodInfo(), null);
            // The listener comes from createSigninListener, a new one per call, so a patch of that
            // method also changes the listener used here.
            SigninManager.getInstance().signIn(context, createSigninListener(context), false, forceLogin);
        }
    }

    @Override // com.ss.android.lark.login.service.ILoginService
    public void startNeoLogin(Context context, NeoMainLoginParam neoMainLoginParam) {
        if (!PatchProxy.proxy(new Object[]{context, neoMainLoginParam}, this, changeQuickRedirect, false, 13659).isSupported) {
            // Unlike login, this uses a listener that carries the launch param, and passes false
            // for both flags.
            SigninListener signinListener = new SigninListener(context);
            signinListener.setLaunchParam(neoMainLoginParam);
            SigninManager.getInstance().signIn(context, signinListener, false, false);
        }
    }

    public void loginDefault(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13660).isSupported) {
            login(context, true);
        }
    }

    /**
     * This differs from login only in passing true for the sign-up argument and true for the
     * last flag.
     */
    public void signUp(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13661).isSupported) {
            LogUpload.i("LoginServiceImpl", "signup: " + StackTraceElementUtil.getCallerMethodInfo(), null);
            SigninManager.getInstance().signIn(context, createSigninListener(context), true, true);
        }
    }

    /**
     * Only reports: it compares the SDK's stored token with AccountManager's session and never
     * changes either one. Example: token "a" with an empty session takes the LOCAL_SESSION_ONLY
     * branch. "a" against "b" reports SESSION_MISMATCH. An empty token with session "b" is only
     * logged, with no metric.
     */
    private void checkSessionConsistency() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13663).isSupported) {
            String localToken = AccountDataHelper.getToken();
            String globalSession = AccountManager.getInstance().getSession();
            // When both are empty there is nothing to compare, so nothing is logged.
            if (!TextUtils.isEmpty(localToken) || !TextUtils.isEmpty(globalSession)) {
                if (!TextUtils.isEmpty(localToken) && TextUtils.isEmpty(globalSession)) {
                    com.ss.lark.signinsdk.base.log.Log.metric(LogoutDomain.LOCAL_SESSION_ONLY).report();
                    LogUpload.e("LoginServiceImpl", "local session exists but global session empty", null);
                } else if (TextUtils.isEmpty(localToken) && !TextUtils.isEmpty(globalSession)) {
                    LogUpload.e("LoginServiceImpl", "local session empty but global session exists", null);
                } else if (!localToken.equals(globalSession)) {
                    com.ss.lark.signinsdk.base.log.Log.metric(LogoutDomain.SESSION_MISMATCH).report();
                    LogUpload.e("LoginServiceImpl", "local global session exists but not same", null);
                }
            }
        }
    }

    /**
     * Callback chain: iLogoutCallback is wrapped in LogoutRustCallbackWrapper. That wrapper is
     * wrapped together with the message in SignoutHttpListenerWrapper, and the result is handed to
     * the SDK logout.
     */
    @Override // com.ss.android.lark.login.service.ILoginService
    public void logoutWithCallback(Context context, boolean skipHttpLogout, String message, ILogoutCallback iLogoutCallback) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(skipHttpLogout ? (byte) 1 : 0), message, iLogoutCallback}, this, changeQuickRedirect, false, 13662).isSupported) {
            Log.i("LoginServiceImpl", "logout");
            // The message falls back to the text "empty msg" when it is null or empty, and the
            // caller's method info is appended right after it. The user id is attached while the
            // account still exists.
            LogUpload.i("LoginServiceImpl", "logout: skipHttpLogout: " + skipHttpLogout + "; " + (TextUtils.isEmpty(message) ? "empty msg" : message) + StackTraceElementUtil.getCallerMethodInfo(), AccountManager.getInstance().getUserId());
            // Runs before the SDK logout starts, so the comparison sees the token and session as
            // they were before logging out.
            checkSessionConsistency();
            LogoutRustCallbackWrapper logoutRustCallbackWrapper = new LogoutRustCallbackWrapper(context, iLogoutCallback);
            SigninManager.getInstance().logout(context, skipHttpLogout, new SignoutHttpListenerWrapper(context, message, logoutRustCallbackWrapper));
        }
    }

    /**
     * The user's own sign-out (isSilent: no prompt of its own): the passport ends the session too;
     * only an expired session or a refused refresh token skips that (logoutWithCallback).
     */
    @Override // com.ss.android.lark.login.service.ILoginService
    public void logout(Context context, boolean isSilent, String message, ILogoutCallback iLogoutCallback) {
        logoutWithCallback(context, false, message, iLogoutCallback);
    }

    private void switchTenantUser(TenantInfo tenantInfo, String tenantDomain, IGetDataCallback<SessionResult> iGetDataCallback) {
    }

    /**
     * Requires a non-null tenantInfo with a tenant id and a non-empty tenantDomain. Otherwise the
     * method only logs an error and returns, without calling iGetDataCallback.
     */
    @Override // com.ss.android.lark.login.service.ILoginService
    public void fetchSession(TenantInfo tenantInfo, String tenantDomain, IGetDataCallback<SessionResult> iGetDataCallback) {
        if (!PatchProxy.proxy(new Object[]{tenantInfo, tenantDomain, iGetDataCallback}, this, changeQuickRedirect, false, 13667).isSupported) {
            if (tenantInfo != null && !TextUtils.isEmpty(tenantInfo.getTenantId()) && !TextUtils.isEmpty(tenantDomain)) {
                com.ss.lark.signinsdk.base.log.Log.metric(SwitchUserDomain.SWITCH_START).addTag("SwitchUser").report();
                boolean envChanged = false;
                // An environment switch is planned only when the tenant names an environment and
                // it differs from the current user environment. Example: current "A" and tenant
                // "B" gives true; an empty tenant env name gives false.
                if (!TextUtils.isEmpty(tenantInfo.getEnvName()) && !TextUtils.equals(EnvUtils.getUserEnv(), tenantInfo.getEnvName())) {
                    envChanged = true;
                }
                // Saved before anything changes, so that handleError can put the device id back if
                // a cross-environment switch fails.
                final String oldDeviceId = LoginModule.getDependency().getDeviceDependency().getDeviceId();
                LogUpload.i("LoginServiceImpl", "oldDeviceId=" + oldDeviceId, AccountManager.getInstance().getUserId());
                // Final copy of envChanged. envChanged is reassigned above, so the anonymous tasks
                // below cannot capture it directly.
                final boolean needSwitchEnv = envChanged;
                // Main task: it receives a device id, asks switchTenantUser for the session with
                // itself as the callback, and on success or error applies or rolls back the
                // environment change.
                GetDataTask<String, SessionResult, String> switchTask = new GetDataTask<String, SessionResult, String>(iGetDataCallback) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void process(String deviceId) {
                        onDeviceIdReceived(deviceId);
                    }

                    @Override
                    public void onSuccess(SessionResult sessionResult) {
                        onSwitchSuccess(sessionResult);
                    }

                    public void onDeviceIdReceived(String deviceId) {
                        if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 13684).isSupported) {
                            // The device id argument is not passed on; switchTenantUser receives
                            // the tenant, the domain and this task.
                            LoginServiceImpl.this.switchTenantUser(tenantInfo, tenantDomain, this);
                        }
                    }

                    public void onSwitchSuccess(SessionResult sessionResult) {
                        if (!PatchProxy.proxy(new Object[]{sessionResult}, this, changeQuickRedirect, false, 13685).isSupported) {
                            LogUpload.i("LoginServiceImpl", "switchLoginTenantUser: do switch login tenant success. envName=" + tenantInfo.getEnvName(), AccountManager.getInstance().getUserId());
                            com.ss.lark.signinsdk.base.log.Log.metric(SwitchUserDomain.SWITCH_SUCCESS).addTag("SwitchUser").report();
                            // The host environment is switched only after the new session has
                            // arrived. super.onSuccess then passes the result on through
                            // GetDataTask.
                            if (needSwitchEnv) {
                                EnvUtils.setHostEnv(tenantInfo.getEnvName());
                            }
                            super.onSuccess(sessionResult);
                        }
                    }

                    @Override
                    public void handleError(boolean isSelfError, @NonNull ErrorResult errorResult) {
                        // Logging and the SWITCH_FAIL metric happen only for errors flagged
                        // isSelfError. The rollback below runs for any error whenever an
                        // environment switch was planned.
                        if (!PatchProxy.proxy(new Object[]{new Byte(isSelfError ? (byte) 1 : 0), errorResult}, this, changeQuickRedirect, false, 13686).isSupported) {
                            if (isSelfError) {
                                LogUpload.e("LoginServiceImpl", "switchLoginTenantUser: do switch login tenant error=" + errorResult.getErrorMsg() + "; msg=" + errorResult.getDisplayMsg(), AccountManager.getInstance().getUserId());
                                com.ss.lark.signinsdk.base.log.Log.metric(SwitchUserDomain.SWITCH_FAIL).setErrorCode(errorResult.getErrorCode()).setDebugMsg(errorResult.getDebugMsg()).addTag("SwitchUser").report();
                            }
                            if (needSwitchEnv) {
                                // Undoes both halves of the redirect: the environment changed by
                                // tryUpdateEnv and the device id that was replaced with the
                                // fetched one.
                                EnvUtils.recoverEnv(SigninManager.getInstance().getContext());
                                LoginModule.getDependency().getDeviceDependency().setDeviceId(oldDeviceId);
                            }
                        }
                    }
                };
                // A user of another environment first needs that environment and a new device id
                if (envChanged) {
                    // This previous task performs the redirect. It is built with a null callback,
                    // and the String device id it yields matches the String that the main task's
                    // process takes.
                    switchTask.setPreviousTask(new GetDataTask<String, String, SessionResult>(null) {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void process(String str) {
                            onRedirectUser(str);
                        }

                        @Override
                        public void onSuccess(String deviceId) {
                            onRedirectDeviceId(deviceId);
                        }

                        public void onRedirectUser(String str) {
                            if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13687).isSupported) {
                                LogUpload.i("LoginServiceImpl", "switchLoginTenantUser: is a redirect user env=" + tenantInfo.getEnvName() + "; current env=" + EnvUtils.getUserEnv() + "; uid=" + AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserId());
                                // The environment is updated before fetchDeviceId is called, so
                                // the id is requested under the tenant's environment. This task is
                                // the fetch callback, so the id arrives in its onSuccess.
                                EnvUtils.tryUpdateEnv(SigninManager.getInstance().getContext(), tenantInfo.getEnvName());
                                com.ss.lark.signinsdk.base.log.Log.metric(SwitchUserDomain.REDIRECT_USER).addTag("SwitchUser").report();
                                LoginModule.getDependency().getDeviceDependency().fetchDeviceId(this);
                            }
                        }

                        public void onRedirectDeviceId(String deviceId) {
                            if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 13688).isSupported) {
                                LogUpload.i("LoginServiceImpl", "switchLoginTenantUser: switch redirectUser, new deviceId=" + deviceId, AccountManager.getInstance().getUserId());
                                // The new id is stored before super.onSuccess passes it on, so the
                                // device dependency already holds it at that point.
                                LoginModule.getDependency().getDeviceDependency().setDeviceId(deviceId);
                                super.onSuccess(deviceId);
                            }
                        }

                        @Override
                        public void handleError(boolean isSelfError, @NonNull ErrorResult errorResult) {
                            if (!PatchProxy.proxy(new Object[]{new Byte(isSelfError ? (byte) 1 : 0), errorResult}, this, changeQuickRedirect, false, 13689).isSupported) {
                                // Only errors flagged isSelfError are logged and sent as
                                // GET_DEVICE_ID_FAIL.
                                if (isSelfError) {
                                    LogUpload.e("LoginServiceImpl", "switchLoginTenantUser: getDeviceId error=" + (errorResult != null ? errorResult.getErrorCode() : -1) + "; msg=" + (errorResult != null ? errorResult.getErrorMsg() : "null"), AccountManager.getInstance().getUserId());
                                    com.ss.lark.signinsdk.base.log.Log.metric(SwitchUserDomain.GET_DEVICE_ID_FAIL).setErrorCode(errorResult.getErrorCode()).setDebugMsg(errorResult.getDebugMsg()).report();
                                }
                            }
                        }
                    });
                }
                // start is called only on the main task, including the case where a previous task
                // has been attached.
                switchTask.start();
                // Returning here means the invalid-input log below is reached only when validation
                // failed.
                return;
            }
            Log.e("LoginServiceImpl", "switcher Tenant user error! login info is invalid");
        }
    }

    /**
     * Returns the current shared object, not a copy. After resetLoginSourceInfo, a reference taken
     * earlier still points at the old object.
     */
    public LoginSourceInfo getLoginSourceInfo() {
        return loginSourceInfo;
    }

    public void resetLoginSourceInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13668).isSupported) {
            loginSourceInfo = new LoginSourceInfo();
        }
    }

    /**
     * Innermost link of the logout chain. On success it calls cleanAndLogin and then reports to
     * the caller's callback, which may be null. On failure it only reports.
     */
    public class LogoutRustCallbackWrapper implements ILogoutCallback {
        public ChangeQuickRedirect changeQuickRedirect;
        private ILogoutCallback callback;
        private Context context;

        public LogoutRustCallbackWrapper(Context context, ILogoutCallback iLogoutCallback) {
            this.callback = iLogoutCallback;
            this.context = context;
        }

        @Override // com.ss.lark.signinsdk.base.callback.ILogoutCallback
        public void onResult(boolean isSuccess) {
            if (!PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13690).isSupported) {
                if (isSuccess) {
                    // Cleanup runs synchronously before the caller's callback, so that callback
                    // sees the login state already cleared.
                    LoginServiceImpl.getInstance().cleanAndLogin(this.context);
                }
                ILogoutCallback iLogoutCallback = this.callback;
                if (iLogoutCallback != null) {
                    iLogoutCallback.onResult(isSuccess);
                }
            }
        }
    }

    /**
     * Hands the token to AuthorizationActivity as the "token" extra, with FLAG_ACTIVITY_NEW_TASK
     * added to the intent.
     */
    @Override // com.ss.android.lark.login.service.ILoginService
    public void loginWithToken(Activity activity, String token) {
        if (!PatchProxy.proxy(new Object[]{activity, token}, this, changeQuickRedirect, false, 13670).isSupported) {
            Intent intent = new Intent(activity, AuthorizationActivity.class);
            intent.putExtra("token", token);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override // com.ss.android.lark.login.service.ILoginService
    public LoginEnvPath getLoginEnvPath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13671);
        if (result.isSupported) {
            return (LoginEnvPath) result.result;
        }
        return SpUtil.getHostEnv();
    }

    /**
     * Exceptions from HttpClient.clearSession are logged and swallowed, so cleanAndLogin continues
     * with its remaining steps.
     */
    private void clearLoginState(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13672).isSupported) {
            Log.i("LoginServiceImpl", "clearLoginState");
            try {
                HttpClient.clearSession(context);
            } catch (Exception e) {
                Log.e("LoginServiceImpl", "清除登录session信息时异常", e);
            }
        }
    }

    /**
     * Order: SDK login data, HTTP session, WebView cookies, account info, third-party IdP, system
     * account, the logout dependency (the screens told of the sign-out), and last the start page. The page is opened only after all
     * state is cleared.
     */
    public void cleanAndLogin(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13666).isSupported) {
            LogUpload.i("LoginServiceImpl", "clean and login", null);
            SigninManager.getInstance().clearLoginData();
            clearLoginState(context);
            clearCookies(context);
            AccountManager.getInstance().clearLoginInfo();
            Idp idp = getIdp();
            // The IdP logout is skipped when getIdp returns null.
            if (idp != null) {
                idp.logout(context);
            }
            // A new SuiteAccountManager is built for this context and logs out whatever account
            // getUserAccount returns.
            SuiteAccountManager suiteAccountManager = new SuiteAccountManager(context);
            suiteAccountManager.logout(suiteAccountManager.getUserAccount());
            LoginModule.getDependency().onLogout();
            LoginModule.getDependency().getAfterLogoutSuccessDependency().onLogoutSuccess();
            // Opens the main page with an empty string and an empty Bundle as its arguments.
            LoginModule.getDependency().getMainDependency().openMainPage(context, "", new Bundle());
        }
    }

    public void setInfoChangeListener(OnLoginInfoChangeListener onLoginInfoChangeListener) {
        this.infoChangeListener = onLoginInfoChangeListener;
    }

    /**
     * Fires only for a real change: newInfo must be non-null, and either oldInfo is null or it is
     * not equal to newInfo. Example: old null and new X fires; old X and an equal new X does
     * nothing.
     */
    public void onLoginInfoChanged(@Nullable LoginInfo oldInfo, @NonNull LoginInfo newInfo) {
        if (!PatchProxy.proxy(new Object[]{oldInfo, newInfo}, this, changeQuickRedirect, false, 13674).isSupported) {
            if (newInfo != null && (oldInfo == null || !oldInfo.equals(newInfo))) {
                Log.i("LoginServiceImpl", "trigger account info changed");
                this.infoChangeListener.onLoginInfoChange(oldInfo, newInfo);
            }
        }
    }

    @Override // com.ss.android.lark.login.service.ILoginService
    public void addLoginEnvChangeListener(ILoginEnvChangeListener iLoginEnvChangeListener) {
        // Null listeners and listeners already present are ignored. The check and the put are
        // separate calls, but a racing duplicate put only maps the listener to itself again.
        if (!PatchProxy.proxy(new Object[]{iLoginEnvChangeListener}, this, changeQuickRedirect, false, 13675).isSupported) {
            if (iLoginEnvChangeListener != null && !this.envChangeListeners.containsKey(iLoginEnvChangeListener)) {
                this.envChangeListeners.put(iLoginEnvChangeListener, iLoginEnvChangeListener);
            }
        }
    }

    /**
     * Each registered listener gets true when a path is given and false for null. The key set view
     * is weakly consistent, so a listener added during the loop may or may not be called.
     */
    void notifyLoginEnvChanged(@Nullable LoginEnvPath loginEnvPath) {
        if (!PatchProxy.proxy(new Object[]{loginEnvPath}, this, changeQuickRedirect, false, 13677).isSupported) {
            Log.i("mLoginEnvChangeListeners: " + CollectionUtils.describe(this.envChangeListeners.keySet()));
            for (ILoginEnvChangeListener iLoginEnvChangeListener : this.envChangeListeners.keySet()) {
                iLoginEnvChangeListener.onLoginEnvChanged(loginEnvPath != null);
            }
        }
    }

    /**
     * Returns a new SigninListener for each call. login and signUp use it, while startNeoLogin
     * builds its own so it can set the launch param.
     */
    public ISignInManager.ISigninListener createSigninListener(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13678);
        if (result.isSupported) {
            return (ISignInManager.ISigninListener) result.result;
        }
        return new SigninListener(context);
    }

    /**
     * Callers check the result for null before using it.
     */
    @Nullable
    public Idp getIdp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13679);
        if (result.isSupported) {
            return (Idp) result.result;
        }
        return SigninManager.getInstance().getThirdpartIdp();
    }

    /**
     * CookieSyncManager.createInstance must run before CookieSyncManager.getInstance, which
     * otherwise throws. Session cookies and then all cookies are removed, and sync flushes the
     * change to storage.
     */
    private void clearCookies(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13680).isSupported) {
            CookieSyncManager.createInstance(context);
            CookieManager instance = CookieManager.getInstance();
            instance.removeSessionCookie();
            instance.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
}
