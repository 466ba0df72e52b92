/*
 * Supplies the sign-in SDK with the host app's hooks. initDependency wraps a Context in an
 * InnerSigninDependency and hands it to SigninDependency.init, and the SDK then calls back into
 * that object for the environment name, hosts, remote-config switches, login state, statistics and
 * helper objects. Most switches are read from the global remote config on every call. Only the
 * Passport 2C switch is cached in the instance after its first read. Methods that begin with a
 * PatchProxy.proxy call return its result and skip their own body whenever that result
 * isSupported.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.globalconfig.helper.RemoteConfigKeys;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.statistics.Statistics;
import com.ss.lark.signinsdk.ISigninDependency;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninCustomViewProvider;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeScanResultHandler;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.web.cache.IWebCacheInitCallback;
import com.ss.lark.signinsdk.v1.web.cache.IWebResInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * Has no instance state; only the static initDependency, the constant holder and the nested
 * dependency class are used.
 */
public class SigninModuleDepenencyInitor {
    private static final String TAG = "SigninModuleDepenencyInitor";
    /**
     * Looked up by the PatchProxy.proxy call in initDependency; the nested class keeps its own
     * field of the same name for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * SOURCE retention drops the annotation at compile time. Its String fields are compile-time
     * constants, so getCurrentEnvName can still use them as plain values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvTypes {
        String TYPE_RELEASE = "release";
        String TYPE_STAGING = "staging";
        String TYPE_OVERSEA = "oversea";
        String TYPE_OVERSEA_STAGING = "oversea_staging";
        String TYPE_PRERELEASE = "pre_release";
    }

    /**
     * init dependency
     */
    public static void initDependency(Context context) {
        // When a patch result isSupported, SigninDependency.init is not reached, and the SDK gets
        // no dependency from this call.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9682).isSupported) {
            return;
        }
        // Each call builds a new InnerSigninDependency around the given context.
        SigninDependency.init(new InnerSigninDependency(context));
    }

    /**
     * Answers the sign-in SDK's questions from the app's environment (AppEnv, Env), the global
     * remote config and the login module. It stores only the context and the cached Passport 2C
     * switch.
     */
    public static class InnerSigninDependency implements ISigninDependency {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        // Passport 2C switch, read from the remote config on first use
        private Boolean enablePassport2C = null;

        /**
         * The context is kept as given and handed back unchanged by getContext.
         */
        public InnerSigninDependency(Context context) {
            this.context = context;
        }

        @Override
        public String getCurrentEnvName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9683);
            if (result.isSupported) {
                return (String) result.result;
            }
            String envName;
            // Maps AppEnv's numeric type to a name: 1 gives "release", 2 and 3 both give
            // "staging", 4 "pre_release", 5 "oversea" and 6 "oversea_staging". Any other value,
            // such as 0 or 7, falls to the default and also gives "release".
            switch (AppEnv.getInstance().getEnvType()) {
                case 1:
                    envName = EnvTypes.TYPE_RELEASE;
                    break;
                case 2:
                    envName = EnvTypes.TYPE_STAGING;
                    break;
                case 3:
                    envName = EnvTypes.TYPE_STAGING;
                    break;
                case 4:
                    envName = EnvTypes.TYPE_PRERELEASE;
                    break;
                case 5:
                    envName = EnvTypes.TYPE_OVERSEA;
                    break;
                case 6:
                    envName = EnvTypes.TYPE_OVERSEA_STAGING;
                    break;
                default:
                    envName = EnvTypes.TYPE_RELEASE;
            }
            return envName;
        }

        @Override
        public String getPassportNewHost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9684);
            if (result.isSupported) {
                return (String) result.result;
            }
            // getPassportHost is called twice, once for the log line and once for the returned
            // value.
            Log.i(TAG, "getPassportNewHost " + AppEnv.getInstance().getPassportHost());
            return AppEnv.getInstance().getPassportHost();
        }

        @Override
        public String getPassportCaptchaIdHost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9685);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                String captchaIdHost;
                if (AppEnv.getInstance().getEnvType() == 3) {
                    captchaIdHost = "www.domestic.example";
                } else {
                    captchaIdHost = "www.domestic.example";
                }
                return captchaIdHost;
            }
        }

        @Override
        public String getPrivacyHost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9686);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                String privacyHost;
                if (Env.isOversea()) {
                    privacyHost = "conf.overseas.example";
                } else {
                    privacyHost = "www.domestic.example";
                }
                return privacyHost;
            }
        }

        @Override
        public String getContactHost(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9687);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Uses the same overseas test as getPrivacyHost. The domestic contact host differs
            // from the domestic privacy host, while the overseas hosts of the two methods match.
            if(Env.isOversea()){
                return "conf.overseas.example";
            }else{
                return "conf.domestic.example";
            }
        }

        @Override
        public void statistics(String key) {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9688).isSupported) {
                return;
            }
            Statistics.sendEvent(key);
        }

        /**
         * Passes the key and the JSON parameter straight to Statistics.sendEvent; no keys are
         * added or filtered here.
         */
        @Override
        public void statistics(String key, JSONObject parameter) {
            if (PatchProxy.proxy(new Object[]{key, parameter}, this, changeQuickRedirect, false, 9689).isSupported) {
                return;
            }
            Statistics.sendEvent(key, parameter);
        }

        /**
         * Has no patch guard and always returns the context given to the constructor.
         */
        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public boolean isEnableUploadLog() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9690);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Read from the remote config on each call rather than cached, so a changed value
            // takes effect on the next call. The same holds for the login statistics, web cache,
            // preload and global account switches below.
            boolean enable = AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig()
                .getBoolean(RemoteConfigKeys.enableUploadLogInLogin);
            Log.d(TAG, "isEnableUploadLog: " + enable);
            return enable;
        }

        @Override
        public boolean isEnableLoginTeaStatistics() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9691);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            boolean enable = AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig()
                .getBoolean(RemoteConfigKeys.enableLoginTeaStatistics);
            Log.d(TAG, "isEnableLoginTeaStatistics: " + enable);
            return enable;
        }

        @Override
        public boolean isLogin() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9692);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // True while the login module's account manager reports a login session.
            return LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession();
        }

        /**
         * Constant answer with no patch guard.
         */
        @Override
        public boolean isDeskModule() {
            return false;
        }

        @Override
        public boolean isEnableWebCache() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9693);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            boolean enable = AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig()
                .getBoolean(RemoteConfigKeys.enableWebviewLocalcache);
            return enable;
        }

        @Override
        public boolean isEnableWebViewPreload() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9694);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig()
                    .getBoolean(RemoteConfigKeys.enableWebviewPreload);
        }

        @Override
        public boolean isEnableGlobalAccount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9695);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            boolean enable = AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig()
                .getBoolean(RemoteConfigKeys.enableGlobalAccount);
            return enable;
        }

        @Override
        public boolean isOverSeaTenant() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9696);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return Env.isOversea();
        }

        /**
         * Returns the same Env.isOversea() value as isOverSeaTenant, so outside a patch result the
         * two answers always agree.
         */
        @Override
        public boolean isGooglePlay() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9697);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return Env.isOversea();
        }

        @Override
        public void registerWebCacheInit(@NonNull IWebCacheInitCallback webCacheInitCallback) {
        }

        @Override
        public void webcacheQueryUpdate() {

        }

        @Override
        public IWebResInterceptor newWebInterceptor(Context context, String revision) {
            return null;
        }

        /**
         * Registers a remote-config listener on the web cache switch. Each value it delivers is
         * only logged and is not stored anywhere in this class.
         */
        @Override
        public void initWebCache() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9698).isSupported) {
                return;
            }
            AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig().addBooleanListener(RemoteConfigKeys.enableWebviewLocalcache,(enabled) -> {
                logWebCacheInitResult(enabled);
            });
        }

        /**
         * Static, so the listener lambda needs no instance state; its patch check uses the static
         * changeQuickRedirect.
         */
        private static void logWebCacheInitResult(Boolean enable) {
            if (PatchProxy.proxy(new Object[]{enable}, null, changeQuickRedirect, true, 9706).isSupported) {
                return;
            }
            Log.i(TAG,"initWebCache after callback: " + enable);
        }

        @Override
        public boolean isEnablePassport2C() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9699);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // First call: read the switch, upload a log line, and if it is true ask
            // SigninConfigManager for updateConfigOnce. Later calls skip this block and return the
            // cached value even if the remote config has changed since.
            if (enablePassport2C == null) {
                enablePassport2C = AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig()
                        .getBoolean(RemoteConfigKeys.enablePassport2c);
                LogUpload.i(TAG, "isEnablePassport2C: " + enablePassport2C, null);
                //Once the configuration is enabled, you can send a signing pull request
                if(enablePassport2C){
                    SigninConfigManager.getInstance().updateConfigOnce();
                }
            }
            // Logged on every call, while the LogUpload line above is written only on the first
            // read.
            Log.i(TAG,"isEnablePassport2C " + enablePassport2C);
            return enablePassport2C;
        }

        /**
         * The listener registered here does not touch the cached enablePassport2C field. Each true
         * value it receives calls updateConfigOnce directly, and a false value does nothing.
         */
        @Override
        public void registerUpdatePassportConfig() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9700).isSupported) {
                return;
            }
            //Configure dynamic change monitoring
            AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().getRemoteConfig().addBooleanListener(RemoteConfigKeys.enablePassport2c,(enabled) -> {
                updatePassport2CConfig(enabled);
            });
        }

        /**
         * Static helper for the listener lambda; a patch result isSupported skips the
         * updateConfigOnce request.
         */
        private static void updatePassport2CConfig(Boolean enable) {
            if (PatchProxy.proxy(new Object[]{enable}, null, changeQuickRedirect, true, 9705).isSupported) {
                return;
            }
            //Once the configuration is enabled, you can send a signing pull request
            if(enable){
                SigninConfigManager.getInstance().updateConfigOnce();
            }
        }

        /**
         * Has no patch guard; it returns the single imageDependency object that each instance
         * creates when it is constructed.
         */
        @Override
        public ISigninDependency.IImageDependency getImageDependency() {
            return imageDependency;
        }

        /**
         * Field initializers run before the constructor body, so this object exists before any
         * getter can be called.
         */
        private ISigninDependency.IImageDependency imageDependency = new ISigninDependency.IImageDependency() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView, int defaultRes, int errorRes) {

            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView, int defaultRes, int errorRes, Drawable error) {

            }
        };

        /**
         * A new anonymous IKVDependency is built on each call, so callers must not rely on getting
         * the same object back. The config, tenant and QR code getters below behave the same way.
         */
        @Override
        public IKVDependency getKVDependency() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9701);
            if (result.isSupported) {
                return (IKVDependency) result.result;
            }
            return new IKVDependency() {

                @Override
                public String get(String group, String key, String defaultValue) {
                    return null;
                }

                @Override
                public void put(String group, String key, String value) {
                }
            };
        }

        @Override
        public IConfigDependency getConfigDependency() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9702);
            if (result.isSupported) {
                return (IConfigDependency) result.result;
            }
            return new IConfigDependency() {
                @Override
                public boolean shouldEnableGraylog() {
                    return false;
                }

                @Override
                public String provideGraylogHost() {
                    return null;
                }
            };
        }

        @Override
        public ITenantDependency getTenantDependency() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9703);
            if (result.isSupported) {
                return (ITenantDependency) result.result;
            }
            return new ITenantDependency() {
                @Override
                public void registerTenantInfoListener(ITenantInfoListener tenantInfoListener) {

                }
            };
        }

        @Override
        public IQrcodeDependency getQrcodeDependency() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9704);
            if (result.isSupported) {
                return (IQrcodeDependency) result.result;
            }
            return new IQrcodeDependency() {
                @Override
                public void startScanQRCodeActivity(Context context, int[] whiteList, ISigninQRCodeScanResultHandler handler, ISigninCustomViewProvider customViewProvider) {

                }
            };
        }
    }
}
