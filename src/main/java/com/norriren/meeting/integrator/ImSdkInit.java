/*
 * Brings up the native SDK for the app. initInternal builds a StoreContext from the environment,
 * language, build info and directories, then initialises the store service, records the device ID,
 * asks for a per-user store and finally starts the long-lived push channel. createStore does
 * nothing without a user ID, so a missing or rejected login leaves no user store.
 * initLoggerDependency installs the SDK's log, app-info and push-metrics callbacks; the app-info
 * callback reads the version that initInternal saves in a shared static. Each method first offers
 * the call to PatchProxy and returns the proxy's result instead when it reports the call as
 * supported.
 */
package com.norriren.meeting.integrator;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.integrator.provider.AppStateModuleProvider;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.provider.LanguageModuleProvider;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.provider.PackageIdProvider;
import com.norriren.meeting.integrator.provider.StoreModuleProvider;
import com.norriren.meeting.integrator.provider.WschannelModuleProvider;
import com.norriren.meeting.integrator.util.EnvParser;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.service.ILanguageSettingService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;
import com.ss.android.lark.sdk.IPushCommandMetricsDependency;
import com.ss.android.lark.sdk.ISdkDependency;
import com.ss.android.lark.sdk.ISdkLogDependency;
import com.ss.android.lark.sdk.SdkDependency;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.store.service.IStoreService;
import com.ss.android.lark.store.service.StoreContext;
import com.ss.android.lark.utils.FileUtil;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.lark.wschannel.service.IWschannelService;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.Locale;

import org.json.JSONObject;

