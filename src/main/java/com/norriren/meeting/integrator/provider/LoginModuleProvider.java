/*
 * Connects a login library to the app's own modules. getLoginModule wraps one shared
 * ILoginModuleDependency in a new LoginModule, and that dependency is built only once, through
 * DependencySingletonHolder. Building it also registers a chatter-change listener that copies
 * pushed name and avatar changes into the stored LoginInfo. The dependency answers the library by
 * delegating to AppEnv, AppUrls, the device, feature gating, app setting, language, store, main
 * and chatter modules, and it adapts their callback types to the login library's types. Every
 * method first asks PatchProxy whether a patch handles the call, and runs its own body only when
 * it does not.
 */
package com.norriren.meeting.integrator.provider;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norriren.meeting.component.chatter.IPushChatterChangeListener;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.norriren.meeting.integrator.ImSdkInit;
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.norriren.meeting.integrator.setting.AppUrls;
import com.norriren.meeting.integrator.util.EnvParser;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.dto.DeviceSetting;
import com.ss.android.lark.device.dto.NotifySettings;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.android.lark.login.dto.LoginDeviceSetting;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.dto.PCLoginNotifySettings;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.statistics.Statistics;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle;

import java.util.Locale;

/**
 * Static entry point. Apart from the holder, no instance state is kept here; the shared dependency
 * lives in DependencySingletonHolder.
 */
