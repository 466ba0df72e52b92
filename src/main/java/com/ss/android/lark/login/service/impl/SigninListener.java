/*
 * Handles the sign-in SDK's outcome. On success it moves to a background thread, stores the
 * account, installs session cookies, opens the store, syncs language and settings, reports
 * statistics, finishes login and then loads the user's chatter. Failures are reported through
 * dispatchError with a numeric code. finishLoginSuccess and openMainScreen both end in
 * completeLogin, which dispatches success and finishes the sign-in activity. launchParam, set
 * through setLaunchParam, decides whether finishLoginSuccess opens the main page itself. Most
 * methods first let the PatchProxy hot-patch hook take the call.
 */
package com.ss.android.lark.login.service.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.norriren.meeting.neologin.NeoMainLoginStatusObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.exception.crash.fabric.FabricWrapper;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.R;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.android.lark.login.dto.LoginDeviceSetting;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.login.watermark.IWatermarkService;
import com.ss.android.lark.login.watermark.WatermarkServiceImpl;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.utils.BuildEnvUtils;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.util.DevEnvUtil;
import com.ss.android.util.EncryptUtils;
import com.ss.android.util.RomUtils;
import com.ss.lark.signinsdk.BaseSignListener;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.model.SessionInfo;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.EncryptUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SigninListener extends BaseSignListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These dependencies are captured once, at construction, from LoginModule.getDependency(), so
     * LoginModule must have its dependency installed before a SigninListener is created.
     */
    private ILoginModuleDependency loginDependency = LoginModule.getDependency();
    private ILoginModuleDependency.IFeatureGatingDependency featureGatingDependency = loginDependency.getFeatureGatingDependency();
    private ILoginModuleDependency.IAppSettingDependency appSettingDependency = loginDependency.getAppSettingDependency();
    private ILoginModuleDependency.ILanguageDependency languageDependency = loginDependency.getLanguageDependency();
    private ILoginModuleDependency.IStoreDependency storeDependency = loginDependency.getStoreDependency();
    private ILoginModuleDependency.IChatDependency chatDependency = loginDependency.getChatDependency();
    private IWatermarkService watermarkService = WatermarkServiceImpl.getInstance();
    private Context context;

    /**
     * May be null; both places that open the main page check it first and skip the call when it is
     * missing.
     */
    private ILoginModuleDependency.IMainDependency mainDependency = LoginModule.getDependency().getMainDependency();
    /**
     * 启动主页的时机控制，默认返回主页
     */
    private NeoMainLoginParam launchParam = NeoMainLoginParam.RETURN_MAIN;

    public SigninListener(Context context) {
        this.context = context;
        // Registers this class's tag with LogUpload's white list; every LogUpload call in this
        // class uses that tag.
        LogUpload.addWhiteList("SigninListener");
    }

    @Override
    public void onSuccess(final Activity activity, final UserAccount account) {
        // When the PatchProxy hook reports isSupported, a patch has handled the call and the
        // original body is skipped; the same guard opens the other patched methods here.
        if (PatchProxy.proxy(new Object[]{activity, account}, this, changeQuickRedirect, false, 13752).isSupported) {
            return;
        }
        Log.i("SigninListener", "onSuccess " + account);
        // signIn runs on the shared background executor rather than on the caller's thread, so
        // onSuccess returns at once and the outcome arrives later through dispatchSuccess or
        // dispatchError.
        CoreThreadPool.getDefault().getBackgroundExecutor().submit(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // A false result from signIn, meaning no session or a session without a user id,
                // becomes error 400 "error params"; failures while fetching the chatter are
                // reported separately as 401.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13768).isSupported && !SigninListener.this.signIn(activity, account)) {
                    SigninListener.this.dispatchError(400, "error params");
                }
            }
        });
    }

    @Override
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13753).isSupported) {
            // SDK errors are passed on as code 403 with the error's string form.
            dispatchError(403, errorResult.toString());
        }
    }

    private boolean signIn(final Activity activity, UserAccount userAccount) {
        // For this method a patch's result is unboxed and returned as the sign-in outcome.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, userAccount}, this, changeQuickRedirect, false, 13754);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Log.i("SigninListener", "signIn start");
        final User user = userAccount.getUser();
        final String emptyId = "";
        // A missing user maps to an empty id, which is rejected below with a toast, but only once
        // the session check has passed.
        final String userId = user == null ? emptyId : user.getUserId();
        // Without a session the whole setup is skipped and false is returned, so nothing is saved
        // and no cookie is set.
        if (!TextUtils.isEmpty(userAccount.getSession())) {
            LogUpload.i("SigninListener", "login api success get session cookie when login", userId);
            Log.i("SigninListener", "session=" + EncryptUtil.confuseSession(userAccount.getSession()));
            if (TextUtils.isEmpty(userId)) {
                LKUIToast.show(this.context, R.string.Lark_Legacy_GetUserInfoFail);
                LogUpload.e("SigninListener", "signIn userID=null", userId);
                return false;
            }
            // Must run before reportLoginStatistics, which reads the tenant id back from
            // AccountManager's stored login info.
            saveLoginInfo(userAccount);
            // The device id is read before the cookies are saved, and setDeviceId is called with
            // it only when it is non-null.
            String deviceId = LoginModule.getDependency().getDeviceDependency().getDeviceId();
            saveSessionCookies(userAccount.getSession(), userAccount.getSessionMap());
            LogUpload.d("SigninListener", "set device id in signInListener", userId);
            if (deviceId != null) {
                LoginModule.getDependency().getDeviceDependency().setDeviceId(deviceId);
            }
            this.storeDependency.openStore(activity, userAccount.getSession(), userId, userAccount.getLogoutToken());
            syncLanguageSetting(deviceId, userId);
            syncChatLanguage();
            reportLoginStatistics(userId);
            LogUpload.i("SigninListener", "SDK_3 begin", userId);
            // finishLoginSuccess already dispatches success and may finish the activity; the
            // feature-gating refresh, settings sync and chatter fetch below run after it.
            finishLoginSuccess(activity, userId);
            this.featureGatingDependency.refreshFeatureGating();
            this.appSettingDependency.syncAppSettings();
            fetchChatter(userId, activity, userAccount);
            Log.i("SigninListener", "signIn end");
            return true;
        }
        LogUpload.e("SigninListener", "Can't got session cookie when login", userId);
        return false;
    }

    /**
     * Takes effect only for later calls to finishLoginSuccess, which reads the value both for the
     * status broadcast and to decide whether to open the main page.
     */
    public void setLaunchParam(NeoMainLoginParam neoMainLoginParam) {
        this.launchParam = neoMainLoginParam;
    }

    private void finishLoginSuccess(Activity activity, String userId) {
        if (!PatchProxy.proxy(new Object[]{activity, userId}, this, changeQuickRedirect, false, 13755).isSupported) {
            Log.i("SigninListener", "loginSucFinish " + userId);
            // A setLoggedIn failure is printed and swallowed in release builds so login still
            // completes; in a debuggable build it is rethrown as a RuntimeException, which stops
            // the rest of this method.
            try {
                LoginModule.getDependency().setLoggedIn(true);
            } catch (Exception e) {
                e.printStackTrace();
                if (DevEnvUtil.isDebuggable(SigninDependency.getContext())) {
                    throw new RuntimeException("loginSucFinish exception");
                }
            }
            Log.i("SigninListener", "loginSucFinish isLaunchMain " + this.launchParam);
            // Observers learn of the login and the current launchParam before any page opens; only
            // RETURN_MAIN makes this method open the main page, with an empty string and no
            // bundle.
            NeoMainLoginStatusObserver.dispatchMainLoginStatusChange(true, this.launchParam);
            if (this.launchParam == NeoMainLoginParam.RETURN_MAIN) {
                ILoginModuleDependency.IMainDependency dependency = this.mainDependency;
                if (dependency != null) {
                    dependency.openMainPage(activity, "", null);
                }
            }
            completeLogin(activity);
            Log.i("SigninListener", "loginSucFinish end");
        }
    }

    private void fetchChatter(final String userId, final Activity activity, final UserAccount userAccount) {
        // When chatDependency is null the fetch is skipped entirely, so no chat starts and no 401
        // is reported.
        if (!PatchProxy.proxy(new Object[]{userId, activity, userAccount}, this, changeQuickRedirect, false, 13756).isSupported && this.chatDependency != null) {
            this.chatDependency.getChatter(userId, new IGetDataCallback<Chatter>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Chatter chatter) {
                    if (!PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 13769).isSupported) {
                        SigninListener.this.removeCanceledCallbacks();
                        LogUpload.i("SigninListener", "getChatterById SDK_3 success；SDK_2148 begin", userId);
                        SigninListener.this.chatDependency.startChat(chatter);
                    }
                }

                @Override
                public void onError(@NonNull com.ss.android.callback.Entity.ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13770).isSupported) {
                        // The session is passed through EncryptUtil.confuseSession before logging,
                        // as in signIn; after the toast, the failure is reported as error 401.
                        String message = "SDK_3=" + errorResult.toString() + "; session=" + EncryptUtil.confuseSession(userAccount.getSession());
                        LogUpload.e("SigninListener", "SDK_3=" + errorResult.toString(), userId);
                        Log.e("SigninListener", message);
                        LKUIToast.show(SigninListener.this.context, R.string.Lark_Legacy_GetUserInfoFail);
                        SigninListener.this.dispatchError(401, errorResult.toString());
                    }
                }
            });
        }
    }

    /**
     * A null or empty bundle opens the main page; a bundle with at least one entry, for example a
     * single key, opens the chat it describes through openChat(bundle, true) instead. Either way
     * completeLogin then dispatches success and finishes the activity.
     */
    void openMainScreen(Activity activity, String userId, Bundle bundle) {
        boolean openMain;
        if (!PatchProxy.proxy(new Object[]{activity, userId, bundle}, this, changeQuickRedirect, false, 13758).isSupported) {
            if (bundle == null || bundle.size() == 0) {
                openMain = true;
            } else {
                openMain = false;
            }
            if (!openMain) {
                this.chatDependency.openChat(bundle, true);
            } else {
                ILoginModuleDependency.IMainDependency dependency = this.mainDependency;
                if (dependency != null) {
                    dependency.openMainPage(activity, "", bundle);
                }
            }
            completeLogin(activity);
            LogUpload.i("SigninListener", "login finish：finish " + activity.getClass().getSimpleName() + "; Open " + (openMain ? "MainWindow" : "OnboardingTourChat"), userId);
        }
    }

    /**
     * Sends the login hit point and dispatches success on every call; the activity is finished
     * only when it is non-null and not already finishing, so a repeated call does not finish it
     * twice.
     */
    private void completeLogin(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13759).isSupported) {
            LoginHitPointHelper.sendLoginRustGetChattersSuccess();
            dispatchSuccess();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * User and tenant ids are double-hashed with EncryptUtils before being handed on, and the
     * tenant id comes from the login info saved earlier in signIn.
     */
    private void reportLoginStatistics(String userId) {
        if (!PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 13760).isSupported) {
            IAccountManager accountManager = AccountManager.getInstance();
            String encryptedUserId = EncryptUtils.encryptDoubleHash(userId);
            String encryptedTenantId = EncryptUtils.encryptDoubleHash(accountManager.getLoginInfo().getTenantId());
            // The crash reporter receives the hashed user id only when shouldInitCrashlytics
            // allows it, while Statistics always receives user, device, tenant, ROM name and ROM
            // version.
            if (BuildEnvUtils.shouldInitCrashlytics(LoginModule.getDependency().getApplication())) {
                FabricWrapper.getInstance().setUserId(encryptedUserId);
            }
            Statistics.setUserInfo(encryptedUserId, LoginModule.getDependency().getDeviceDependency().getDeviceId(), encryptedTenantId, RomUtils.getRomInfo().getName(), RomUtils.getRomInfo().getVersion());
        }
    }

    /**
     * Builds the main cookie plus one cookie per usable session-map entry and stores them all in
     * the HTTP client's cookie jar.
     */
    private void saveSessionCookies(String session, Map<String, SessionInfo> map) {
        if (!PatchProxy.proxy(new Object[]{session, map}, this, changeQuickRedirect, false, 13761).isSupported) {
            CookieJar cookieJar = LarkHttpClient.getClient().cookieJar();
            HttpUrl url = HttpUrl.parse(LoginModule.getDependency().getUserId());
            String host = url.host();
            Cookie.Builder builder = new Cookie.Builder();
            // The main cookie is named "session" and is scoped to the host of the URL parsed from
            // LoginModule's getUserId value, with path "/", httpOnly and a fixed expiry.
            builder.domain(host).path("/").httpOnly().expiresAt(253402300799999L).name("session").value(session);
            Log.i("SigninListener", "save cookie domain = " + host + " name = session");
            Cookie cookie = builder.build();
            cookie.persistent();
            List<Cookie> cookies = new ArrayList<>();
            cookies.add(cookie);
            // Each entry adds a cookie under its own host, name and value, with the same fixed
            // expiry; null entries or entries with an empty host URL are skipped, so a map of two
            // entries where one has an empty host yields two cookies in total.
            for (String key : map.keySet()) {
                SessionInfo sessionInfo = map.get(key);
                if (!(sessionInfo == null || TextUtils.isEmpty(sessionInfo.getHostUrl()))) {
                    Cookie.Builder crossCookieBuilder = new Cookie.Builder();
                    crossCookieBuilder.domain(sessionInfo.getHostUrl()).path("/").httpOnly().expiresAt(253402300799999L).name(sessionInfo.getSessionName()).value(sessionInfo.getSession());
                    Log.i("SigninListener", "save cross boundary cookie domain = " + sessionInfo.getHostUrl() + " name = " + sessionInfo.getSessionName());
                    Cookie crossCookie = crossCookieBuilder.build();
                    crossCookie.persistent();
                    cookies.add(crossCookie);
                }
            }
            // All cookies, including the cross-host ones, are saved in one call keyed on the main
            // URL.
            cookieJar.saveFromResponse(url, cookies);
        }
    }

    private void saveLoginInfo(UserAccount userAccount) {
        // Does nothing for a null account or an empty session; contact point, session and session
        // map are always copied, while user fields and the has-password flag are copied only when
        // a user is present.
        if (!PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 13762).isSupported && userAccount != null && !TextUtils.isEmpty(userAccount.getSession())) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setContactPoint(userAccount.getContactPoint());
            loginInfo.setSession(userAccount.getSession());
            loginInfo.setSessionInfoMap(userAccount.getSessionMap());
            User user = userAccount.getUser();
            if (user != null) {
                loginInfo.setUserId(user.getUserId());
                loginInfo.setUserName(user.getUserName());
                loginInfo.setUserNameEn(user.getUserNameEn());
                loginInfo.setAvatarUrl(user.getAvatarUrl());
                loginInfo.setTenantId(user.getTenantId());
                loginInfo.setTenantName(user.getTenantName());
                loginInfo.setAvatarKey(user.getAvatarKey());
                loginInfo.setTenantIconUrl(user.getTenantIconUrl());
                loginInfo.setTenantCode(user.getTenantCode());
                loginInfo.setHasPwd(userAccount.isHasPwd());
                // The IdP type is set to the build package channel only when isKABuildPackage is
                // true.
                if (PackageChannelManager.isKABuildPackage(this.context)) {
                    loginInfo.setIdpType(PackageChannelManager.getBuildPackageChannel(this.context));
                }
            }
            AccountManager.getInstance().saveLoginInfo(loginInfo);
        }
    }

    /**
     * The locale is captured now and formatted as language_country, for example "zh_CN", or "en_"
     * for a locale with no country; it is sent with the device id in the device-setting request.
     */
    private void syncLanguageSetting(final String deviceId, final String userId) {
        if (!PatchProxy.proxy(new Object[]{deviceId, userId}, this, changeQuickRedirect, false, 13763).isSupported) {
            final Locale locale = this.languageDependency.getLocale();
            final String localeName = locale.getLanguage() + "_" + locale.getCountry();
            LoginModule.getDependency().getDeviceDependency().fetchDeviceSetting(deviceId, localeName, new IGetDataCallback<LoginDeviceSetting>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(LoginDeviceSetting loginDeviceSetting) {
                    if (!PatchProxy.proxy(new Object[]{loginDeviceSetting}, this, changeQuickRedirect, false, 13774).isSupported) {
                        // A null setting or a null locale identifier is only logged as a failure
                        // and leaves the locale untouched.
                        if (loginDeviceSetting == null || loginDeviceSetting.getLocaleIdentifier() == null) {
                            LogUpload.e("SigninListener", "put languageSetting failed when login successed", userId);
                            return;
                        }
                        boolean isLocaleChanged = SigninListener.this.languageDependency.isLocaleChanged();
                        // If the language dependency reports that the locale has changed,
                        // setLocale receives null; otherwise the locale captured before the
                        // request is set again.
                        SigninListener.this.languageDependency.setLocale(isLocaleChanged ? null : locale);
                    }
                }

                @Override
                public void onError(@NonNull com.ss.android.callback.Entity.ErrorResult errorResult) {
                    // Request failures are only logged; login carries on regardless.
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13775).isSupported) {
                        LogUpload.e("SigninListener", "put languageSetting failed when login successed: " + errorResult.toString(), userId);
                    }
                }
            });
        }
    }

    /**
     * Looks up the language dependency afresh from LoginModule, turns its current locale into a
     * name with getLocaleName and passes that name with false to updateChatNotify; skipped when
     * chatDependency is null.
     */
    private void syncChatLanguage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13764).isSupported) {
            ILoginModuleDependency.ILanguageDependency dependency = LoginModule.getDependency().getLanguageDependency();
            String localeName = dependency.getLocaleName(dependency.getLocale());
            if (this.chatDependency != null) {
                this.chatDependency.updateChatNotify(localeName, false);
            }
        }
    }
}