public class ImSdkInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written by initInternal and read by the ISdkDependency callback, which may run on another
     * thread; volatile makes the written value visible there. Until initInternal runs it is null,
     * and getAppVersion then logs an error and returns null.
     */
    private static volatile String sAppVersion;

    /**
     * Only logs the device ID and delegates; all setup happens in initInternal.
     */
    public void init(Context context, String deviceId, int boeEnv, String appVersion) {
        if (PatchProxy.proxy(new Object[]{context, deviceId, new Integer(boeEnv), appVersion}, this, changeQuickRedirect, false, 9248).isSupported) {
            return;
        }
        Log.i("ImSdkInit", "init did " + deviceId);
        initInternal(context, deviceId, boeEnv, appVersion);
    }

    /**
     * Runs synchronously on the caller's thread. startPush sits after the finally block, so it
     * runs only when the setup in the try block completes without throwing.
     */
    public void initInternal(Context context, String deviceId, int boeEnv, String appVersion) {
        int originThreadPriority;
        if (PatchProxy.proxy(new Object[]{context, deviceId, new Integer(boeEnv), appVersion}, this, changeQuickRedirect, false, 9249).isSupported) {
            return;
        }
        Log.i("ImSdkInit", "initInternal");
        sAppVersion = appVersion;
        // Saved so the finally block can restore the caller's priority after setup has run at
        // maximum priority.
        originThreadPriority = Thread.currentThread().getPriority();
        try {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            IAccountManager accountManager = LoginModuleProvider.getLoginModule().getAccountManager();
            String mUserId = accountManager.getUserId();
            String mIamSessionId = accountManager.getSession();
            // Credentials are re-checked only when a login session exists; otherwise the account
            // manager's values are used as returned.
            if (LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession()) {
                LoginInfo loginInfo = LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo();
                // On a KA build package, a login whose IdP type differs from the package channel
                // is discarded. For example, idpType "a" against channel "b" nulls both values, so
                // createStore returns at its empty-userId check and no user store is created.
                if (PackageChannelManager.isKABuildPackage(context)
                        && !TextUtils.equals(loginInfo.getIdpType(), PackageChannelManager.getBuildPackageChannel(context))) {
                    mIamSessionId = null;
                    mUserId = null;
                }
            }

            // EnvParser maps boeEnv to the SDK's environment code; the result is used only in the
            // StoreContext.
            int env = EnvParser.toSdkEnv(boeEnv);

            // 获取多语言对应的值
            String tag = getLanguageTag();

            InitSDKRequest.PackageId packageId = PackageIdProvider.getPackageId();

            String buildInfo = NeoBuildUtils.getBuildInfo(context, null, getLocale()/* 获取当前设置的语言 */);

            StoreContext storeContext = new StoreContext.Builder()
                    .setContext(context)
                    .setEnv(env) // 环境
                    .setAppVersion(appVersion) // App 版本
                    .setLanguage(tag) // 语言
                    .setBuildInfo(buildInfo) // 构建信息
                    .setRustLogDir(getRustLogDir(context)) // Rust 日志目录
                    .setWorkDir(FileUtil.getJournalDirPath(context)) // 工作目录
                    .setLogDir(FileUtil.getLogDirPath(context)) // 日志目录
                    .setPackageId(packageId)
                    .build();
            // The store service gets this context before createStore below asks it for a per-user
            // store.
            StoreModuleProvider.getStoreModule().getStoreService().init(context, storeContext);
            Log.d("ImSdkInit", "deviceId = " + deviceId);
            // An empty device ID is not passed to the device service; createStore still receives a
            // null device ID in either case.
            if (!TextUtils.isEmpty(deviceId)) {
                // 设置 did
                DeviceModuleProvider.getDeviceModule().getDeviceService().setDeviceId(deviceId);
            }

            // The observer only logs whether the store came up, so its outcome does not affect the
            // rest of this method.
            createStore(context, mIamSessionId, mUserId, null, ImSdkInit::onStoreCreated);
        } finally {
            // Runs even if setup throws, so the SDK is always told that initialisation ended and
            // the thread gets its original priority back.
            Sdk.notifyEndInitSdk();
            Thread.currentThread().setPriority(originThreadPriority);
        }
        startPush(context);
    }

    /**
     * Store validity callback; it only logs the result.
     */
    private static void onStoreCreated(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9256).isSupported) {
            return;
        }
        Log.i("ImSdkInit", "initInternal create " + isSuccess);
    }

    /**
     * Nests the SDK log folder inside the journal directory that also serves as the work
     * directory, giving that path plus "/rustLog".
     */
    private String getRustLogDir(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9250);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return FileUtil.getJournalDirPath(context) + "/rustLog";
    }

    /**
     * 创建或者切换账号对应的 Store，userId 为空时不处理
     */
    public void createStore(Context context, String sessionKey, String userId, String deviceId, IStoreService.StoreValidObserver observer) {
        if (PatchProxy.proxy(new Object[]{context, sessionKey, userId, deviceId, observer}, this, changeQuickRedirect, false, 9251).isSupported) {
            return;
        }
        Log.i("ImSdkInit", "create");

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The tag is read on every call, so a store created after a language change gets the
        // current tag.
        String tag = getLanguageTag();

        // Token success is only logged; whether the store is valid is reported through the
        // caller's observer.
        StoreModuleProvider.getStoreModule().getStoreService().createStore(context, userId, sessionKey, deviceId, tag, observer, new IStoreService.ISetAccessTokenListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSetAccessTokenSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9257).isSupported) {
                    return;
                }
                Log.i("ImSdkInit", "onSetAccessTokenSuccess");
            }
        });
    }

    /**
     * 启动长链接
     */
    public void startPush(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9252).isSupported) {
            return;
        }
        // Push handlers are registered with VideoChatService before the channel is started, not
        // after.
        IWschannelService wschannelService = WschannelModuleProvider.getWschannelModule().getWschannelService();
        // 注册推送、开启服务
        VideoChatService.inst().registerPush();
        wschannelService.start(context);
    }

    // 获取语言
    private String getLanguageTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9253);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The tag is the language service's own rendering of its current locale. The same tag goes
        // into both the StoreContext and each per-user store.
        ILanguageSettingService languageService = LanguageModuleProvider.getLanguageModule().getLanguageSettingService();
        return languageService.toLanguageTag(languageService.getCurrentLocale());
    }

    /**
     * Feeds the build-info string; unlike getLanguageTag, it returns the Locale object itself.
     */
    private Locale getLocale() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9254);
        if (proxy.isSupported) {
            return (Locale) proxy.result;
        }
        ILanguageSettingService service = LanguageModuleProvider.getLanguageModule().getLanguageSettingService();
        return service.getCurrentLocale();
    }

    /**
     * 初始化 SDK 的日志及其他依赖
     */
    public void initLoggerDependency() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9255).isSupported) {
            return;
        }
        Log.i("ImSdkInit", "initSdkLoggerDependency");
        // Each level maps one to one onto the app Log; debugWithTag forwards the extra log tag and
        // passes no throwable. None of these callbacks needs initInternal to have run first.
        SdkDependency.setLogDependency(new ISdkLogDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void error(String tag, String text) {
                if (PatchProxy.proxy(new Object[]{tag, text}, this, changeQuickRedirect, false, 9260).isSupported) {
                    return;
                }
                Log.e(tag, text);
            }

            @Override
            public void info(String tag, String text) {
                if (PatchProxy.proxy(new Object[]{tag, text}, this, changeQuickRedirect, false, 9261).isSupported) {
                    return;
                }
                Log.i(tag, text);
            }

            @Override
            public void debug(String tag, String text) {
                if (PatchProxy.proxy(new Object[]{tag, text}, this, changeQuickRedirect, false, 9262).isSupported) {
                    return;
                }
                Log.d(tag, text);
            }

            @Override
            public void warn(String tag, String text) {
                if (PatchProxy.proxy(new Object[]{tag, text}, this, changeQuickRedirect, false, 9263).isSupported) {
                    return;
                }
                Log.w(tag, text);
            }

            @Override
            public void debugWithTag(String logTag, String tag, String text) {
                if (PatchProxy.proxy(new Object[]{logTag, tag, text}, this, changeQuickRedirect, false, 9264).isSupported) {
                    return;
                }
                Log.debug(logTag, tag, text, null);
            }
        });

        SdkDependency.setSdkDependency(new ISdkDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getAppVersion() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9265);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The volatile field is copied to a local once, so the emptiness check and the
                // returned value come from the same read.
                String appVersion = sAppVersion;
                if (TextUtils.isEmpty(appVersion)) {
                    Log.e("SdkDependency getAppVersion app version is empty");
                }
                return appVersion;
            }

            @Override
            public boolean isCommandSupported(Command cmd) {
                // Only these two commands are reported as supported; every other Command gives
                // false.
                return cmd == Command.SET_DEVICE || cmd == Command.SET_ACCESS_TOKEN;
            }

            @Override
            public int getPlatform() {
                return 1;
            }
        });

        // Push-command metrics go to Statistics, and isEnabled allows them only while the app is
        // in the foreground.
        SdkDependency.setPushCommandMetricsDependency(new IPushCommandMetricsDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void recordMetrics(String event, JSONObject params) {
                if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 9266).isSupported) {
                    return;
                }
                Statistics.sendEvent(event, params);
            }

            @Override
            public boolean isEnabled() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9267);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                return AppStateModuleProvider.getAppStateModule().getAppLifeRecorder().isForeground();
            }
        });
    }
}