public class LoginModuleProvider {
    /**
     * Patch redirect for the static methods. Each method passes it, with its own index, to
     * PatchProxy.proxy. When the returned result reports isSupported, the method returns that
     * result, or does nothing, instead of running its body. Static methods pass null and true; the
     * anonymous classes below declare their own instance field of the same name and pass this and
     * false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a login module backed by the app's dependency. Unless a patch supplies the module,
     * the result is a fresh LoginModule.
     */
    public static LoginModule getLoginModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9528);
        if (proxy.isSupported) {
            return (LoginModule) proxy.result;
        }
        // Each call constructs a new LoginModule, but all of them share the single dependency held
        // by DependencySingletonHolder. Reading that field here is what first triggers the
        // holder's initialization.
        return new LoginModule(DependencySingletonHolder.dependency);
    }

    // Creates the dependency lazily on first access.
    public static class DependencySingletonHolder {
        /**
         * Static initialization of the holder runs once, so through this path
         * createLoginModuleDependency and its listener registration run once. The Application
         * returned by NeoContext.getInstance() at that moment is captured and later used by
         * onLogout and fetchDeviceId.
         */
        public static final ILoginModuleDependency dependency = createLoginModuleDependency(NeoContext.getInstance());
    }

    /**
     * Registers the chatter push listener first, then returns the dependency object. The parameter
     * is final so the anonymous classes can capture it. Each call registers a new listener object,
     * which is why callers reach this through the holder.
     */
    private static ILoginModuleDependency createLoginModuleDependency(final Application application) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 9529);
        if (proxy.isSupported) {
            return (ILoginModuleDependency) proxy.result;
        }
        // The listener keeps the stored account name and avatar in step with pushes about the
        // current user's chatter. It reads, changes and saves the whole LoginInfo through
        // AccountManager.
        NeoChatterChangePush.getInstance().registerListener(new IPushChatterChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.norriren.meeting.component.chatter.IPushChatterChangeListener
            public void onPushMineNameChanged(String name) {
                // The update runs only when no patch handles the call and the name is non-empty. A
                // null or "" push therefore never clears the stored name.
                if (!PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 9532).isSupported && !TextUtils.isEmpty(name)) {
                    LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo();
                    // Read-modify-write: every other field of the stored LoginInfo is saved back
                    // as it was read.
                    loginInfo.setUserName(name);
                    AccountManager.getInstance().saveLoginInfo(loginInfo);
                }
            }

            @Override // com.norriren.meeting.component.chatter.IPushChatterChangeListener
            public void onPushMineChatterChanged(Chatter chatter) {
                // A null chatter is ignored. Otherwise each field is replaced only by a non-empty
                // value, so a push with an empty name keeps the old name while still updating a
                // non-empty avatar key.
                if (!PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 9531).isSupported && chatter != null) {
                    LoginInfo loginInfo = AccountManager.getInstance().getLoginInfo();
                    if (!TextUtils.isEmpty(chatter.getName())) {
                        loginInfo.setUserName(chatter.getName());
                    }
                    if (!TextUtils.isEmpty(chatter.getAvatarKey())) {
                        loginInfo.setAvatarKey(chatter.getAvatarKey());
                    }
                    // Any exception while rebuilding the URL is only printed. The name and key set
                    // above are still saved below.
                    try {
                        // Keeps the stored avatar URL up to and including its last slash and
                        // appends the chatter's avatar key. For example, "a/b/old" with key "k9"
                        // becomes "a/b/k9". If there is no slash (or no stored URL, as for a user
                        // without an avatar), the prefix is empty, and the URL becomes the key alone.
                        String avatarUrl = loginInfo.getAvatarUrl() == null ? "" : loginInfo.getAvatarUrl();
                        if (!TextUtils.isEmpty(chatter.getAvatarKey())) loginInfo.setAvatarUrl(avatarUrl.substring(0, avatarUrl.lastIndexOf("/") + 1) + chatter.getAvatarKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AccountManager.getInstance().saveLoginInfo(loginInfo);
                }
            }
        });
        // The dependency handed to the login library. The application parameter is captured for
        // device-id clearing and fetching. Each sub-dependency getter below builds a new adapter
        // object on every call, unless patched. The watermark, setting and push getters return
        // null.
        return new ILoginModuleDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public boolean isDebugMode() {
                // This is the only method here with no patch check; it reads Env.isDebug()
                // directly.
                return Env.isDebug();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public Application getApplication() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9533);
                if (proxy.isSupported) {
                    return (Application) proxy.result;
                }
                return NeoContext.getInstance();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public boolean isLoggedIn() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9534);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                return Env.isDebug();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public void setLoggedIn(boolean loggedIn) {
                // The boolean is boxed as a Byte, 1 or 0, only for the patch arguments. The real
                // work notifies the registered login-status listeners of the new state.
                if (!PatchProxy.proxy(new Object[]{new Byte(loggedIn ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9541).isSupported) {
                    LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(loggedIn);
                }
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public void onLoginSuccess() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9540).isSupported) {
                    // Login success is forwarded to AppEnv. onLoginFailed below has no body, so
                    // failures cause no action here.
                    AppEnv.getInstance().onLoginSuccess();
                }
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public void onLoginFailed() {
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public void onLogout() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9535).isSupported) {
                    // Clears the device id using the application captured when this dependency was
                    // created, then registers the device again: its new id starts the guest login
                    // (onDeviceIdChanged).
                    DeviceModuleProvider.getDeviceModule().getDeviceIdService().clearDeviceId(application);
                    DeviceModuleProvider.getDeviceModule().init();
                }
            }

            // Has no @Override. In the shown code, only isAccountLocked calls it, and it reads the
            // env type from AppEnv on each call.
            public int getEnvType() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9536);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                return AppEnv.getInstance().getEnvType();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public boolean isAccountLocked() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9537);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Only env types 3 and 6 give true; every other value counts as unlocked.
                // getEnvType() may be called twice, and each call goes through its own patch check
                // and reads AppEnv again.
                if (getEnvType() == 3 || getEnvType() == 6) {
                    return true;
                }
                return false;
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public String getUserId() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9538);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return AppUrls.getGatewayUrl();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public String getSessionToken() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9539);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The token is read from AppEnv on every call; nothing is cached here.
                return AppEnv.getInstance().getSessionToken();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public int getLoginType() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9542);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                // AppIdProvider.getAppId() is called once to build the log text and again for the
                // return value.
                Log.i("LoginModuleProvider", "getAppId " + AppIdProvider.getAppId());
                return AppIdProvider.getAppId();
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public void resetLoginState() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9543).isSupported) {
                    Log.i("LoginModuleProvider", "resetSdkEnv");
                    // The store service is reset with the SDK form of AppEnv's current env type,
                    // converted by EnvParser.toSdkEnv. The reset therefore follows whatever env
                    // type AppEnv holds at call time.
                    StoreModuleProvider.getStoreModule().getStoreService().resetSdkEnv(EnvParser.toSdkEnv(AppEnv.getInstance().getEnvType()));
                }
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public void setLoginEnvPath(LoginEnvPath loginEnvPath) {
                if (!PatchProxy.proxy(new Object[]{loginEnvPath}, this, changeQuickRedirect, false, 9544).isSupported) {
                    // The path is stored in AppEnv, which therefore holds the login environment
                    // path for the rest of the app.
                    AppEnv.getInstance().setLoginEnvPath(loginEnvPath);
                }
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IDeviceDependency getDeviceDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9545);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IDeviceDependency) proxy.result;
                }
                // A new IDeviceDependency is created per call. It holds only its patch field, so
                // separate instances behave the same.
                return new ILoginModuleDependency.IDeviceDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public String getDeviceId() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9557);
                        if (proxy.isSupported) {
                            return (String) proxy.result;
                        }
                        // The id is read through the device id service, while setDeviceId below
                        // writes through the device service.
                        return DeviceModuleProvider.getDeviceModule().getDeviceIdService().getDeviceId();
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void setDeviceId(String deviceId) {
                        if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 9558).isSupported) {
                            // Writes go to getDeviceService(), not to the getDeviceIdService()
                            // used by getDeviceId and fetchDeviceId.
                            DeviceModuleProvider.getDeviceModule().getDeviceService().setDeviceId(deviceId);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void fetchDeviceId(final IGetDataCallback<String> iGetDataCallback) {
                        if (!PatchProxy.proxy(new Object[]{iGetDataCallback}, this, changeQuickRedirect, false, 9559).isSupported) {
                            // Uses the application captured when the outer dependency was created,
                            // not one passed in. The caller's String callback is wrapped in a
                            // DeviceId callback; 5000L is passed through as the service's last
                            // argument.
                            DeviceModuleProvider.getDeviceModule().getDeviceIdService().fetchDeviceId(application, new IGetDataCallback<DeviceId>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                // Unwraps the DeviceId, so the login library receives only its id
                                // string.
                                public void onDeviceIdResult(DeviceId deviceId) {
                                    if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 9566).isSupported) {
                                        // Any further fields of DeviceId are dropped here.
                                        iGetDataCallback.onSuccess(deviceId.getDeviceId());
                                    }
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onSuccess(DeviceId deviceId) {
                                    // onSuccess forwards to onDeviceIdResult, so the patch check
                                    // for the success path sits in that helper. The
                                    // notify-settings adapter below follows the same shape.
                                    onDeviceIdResult(deviceId);
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onError(ErrorResult errorResult) {
                                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9567).isSupported) {
                                        // Errors reach the caller unchanged; only the success type
                                        // is converted.
                                        iGetDataCallback.onError(errorResult);
                                    }
                                }
                            }, 5000L);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void fetchDeviceSetting(String str, String str2, final IGetDataCallback<LoginDeviceSetting> iGetDataCallback) {
                        if (!PatchProxy.proxy(new Object[]{str, str2, iGetDataCallback}, this, changeQuickRedirect, false, 9560).isSupported) {
                            // Both strings are passed to the device service in the same order. The
                            // adapter converts the DeviceSetting result into a LoginDeviceSetting.
                            DeviceModuleProvider.getDeviceModule().getDeviceService().fetchDeviceSetting(str, str2, new IGetDataCallback<DeviceSetting>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                public void onDeviceSettingResult(DeviceSetting deviceSetting) {
                                    if (!PatchProxy.proxy(new Object[]{deviceSetting}, this, changeQuickRedirect, false, 9568).isSupported) {
                                        // A null setting becomes a null LoginDeviceSetting
                                        // delivered through onSuccess, not onError. From a
                                        // non-null setting, only the locale identifier is copied.
                                        LoginDeviceSetting loginDeviceSetting = null;
                                        if (deviceSetting != null) {
                                            loginDeviceSetting = new LoginDeviceSetting();
                                            loginDeviceSetting.setLocaleIdentifier(deviceSetting.getLocaleIdentifier());
                                        }
                                        iGetDataCallback.onSuccess(loginDeviceSetting);
                                    }
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onSuccess(DeviceSetting deviceSetting) {
                                    // As with the device id, the success path goes through the
                                    // helper and its patch check.
                                    onDeviceSettingResult(deviceSetting);
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onError(@NonNull ErrorResult errorResult) {
                                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9569).isSupported) {
                                        iGetDataCallback.onError(errorResult);
                                    }
                                }
                            });
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void fetchDeviceToken(boolean z, IGetDataCallback<String> iGetDataCallback) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), iGetDataCallback}, this, changeQuickRedirect, false, 9561).isSupported) {
                            // The flag and the caller's callback go straight to the device service
                            // with no conversion.
                            DeviceModuleProvider.getDeviceModule().getDeviceService().fetchDeviceToken(z, iGetDataCallback);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void fetchPCLoginNotifySettings(final IGetDataCallback<PCLoginNotifySettings> iGetDataCallback) {
                        if (!PatchProxy.proxy(new Object[]{iGetDataCallback}, this, changeQuickRedirect, false, 9562).isSupported) {
                            // Adapts the device service's NotifySettings to the login library's
                            // PCLoginNotifySettings.
                            DeviceModuleProvider.getDeviceModule().getDeviceService().fetchNotifySettings(new IGetDataCallback<NotifySettings>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                public void onNotifySettingsResult(NotifySettings notifySettings) {
                                    if (!PatchProxy.proxy(new Object[]{notifySettings}, this, changeQuickRedirect, false, 9570).isSupported) {
                                        // A null result becomes a null success value. Otherwise
                                        // two flags are copied: disableMobileNotify and
                                        // stillNotifyAt. For example, settings with true and false
                                        // give a PCLoginNotifySettings with true and false.
                                        PCLoginNotifySettings pCLoginNotifySettings = null;
                                        if (notifySettings != null) {
                                            pCLoginNotifySettings = new PCLoginNotifySettings();
                                            pCLoginNotifySettings.setDisableMobileNotify(notifySettings.isDisableMobileNotify());
                                            pCLoginNotifySettings.setStillNotifyAt(notifySettings.isStillNotifyAt());
                                        }
                                        iGetDataCallback.onSuccess(pCLoginNotifySettings);
                                    }
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onSuccess(NotifySettings notifySettings) {
                                    onNotifySettingsResult(notifySettings);
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onError(@NonNull ErrorResult errorResult) {
                                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9571).isSupported) {
                                        // Errors pass through unchanged, as in the other adapters.
                                        iGetDataCallback.onError(errorResult);
                                    }
                                }
                            });
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public boolean isDeviceRegistered() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9563);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        // The three device-state calls each read or write through
                        // getDeviceStateService().
                        return DeviceModuleProvider.getDeviceModule().getDeviceStateService().isDeviceRegistered();
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void setDeviceVerified(boolean verified) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(verified ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9564).isSupported) {
                            // The verified flag is set on the device state service; the Byte
                            // boxing is only for the patch arguments.
                            DeviceModuleProvider.getDeviceModule().getDeviceStateService().setDeviceVerified(verified);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IDeviceDependency
                    public void setNotifyEnabled(boolean enabled) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9565).isSupported) {
                            // The notify flag is stored the same way as the verified flag above.
                            DeviceModuleProvider.getDeviceModule().getDeviceStateService().setNotifyEnabled(enabled);
                        }
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IWatermarkDependency getWatermarkDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9546);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IWatermarkDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getWatermarkDependency");
                // The request is logged, and callers receive null.
                return null;
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IFeatureGatingDependency getFeatureGatingDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9547);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IFeatureGatingDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getFeatureGatingDependency");
                // A new feature gating adapter is built per call, and every method goes to the
                // same feature gating service.
                return new ILoginModuleDependency.IFeatureGatingDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IFeatureGatingDependency
                    public boolean isFeatureEnabled(String feature) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feature}, this, changeQuickRedirect, false, 9574);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        // The feature key is passed through unchanged, and the service's answer is
                        // returned as is.
                        return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled(feature);
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IFeatureGatingDependency
                    public void refreshFeatureGating() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9572).isSupported) {
                            // Refreshing passes null as the service's only argument, and nothing
                            // is reported back to the login library.
                            FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().refresh(null);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IFeatureGatingDependency
                    public void loadFeatureGating() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9573).isSupported) {
                            // Loading maps to the service's init call.
                            FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().init();
                        }
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IAppSettingDependency getAppSettingDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9548);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IAppSettingDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getAppSettingDependency");
                // Only app setting sync is exposed: syncAppSettings asks the app setting service
                // to fetch settings.
                return new ILoginModuleDependency.IAppSettingDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IAppSettingDependency
                    public void syncAppSettings() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9575).isSupported) {
                            AppSettingModuleProvider.getModule().getService().fetchSettings();
                        }
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.ILanguageDependency getLanguageDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9549);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.ILanguageDependency) proxy.result;
                }
                // Every method of this language adapter forwards to the language setting service
                // with the same arguments.
                return new ILoginModuleDependency.ILanguageDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.ILanguageDependency
                    public Locale getLocale() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9577);
                        if (proxy.isSupported) {
                            return (Locale) proxy.result;
                        }
                        // The current locale comes from the service's stored language setting.
                        return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().getLanguageSetting();
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.ILanguageDependency
                    public void setLocale(Locale locale) {
                        if (!PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 9578).isSupported) {
                            LanguageModuleProvider.getLanguageModule().getLanguageSettingService().setLocale(locale);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.ILanguageDependency
                    public boolean applyLocale(Application application, Locale locale) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application, locale}, this, changeQuickRedirect, false, 9579);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        // The application comes from the caller, not the captured one, and the
                        // service's boolean result is returned.
                        return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().applyLocale(application, locale);
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.ILanguageDependency
                    public String getLocaleName(Locale locale) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 9580);
                        if (proxy.isSupported) {
                            return (String) proxy.result;
                        }
                        return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().getLocaleName(locale);
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.ILanguageDependency
                    public boolean isLocaleChanged() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9581);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().isLocaleChanged();
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IStoreDependency getStoreDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9550);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IStoreDependency) proxy.result;
                }
                return new ILoginModuleDependency.IStoreDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IStoreDependency
                    public void openStore(Context context, String str, String str2, String str3) {
                        if (!PatchProxy.proxy(new Object[]{context, str, str2, str3}, this, changeQuickRedirect, false, 9582).isSupported) {
                            Log.i("LoginModuleProvider", "getStoreDependency create");
                            // A new ImSdkInit is created on each call. The context and three
                            // strings are passed on in order, with null as the last argument.
                            new ImSdkInit().createStore(context, str, str2, str3, null);
                        }
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IMainDependency getMainDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9551);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IMainDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getMainDependency");
                return new ILoginModuleDependency.IMainDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IMainDependency
                    public void openMainPage(Context context, String tab, Bundle bundle) {
                        if (!PatchProxy.proxy(new Object[]{context, tab, bundle}, this, changeQuickRedirect, false, 9583).isSupported) {
                            // A missing bundle is replaced so the source key below can always be
                            // set.
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            // Overwrites any key_source_from value the caller set, and changes the
                            // caller's own Bundle object. For example, a bundle holding 3 under
                            // that key holds 1 after this call.
                            bundle.putInt("key_source_from", 1);
                            // The tab name is passed unchanged, so the launcher alone decides
                            // which tab opens.
                            MainModuleProvider.getMainModule().getLauncher().openTab(context, tab, bundle);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IMainDependency
                    public void checkMainPermission(String str, String str2, IGetDataCallback<Boolean> iGetDataCallback) {
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IMultiTaskDependency getMultiTaskDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9552);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IMultiTaskDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getMultiTaskDependency'");
                return new ILoginModuleDependency.IMultiTaskDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IMultiTaskDependency
                    public void enterMultiTask() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9584).isSupported) {
                            Log.i("LoginModuleProvider", "clearAllTasks");
                            // Leaving for multitask finishes all activities tracked by
                            // SigninActivityLifeCycle.
                            SigninActivityLifeCycle.inst().finishAll();
                        }
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IChatDependency getChatDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9553);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IChatDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getChatDependency");
                return new ILoginModuleDependency.IChatDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IChatDependency
                    public void openChat(Bundle bundle, boolean z) {
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IChatDependency
                    public void getChatBundle(IGetDataCallback<Bundle> iGetDataCallback) {
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IChatDependency
                    public void getChatter(String chatterId, IGetDataCallback<Chatter> iGetDataCallback) {
                        if (!PatchProxy.proxy(new Object[]{chatterId, iGetDataCallback}, this, changeQuickRedirect, false, 9585).isSupported) {
                            // The chatter id and the caller's callback are passed unchanged to
                            // NeoChatterService.
                            NeoChatterService.getInstance().getChatter(chatterId, iGetDataCallback);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IChatDependency
                    public void startChat(Chatter chatter) {
                        if (!PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 9586).isSupported) {
                            // Only saves the chatter's info through NeoChatterService; nothing
                            // else is done here.
                            NeoChatterService.getInstance().saveChatterInfo(chatter);
                        }
                    }

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IChatDependency
                    public void updateChatNotify(String str, boolean z) {
                    }
                };
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.ISettingDependency getSettingDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9554);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.ISettingDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getSettingDependency");
                // The request is logged, and callers receive null.
                return null;
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IPushDependency getPushDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9555);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IPushDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getPushDependency");
                // The request is logged, and callers receive null, as for the setting dependency.
                return null;
            }

            @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency
            public ILoginModuleDependency.IAfterLogoutSuccessDependency getAfterLogoutSuccessDependency() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9556);
                if (proxy.isSupported) {
                    return (ILoginModuleDependency.IAfterLogoutSuccessDependency) proxy.result;
                }
                Log.i("LoginModuleProvider", "getAfterLogoutSuccessDependency");
                // A new adapter is built per call; its only method runs the after-logout steps.
                return new ILoginModuleDependency.IAfterLogoutSuccessDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ss.android.lark.login.dependency.ILoginModuleDependency.IAfterLogoutSuccessDependency
                    public void onLogoutSuccess() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9588).isSupported) {
                            // Listeners are told the user is logged out first. Statistics are
                            // reset only afterwards and only for a non-guest login, so a guest
                            // logout keeps its statistics.
                            LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(false);
                            if (!NeoAccountManager.getInstance().isGuestLogin()) {
                                Statistics.reset();
                            }
                        }
                    }
                };
            }
        };
    }
}
