/*
 * Supplies the app-config module with its host-side dependency. AppConfigModuleDependency adapts
 * the login, device, feature-gating, upload-log, app-log and statistics services, and the app
 * environment, to IAppConfigModuleDependency. getAppConfigModule builds a new AppConfigModule on
 * every call, but all of them share the single dependency held by DependencySingletonHolder. The
 * dependency keeps one piece of state: a map pairing each app-config account listener with the
 * login-module listener that wraps it, so the pair can be detached later.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.appconfig.dependency.IAppConfigModuleDependency;
import com.ss.android.lark.appconfig.userconfig.IAccountChangeListener;
import com.ss.android.lark.applogbridge.AppLogProxy;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountChangeObserver;
import com.ss.android.lark.statistics.Statistics;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AppConfigModuleProvider {
    private static final String TAG = "AppConfigModuleProvider";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AppConfigModule getAppConfigModule() {
        // Static form of the patch guard: no instance is passed, because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9441);
        if (result.isSupported) {
            return (AppConfigModule) result.result;
        }
        return new AppConfigModule(DependencySingletonHolder.instance);
    }

    /**
     * Holder idiom: instance is created once, on first access, and JVM class initialization makes
     * that creation thread-safe.
     */
    public static class DependencySingletonHolder {
        public static final AppConfigModuleDependency instance = new AppConfigModuleDependency();
    }

    public static class AppConfigModuleDependency implements IAppConfigModuleDependency {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The private constructor leaves the holder's instance as the only object of this class.
         */
        private AppConfigModuleDependency() {
        }

        @Override
        public String getEnvName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9446);
            if (result.isSupported) {
                return (String) result.result;
            }
            return AppEnv.getInstance().getEnvName();
        }

        @Override
        public String getUserId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9442);
            if (result.isSupported) {
                return (String) result.result;
            }
            return LoginModuleProvider.getLoginModule().getAccountManager().getUserId();
        }

        @Override
        public void getDeviceId(final IGetDataCallback<String> callback) {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9443).isSupported) {
                return;
            }
            Log.i(TAG, "start getDeviceId");
            DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId(getContext(), new IGetDataCallback<DeviceId>() {
                @Override
                public void onSuccess(DeviceId deviceId) {
                    handleDeviceId(deviceId);
                }

                // Called only from onSuccess. It passes just the id string, not the DeviceId
                // object, to the caller.
                public void handleDeviceId(DeviceId deviceId) {
                    if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 9455).isSupported) {
                        return;
                    }
                    Log.i(TAG, "getDeviceId sucess");
                    callback.onSuccess(deviceId.getDeviceId());
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9456).isSupported) {
                        return;
                    }
                    callback.onError(errorResult);
                    Log.i(TAG, "getDeviceId error:" + errorResult.toString());
                }
            }, 5000L);
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public Context getContext() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9448);
            if (result.isSupported) {
                return (Context) result.result;
            }
            return NeoContext.getInstance().getApplicationContext();
        }

        /**
         * The login module only knows the wrapper objects, so unregister looks up the wrapper here
         * in order to remove it. Registering the same listener twice replaces its entry, so only
         * the newest wrapper can be found and removed afterwards.
         */
        private ConcurrentHashMap<IAccountChangeListener, IAccountChangeObserver.IAccountChangeListener> accountListenerMap = new ConcurrentHashMap<>();

        @Override
        public void registerAccountChangeListener(final IAccountChangeListener listener) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9444).isSupported) {
                return;
            }
            // The wrapper drops the LoginInfo and only tells the app-config listener that the
            // account changed.
            IAccountChangeObserver.IAccountChangeListener realListener = new IAccountChangeObserver.IAccountChangeListener() {
                @Override
                public void onAccountChange(LoginInfo info) {
                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9457).isSupported) {
                        return;
                    }
                    listener.onAccountChange();
                }
            };
            // The wrapper is stored before it is attached to the observer, so it can be found by
            // unregister as soon as it can fire.
            accountListenerMap.put(listener, realListener);
            LoginModuleProvider.getLoginModule().getAccountChangeObserver().addAccountChangeListener(realListener);
        }

        @Override
        public void unregisterAccountChangeListener(IAccountChangeListener listener) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9445).isSupported) {
                return;
            }
            // remove returns null for a listener that was never registered or was already removed;
            // in that case nothing is detached.
            IAccountChangeObserver.IAccountChangeListener realListener = accountListenerMap.remove(listener);
            if (realListener != null) {
                LoginModuleProvider.getLoginModule().getAccountChangeObserver().removeAccountChangeListener(realListener);
            }
        }

        @Override
        public HttpHeaders appendHeaders(final HttpHeaders headers, final boolean needDId) {
            // The boolean is passed to the patch guard boxed as a Byte, 1 for true and 0 for
            // false.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{headers, new Byte(needDId ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9449);
            if (result.isSupported) {
                return (HttpHeaders) result.result;
            }
            String requestId = ParamsUtil.getXRequestId();
            if (!TextUtils.isEmpty(requestId)) {
                headers.put("X-Request-ID", requestId);
            }
            // A synchronous read, unlike getDeviceId above; when it returns null, did is left out
            // even if needDId is true.
            String did = DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId();
            if (did != null && needDId) {
                headers.put("did", did);
            }
            headers.put("manufacturer", Build.MANUFACTURER);
            // A failed package lookup drops only the two version headers, and X-Platform is still
            // set after the catch.
            try {
                Context context = getContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                headers.put("X-AppVersion", packageInfo.versionName);
                headers.put("X-AppVersionCode", String.valueOf(packageInfo.versionCode));
            } catch (Exception e) {
                com.ss.lark.signinsdk.base.log.Log.e("AppConfigModuleProvider", "appVersion error", e);
            }
            headers.put("X-Platform", "Android");
            return headers;
        }

        @Override
        public void resetHostEnv() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9450).isSupported) {
                return;
            }
            // The host environment is cleared only while logged out, so an active session keeps
            // its environment.
            if (!LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession()) {
                // 未登录状态下清除当前环境
                NeoContext app = NeoContext.getInstance();
                SigninManager.getInstance().getSignInConfig().clearHostEnv(app);
            }
        }

        @Override
        public void uploadLog(String tag, String message) {
            if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 9451).isSupported) {
                return;
            }
            LogUpload.i(tag, message, null);
        }

        @Override
        public boolean isFeatureEnabled(String key) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9452);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Every query goes straight to the feature-gating service; nothing is cached here.
            return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled(key);
        }

        @Override
        public void setSendLogUrls(String[] urlArray) {
            if (PatchProxy.proxy(new Object[]{urlArray}, this, changeQuickRedirect, false, 9453).isSupported) {
                return;
            }
            // The URL array is handed to AppLogProxy to be applied at runtime.
            AppLogProxy.setSendLogUrlRuntime(urlArray);
        }

        @Override
        public void sendEvent(String event, JSONObject param) {
            if (PatchProxy.proxy(new Object[]{event, param}, this, changeQuickRedirect, false, 9454).isSupported) {
                return;
            }
            Statistics.sendEvent(event, param);
        }

    }
}
