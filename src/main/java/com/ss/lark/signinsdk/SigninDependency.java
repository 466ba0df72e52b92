/*
 * Exposes a host-supplied ISigninDependency to the rest of the sign-in SDK through static methods,
 * so callers need no reference to it. init stores the implementation, and every other method
 * except isEnableGlobalAccount forwards to it. Most forwarders guard against init not having run:
 * getters then return null, boolean queries return false and actions do nothing. Callers that need
 * hosts, tenant data, web cache hooks, statistics or QR scanning depend on init having been called
 * first.
 */
package com.ss.lark.signinsdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ss.lark.signinsdk.dependency.qrcode.ISigninCustomViewProvider;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeScanResultHandler;
import com.ss.lark.signinsdk.v1.web.cache.IWebCacheInitCallback;
import com.ss.lark.signinsdk.v1.web.cache.IWebResInterceptor;

import org.json.JSONObject;

public class SigninDependency {

    /**
     * Volatile so that an implementation set by init on one thread is seen by calls on other
     * threads; null until init runs.
     */
    private static volatile ISigninDependency sDependency;

    /**
     * Replaces any earlier implementation; passing null puts the guarded methods back into their
     * null, false or no-op results.
     */
    public static void init (ISigninDependency dependency) {
        sDependency = dependency;
    }
    public static ISigninDependency.IImageDependency getImageDependency() {
        return sDependency == null ? null : sDependency.getImageDependency();
    }
    public static ISigninDependency.ITenantDependency getTenantDependency () {
        return sDependency == null ? null : sDependency.getTenantDependency();
    }
    public static String getCurrentEnvName () {
        return sDependency == null ? null : sDependency.getCurrentEnvName();
    }
    public static String getPassportNewHost () {
        return sDependency == null ? null : sDependency.getPassportNewHost();
    }
    public static String getPassportCaptchaIdHost () {
        return sDependency == null ? null : sDependency.getPassportCaptchaIdHost();
    }
    public static String getPrivacyHost() {
        return sDependency == null ? null : sDependency.getPrivacyHost();
    }
    public static String getContactHost() {
        return sDependency == null ? null : sDependency.getContactHost();
    }
    public static boolean isEnableGlobalAccount () {
        //TODO 默认不启用
        return false;
    }

    /**
     * Dropped silently when no dependency is set, so events reported before init are lost.
     */
    public static void statistics(String eventName) {
        if (sDependency != null) {
            sDependency.statistics(eventName);
        }
    }

    public static void statistics(String eventName, JSONObject paramsJson) {
        if (sDependency != null) {
            sDependency.statistics(eventName, paramsJson);
        }
    }

    /**
     * True only when both the dependency's own upload flag and its config's graylog flag are true.
     */
    public static boolean isEnableUploadLog() {
        return sDependency.isEnableUploadLog() && sDependency.getConfigDependency().shouldEnableGraylog();
    }

    public static boolean isLogin() {
        return sDependency != null && sDependency.isLogin();
    }

    /**
     * Asks the dependency for an interceptor under the fixed label "create_team"; returns null
     * before init.
     */
    public static IWebResInterceptor newWebInterceptor(Context context) {
        return sDependency != null ? sDependency.newWebInterceptor(context, "create_team") : null;
    }

    /**
     * The callback is handed to the dependency unchanged; before init it is not registered here,
     * so it will not fire.
     */
    public static void registerWebCacheInit(@NonNull IWebCacheInitCallback callback) {
        if (sDependency != null) {
            sDependency.registerWebCacheInit(callback);
        }
    }

    public static boolean isEnableWebCache() {
        return sDependency != null && sDependency.isEnableWebCache();
    }

    public static boolean isEnableWebViewPreload() {
        return sDependency != null && sDependency.isEnableWebViewPreload();
    }
    
    /**
     * Forwards the request to refresh web cache data; does nothing before init.
     */
    public static void webcacheQueryUpdate() {
        if (sDependency != null) {
            sDependency.webcacheQueryUpdate();
        }
    }

    public static boolean isEnableLoginTeaStatistics() {
        return sDependency != null && sDependency.isEnableLoginTeaStatistics();
    }

    public static boolean isOverSeaTenant() {
        return sDependency != null && sDependency.isOverSeaTenant();
    }

    public static boolean isGooglePlay() {
        return sDependency != null && sDependency.isGooglePlay();
    }

    public static void initWebCache() {
        if (sDependency != null) {
            sDependency.initWebCache();
        }
    }

    public static boolean isEnablePassport2C() {
        return sDependency != null && sDependency.isEnablePassport2C();
    }

    public static void registerUpdatePassportConfig() {
        if (sDependency != null) {
            sDependency.registerUpdatePassportConfig();
        }
    }

    public static ISigninDependency.IKVDependency getKVDependency() {
        return sDependency != null ? sDependency.getKVDependency() : null;
    }

    /**
     * Returns the dependency's config object directly, the same one isEnableUploadLog queries for
     * the graylog flag.
     */
    public static ISigninDependency.IConfigDependency getConfigDependency() {
        return sDependency.getConfigDependency();
    }

    public static boolean isDeskMode() {
        return sDependency.isDeskModule();
    }

    /**
     * Goes through the dependency's QR code provider, passing the formats, result handler and
     * custom view provider through unchanged; nothing starts before init.
     */
    public static void startScanQRCodeActivity(Context context, int[] formats, ISigninQRCodeScanResultHandler resultHandler, ISigninCustomViewProvider customViewProvider) {
        if (sDependency != null) {
            sDependency.getQrcodeDependency().startScanQRCodeActivity(context, formats, resultHandler, customViewProvider);
        }
    }

    /**
     * Context supplied by the host, or null before init; SigninManager keeps its own context, set
     * by its own init.
     */
    public static Context getContext() {
        return sDependency != null ? sDependency.getContext() : null;
    }
}
