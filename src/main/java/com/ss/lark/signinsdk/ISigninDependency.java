/*
 * Declares what the sign-in code needs from its host application: an Android Context, environment
 * and feature flags, service hosts, web-cache hooks, event statistics, and nested sub-dependencies
 * for images, identity-provider config, tenant updates, QR scanning, remote config and key-value
 * storage. Callers reach most of these sub-dependencies through getters on the top-level interface
 * rather than holding them separately.
 */
package com.ss.lark.signinsdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.ss.lark.signinsdk.account.model.TenantInfo;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninCustomViewProvider;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeScanResultHandler;
import com.ss.lark.signinsdk.v1.web.cache.IWebCacheInitCallback;
import com.ss.lark.signinsdk.v1.web.cache.IWebResInterceptor;

import java.util.List;

import org.json.JSONObject;

public interface ISigninDependency {
    Context getContext();

    String getPrivacyHost();

    /**
     * SigninConfigManager makes a call of this name to decide whether its first passport-config
     * fetch waits 10 seconds (logged in) or runs at once.
     */
    boolean isLogin();

    /**
     * SigninConfigManager's call of the same name picks between two config sets: true selects the
     * lark entry with +1 defaults, false the feishu entry with +86 defaults.
     */
    boolean isOverSeaTenant();

    boolean isDeskModule();

    boolean isEnableWebCache();

    boolean isEnableUploadLog();

    boolean isEnableWebViewPreload();

    boolean isGooglePlay();

    String getCurrentEnvName();

    ITenantDependency getTenantDependency();

    IImageDependency getImageDependency();

    IQrcodeDependency getQrcodeDependency();

    IConfigDependency getConfigDependency();

    IKVDependency getKVDependency();

    /**
     * The parameter is annotated NonNull, so implementations may assume a callback is always
     * passed.
     */
    void registerWebCacheInit(@NonNull IWebCacheInitCallback callback);

    void initWebCache();

    IWebResInterceptor newWebInterceptor(Context context, String module);

    void webcacheQueryUpdate();

    boolean isEnableGlobalAccount();

    boolean isEnableLoginTeaStatistics();

    /*************************** 上报 *******************************/

    void statistics(String event);

    /**
     * Overload that sends a JSON object of event parameters along with the event name.
     */
    void statistics(String event, JSONObject param);
    String getPassportNewHost();
    String getContactHost();
    String getPassportCaptchaIdHost();
    boolean isEnablePassport2C();
    void registerUpdatePassportConfig();
    public interface IImageDependency {
        /**
         * The target width and height travel with the URL; the second overload also takes a
         * Drawable named error.
         */
        void loadImage(Context context, String url, ImageView imageView, int width, int height);

        void loadImage(Context context, String url, ImageView imageView, int width, int height, Drawable error);
    }

    public interface IIdpDependency {
        void getDynamicConfig(IGetDataCallback<Boolean> callback);
    }

    public interface ITenantInfoListener {
        /**
         * Each change delivers the whole tenant list, not a difference; listeners are registered
         * through ITenantDependency.registerTenantInfoListener.
         */
        void onTenantInfoChanged(List<TenantInfo> tenantInfo);
    }

    public interface ITenantDependency {
        void registerTenantInfoListener(ITenantInfoListener listener);
    }

    public interface IQrcodeDependency {
       void startScanQRCodeActivity(Context context, int[] requestCodes, ISigninQRCodeScanResultHandler resultHandler, ISigninCustomViewProvider customViewProvider);
    }

    public interface IConfigDependency {
        String provideGraylogHost();

        boolean shouldEnableGraylog();
    }

    public interface IKVDependency {
        String get(String bizDomain, String key, String defValue);

        void put(String bizDomain, String key, String value);
    }
}
