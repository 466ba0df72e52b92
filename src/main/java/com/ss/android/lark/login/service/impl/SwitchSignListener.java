/*
 * Handles the reply to a tenant-switch request and moves the app onto the new account. On success
 * with a non-empty token, it builds a UserAccount from tenantInfo and derives and saves the
 * matching LoginInfo. It then resets per-user preferences, replaces the HTTP session cookies,
 * updates SigninManager, enters multi-task mode, and starts language sync and statistics
 * reporting. Next it fetches the new user's Chatter; once that loads, a PreLaunchGuard gathers the
 * onboarding bundle, time format and main-permission results, and its callbacks open any
 * onboarding chat before announcing the login-info change and passing the SessionResult to
 * callback. Errors along the chain are forwarded to callback unchanged.
 */
package com.ss.android.lark.login.service.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.exception.crash.fabric.FabricWrapper;
import com.ss.android.lark.http.HttpClient;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.android.lark.login.dto.LoginDeviceSetting;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.dto.SessionResult;
import com.ss.android.lark.login.dto.TenantInfo;
import com.ss.android.lark.login.watermark.WatermarkServiceImpl;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.lark.utils.BuildEnvUtils;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.util.EncryptUtils;
import com.ss.android.util.RomUtils;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.model.SessionInfo;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class SwitchSignListener implements IGetDataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the final SessionResult or the first error; it may be null, in which case nothing
     * is reported.
     */
    IGetDataCallback<SessionResult> callback;
    private ILoginModuleDependency.IChatDependency chatDependency;
    private ILoginModuleDependency.IFeatureGatingDependency featureGatingDependency;
    private ILoginModuleDependency.ILanguageDependency languageDependency;
    private ILoginModuleDependency.IMainDependency mainDependency;
    /**
     * Read unconditionally by handleSwitchSuccess, so it must be set before onSuccess arrives; it
     * supplies the user and tenant fields of the new account.
     */
    TenantInfo tenantInfo;
    /**
     * Overwritten on each successful switch and read again later from the UI callback for the user
     * and tenant ids.
     */
    UserAccount userAccount;

    /**
     * The cast assumes the request delivers a SessionResult; any other type throws
     * ClassCastException here.
     */
    @Override
    public void onSuccess(Object sessionResult) {
        handleSwitchSuccess((SessionResult) sessionResult);
    }

    public void handleSwitchSuccess(final SessionResult sessionResult) {
        if (!PatchProxy.proxy(new Object[]{sessionResult}, this, changeQuickRedirect, false, 13801).isSupported) {
            String token = sessionResult.getToken();
            Log.d("SwitchSignListener", "on switch success time = " + System.currentTimeMillis());
            // A null or empty token ends the switch after logging; none of the steps below run.
            if (TextUtils.isEmpty(token)) {
                Log.e("SwitchSignListener", "Can't got session cookie when switch");
                return;
            }
            Log.i("SwitchSignListener", "login api success get session cookie when switch");
            this.userAccount = buildUserAccount(this.tenantInfo, token, sessionResult.getSessionInfoMap());
            // Read before buildLoginInfo, which saves the new LoginInfo into AccountManager;
            // swapping these two lines would make the old and new values identical.
            final LoginInfo oldLoginInfo = AccountManager.getInstance().getLoginInfo();
            final LoginInfo newLoginInfo = buildLoginInfo(this.userAccount);
            Log.i("SwitchSignListener", String.format("切换租户成功，用户ID：%s", this.userAccount.getUser().getUserId()));
            UserSP.reset();
            saveSessionCookies(this.userAccount.getSession(), this.userAccount.getSessionMap());
            SigninManager.getInstance().updateAccount(this.userAccount);
            LoginModule.getDependency().getMultiTaskDependency().enterMultiTask();
            String deviceId = LoginModule.getDependency().getDeviceDependency().getDeviceId();
            syncLanguage(deviceId);
            // Runs after buildLoginInfo has saved the new LoginInfo, so the tenant id it reads
            // from AccountManager belongs to the tenant just switched to.
            reportSwitchStatistics(deviceId, this.userAccount.getUser().getUserId());
            // The UI handoff waits on the Chatter fetch; on success that fetch hands back the
            // account session, which handleUiReady receives but uses only through the cast.
            fetchChatter(this.userAccount, new IGetDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object session) {
                    handleUiReady((String) session);
                }

                // Saves the global watermark, then wires a PreLaunchGuard. After guard.start(),
                // three createCallback keys ("onboarding", "TimeFormat", "dynamic-tab") are handed
                // to their loaders, and the guard's callbacks finish the switch.
                public void handleUiReady(String session) {
                    if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 13809).isSupported) {
                        return;
                    }
                    Log.d("SwitchSignListener", "on trigger ui change time = " + System.currentTimeMillis());
                    WatermarkServiceImpl.getInstance().saveGlobalWatermark();
                    // Captures the old and new LoginInfo and the SessionResult so either guard
                    // callback finishes the switch with the same values.
                    final Runnable runnable = () -> notifySwitchComplete(oldLoginInfo, newLoginInfo, sessionResult);
                    final PreLaunchGuard guard = new PreLaunchGuard(5000L);
                    // Both callbacks open any onboarding bundle and then finish the switch
                    guard.setCallbacks(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            Bundle bundle;
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13812).isSupported) {
                                // Reads the result stored under the same "onboarding" key passed
                                // to createCallback below, so the two strings must match. No
                                // result maps to Bundle.EMPTY, whose size of 0 skips openChat;
                                // null data is skipped as well.
                                PreLaunchGuard.CallBackResult result = guard.getResult("onboarding");
                                if (result == null) {
                                    bundle = Bundle.EMPTY;
                                } else {
                                    bundle = (Bundle) result.getData();
                                }
                                if (bundle != null && bundle.size() > 0) {
                                    SwitchSignListener.this.chatDependency.openChat(bundle, false);
                                }
                                // Completion runs whether or not a chat was opened.
                                runnable.run();
                            }
                        }
                    }, new Runnable() {
                        // Same body as the first runnable, so whichever one the guard runs,
                        // onboarding is handled and the switch completes the same way.
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            Bundle bundle;
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13813).isSupported) {
                                PreLaunchGuard.CallBackResult result = guard.getResult("onboarding");
                                if (result == null) {
                                    bundle = Bundle.EMPTY;
                                } else {
                                    bundle = (Bundle) result.getData();
                                }
                                if (bundle != null && bundle.size() > 0) {
                                    SwitchSignListener.this.chatDependency.openChat(bundle, false);
                                }
                                runnable.run();
                            }
                        }
                    });
                    guard.start();
                    SwitchSignListener.this.chatDependency.getChatBundle(guard.createCallback("onboarding", Bundle.class));
                    LoginModule.getDependency().getSettingDependency().loadTimeFormat(guard.createCallback("TimeFormat", Boolean.class));
                    // A null User passes null for both ids instead of throwing; the Boolean result
                    // only feeds the guard.
                    SwitchSignListener.this.mainDependency.checkMainPermission(SwitchSignListener.this.userAccount.getUser() == null ? null : SwitchSignListener.this.userAccount.getUser().getUserId(), SwitchSignListener.this.userAccount.getUser() != null ? SwitchSignListener.this.userAccount.getUser().getTenantId() : null, guard.createCallback("dynamic-tab", Boolean.class));
                }

                // LoginServiceImpl learns of the old-to-new LoginInfo change before the caller's
                // callback receives the SessionResult.
                private void notifySwitchComplete(LoginInfo oldInfo, LoginInfo newInfo, SessionResult result) {
                    if (!PatchProxy.proxy(new Object[]{oldInfo, newInfo, result}, this, changeQuickRedirect, false, 13811).isSupported) {
                        LoginServiceImpl.getInstance().onLoginInfoChanged(oldInfo, newInfo);
                        IGetDataCallback<SessionResult> switchCallback = SwitchSignListener.this.callback;
                        if (switchCallback != null) {
                            switchCallback.onSuccess(result);
                        }
                    }
                }

                // A Chatter fetch failure arrives here through fetchChatter and is forwarded as
                // is; the cookies, account and LoginInfo written earlier are left in place.
                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13810).isSupported) {
                        IGetDataCallback<SessionResult> switchCallback = SwitchSignListener.this.callback;
                        if (switchCallback != null) {
                            switchCallback.onError(errorResult);
                        }
                    }
                }
            });
        }
    }

    /**
     * The switch request itself failed, so nothing has been written yet and the error is simply
     * passed on.
     */
    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13802).isSupported) {
            IGetDataCallback<SessionResult> switchCallback = this.callback;
            if (switchCallback != null) {
                switchCallback.onError(errorResult);
            }
        }
    }

    /**
     * Copies the contact point from the LoginInfo that is current before the switch, so a current
     * LoginInfo must exist. The token becomes the session and the map is attached as given. User
     * fields come from TenantInfo; avatar key and tenant icon are not set here.
     */
    private UserAccount buildUserAccount(TenantInfo info, String session, Map<String, SessionInfo> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, session, map}, this, changeQuickRedirect, false, 13803);
        if (result.isSupported) {
            return (UserAccount) result.result;
        }
        UserAccount account = new UserAccount();
        account.setContactPoint(AccountManager.getInstance().getLoginInfo().getContactPoint());
        account.setSession(session);
        account.setSessionMap(map);
        User user = new User();
        user.setUserId(info.getUserId());
        user.setTenantId(info.getTenantId());
        user.setUserName(info.getName());
        user.setUserNameEn(info.getEnName());
        user.setTenantName(info.getTenantName());
        user.setTenantCode(info.getTenantCode());
        user.setAvatarUrl(info.getUserAvatar());
        account.setUser(user);
        return account;
    }

    /**
     * Returns null for a null account or an empty session, without saving anything. Otherwise it
     * copies the account and user fields and, as a side effect, saves the result in
     * AccountManager.
     */
    private LoginInfo buildLoginInfo(UserAccount account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 13804);
        if (result.isSupported) {
            return (LoginInfo) result.result;
        } else if (account == null || TextUtils.isEmpty(account.getSession())) {
            return null;
        } else {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setContactPoint(account.getContactPoint());
            loginInfo.setSession(account.getSession());
            loginInfo.setSessionInfoMap(account.getSessionMap());
            User user = account.getUser();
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
                // For a KA build package, the build package channel is stored as the IdP type;
                // other builds leave it unset.
                if (PackageChannelManager.isKABuildPackage(LoginModule.getDependency().getApplication())) {
                    loginInfo.setIdpType(PackageChannelManager.getBuildPackageChannel(LoginModule.getDependency().getApplication()));
                }
            }
            AccountManager.getInstance().saveLoginInfo(loginInfo);
            return loginInfo;
        }
    }

    /**
     * Clears the stored HTTP session first and only logs a failure. It then saves into the shared
     * OkHttp cookie jar one "session" cookie for the host of the parsed URL, plus one cookie per
     * non-null SessionInfo, all in a single saveFromResponse call. The map must be non-null.
     * Example: a map with two entries, one of them null, yields two cookies in total.
     */
    private void saveSessionCookies(String session, Map<String, SessionInfo> map) {
        if (!PatchProxy.proxy(new Object[]{session, map}, this, changeQuickRedirect, false, 13805).isSupported) {
            OkHttpClient okHttpClient = LarkHttpClient.getClient();
            try {
                HttpClient.clearSession(LoginModule.getDependency().getApplication());
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
            CookieJar cookieJar = okHttpClient.cookieJar();
            HttpUrl url = HttpUrl.parse(LoginModule.getDependency().getUserId());
            String domain = url.host();
            Cookie.Builder builder = new Cookie.Builder();
            builder.domain(domain).path("/").httpOnly().expiresAt(253402300799999L).name("session").value(session);
            Log.i("SwitchSignListener", "save cookie domain = " + domain + " name = session");
            Cookie cookie = builder.build();
            cookie.persistent();
            List<Cookie> cookies = new ArrayList<>();
            cookies.add(cookie);
            for (String key : map.keySet()) {
                SessionInfo sessionInfo = map.get(key);
                if (sessionInfo != null) {
                    Cookie.Builder crossCookieBuilder = new Cookie.Builder();
                    crossCookieBuilder.domain(sessionInfo.getHostUrl()).path("/").httpOnly().expiresAt(253402300799999L).name(sessionInfo.getSessionName()).value(sessionInfo.getSession());
                    Log.i("SwitchSignListener", "save cross boundary cookie domain = " + sessionInfo.getHostUrl() + " name = " + sessionInfo.getSessionName());
                    Cookie crossCookie = crossCookieBuilder.build();
                    crossCookie.persistent();
                    cookies.add(crossCookie);
                }
            }
            cookieJar.saveFromResponse(url, cookies);
        }
    }

    /**
     * Both ids are double-hashed before they leave the app. The crash reporter gets the user hash
     * only when BuildEnvUtils allows it, while Statistics always gets the user, device and tenant
     * hashes plus the ROM name and version.
     */
    private static void reportSwitchStatistics(String deviceId, String userId) {
        if (!PatchProxy.proxy(new Object[]{deviceId, userId}, null, changeQuickRedirect, true, 13806).isSupported) {
            String userIdHash = EncryptUtils.encryptDoubleHash(userId);
            String tenantIdHash = EncryptUtils.encryptDoubleHash(AccountManager.getInstance().getLoginInfo().getTenantId());
            if (BuildEnvUtils.shouldInitCrashlytics(LoginModule.getDependency().getApplication())) {
                FabricWrapper.getInstance().setUserId(userIdHash);
            }
            Statistics.updateUserInfo(userIdHash, deviceId, tenantIdHash, RomUtils.getInstance().getRomName(), RomUtils.getInstance().getRomVersion());
        }
    }

    /**
     * Loads the Chatter for the account's user id, so account.getUser() must be non-null. On
     * success it starts chat and loads feature gating before handing the session string to
     * sessionCallback; on error it logs and forwards the error.
     */
    private void fetchChatter(final UserAccount account, final IGetDataCallback<String> sessionCallback) {
        if (!PatchProxy.proxy(new Object[]{account, sessionCallback}, this, changeQuickRedirect, false, 13807).isSupported) {
            this.chatDependency.getChatter(account.getUser().getUserId(), new IGetDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object chatter) {
                    onChatterLoaded((Chatter) chatter);
                }

                public void onChatterLoaded(Chatter chatter) {
                    if (!PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 13814).isSupported) {
                        SwitchSignListener.this.chatDependency.startChat(chatter);
                        SwitchSignListener.this.featureGatingDependency.loadFeatureGating();
                        IGetDataCallback callback = sessionCallback;
                        if (callback != null) {
                            callback.onSuccess(account.getSession());
                        }
                    }
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13815).isSupported) {
                        Log.e("SwitchSignListener", errorResult.toString());
                        IGetDataCallback callback = sessionCallback;
                        if (callback != null) {
                            callback.onError(errorResult);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the current locale as language_country: Locale("en", "US") gives "en_US", and a locale
     * with no country gives "en_". Failures are only logged and never reach callback.
     */
    private void syncLanguage(String deviceId) {
        if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 13808).isSupported) {
            final Locale locale = this.languageDependency.getLocale();
            LoginModule.getDependency().getDeviceDependency().fetchDeviceSetting(deviceId, locale.getLanguage() + "_" + locale.getCountry(), new IGetDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object loginDeviceSetting) {
                    onDeviceSettingLoaded((LoginDeviceSetting) loginDeviceSetting);
                }

                public void onDeviceSettingLoaded(LoginDeviceSetting loginDeviceSetting) {
                    if (!PatchProxy.proxy(new Object[]{loginDeviceSetting}, this, changeQuickRedirect, false, 13816).isSupported) {
                        // A null setting or a null locale identifier is only logged, and the
                        // locale is left unchanged.
                        if (loginDeviceSetting == null || loginDeviceSetting.getLocaleIdentifier() == null) {
                            Log.e("put languageSetting failed when login successed");
                        } else {
                            // If the language dependency reports a locale change, setLocale
                            // receives null; otherwise the locale captured when the request was
                            // sent is applied again.
                            boolean isLocaleChanged = SwitchSignListener.this.languageDependency.isLocaleChanged();
                            ILoginModuleDependency.ILanguageDependency languageDependency = SwitchSignListener.this.languageDependency;
                            languageDependency.setLocale(isLocaleChanged ? null : locale);
                        }
                    }
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13817).isSupported) {
                        Log.e("put languageSetting failed when login successed: " + errorResult.toString());
                    }
                }
            });
        }
    }
}
