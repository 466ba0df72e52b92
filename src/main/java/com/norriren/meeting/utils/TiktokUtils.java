/*
 * Keeps process-wide static state for linking an account through the TikTok OpenSDK and starts the
 * authorization request. Setters store the client key, TikTok id, open id and binding type, and
 * isReady, hasClientKey and hasOpenId test them with TextUtil.isBlank. authorize runs install and
 * SDK-version checks, then sends a request whose state carries the AuthSource name and keeps the
 * callback in authCallback. If a check fails, it reports to the callback instead. Most methods
 * first let PatchProxy supply a patched result.
 */
package com.norriren.meeting.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData;
import com.ss.android.lark.utils.TextUtil;
import com.ss.android.lark.utils.UIHelper;

public class TiktokUtils {
    /**
     * Empty defaults make hasOpenId, hasClientKey and isReady return false until the matching
     * setters store non-blank values.
     */
    private static String openId = "";
    private static String clientKey = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String tiktokId = "";
    private static LiveBindingData.BINDING_TYPE bindingType = LiveBindingData.BINDING_TYPE.TIKTOK_APP;
    /**
     * Set only when an authorization request is actually sent; the uninstalled and low-version
     * paths leave the previous value in place.
     */
    public static TiktokUtils.ITikTokAuth authCallback;

    private static boolean hasClientKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10366);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtil.isBlank(clientKey);
    }


    public static String getClientKey() {
        return clientKey;
    }

    public static void setClientKey(String clientKey) {
        TiktokUtils.clientKey = clientKey;
    }

    public static String getTiktokId() {
        return tiktokId;
    }

    public static void setTiktokId(String tiktokId) {
        TiktokUtils.tiktokId = tiktokId;
    }

    public static LiveBindingData.BINDING_TYPE getBindingType() {
        return bindingType;
    }

    public static void setBindingType(LiveBindingData.BINDING_TYPE bindingType) {
        TiktokUtils.bindingType = bindingType;
    }

    public static void setOpenId(String openId) {
        TiktokUtils.openId = openId;
    }

    public static boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10367);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both the client key and the TikTok id must be non-blank; the open id is not considered.
        return hasClientKey() && !TextUtil.isBlank(tiktokId);
    }

    public static boolean hasOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10368);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtil.isBlank(openId);
    }

    public static void authorize(Activity activity, TiktokUtils.AuthSource source, TiktokUtils.ITikTokAuth callback) {
        if (PatchProxy.proxy(new Object[]{activity, source, callback}, null, changeQuickRedirect, true, 10369).isSupported) {
            return;
        }
        TikTokOpenApi ttOpenApi = TikTokOpenApiFactory.create(activity);
        Authorization.Request request = new Authorization.Request();
        // The request goes out only when ttOpenApi.isAppInstalled() is true and at least one of the two
        // packages reports SDK version 4 or higher.
        if (ttOpenApi.isAppInstalled() && isTiktokInstalled(activity)) {
            request.scope = "user_info,live.status,live.stream";
            request.callerLocalEntry = "com.norriren.meeting.tiktokapi.TikTokEntryActivity";
            // The enum name, SETTING or MEETING, travels as the request state and can be turned
            // back with AuthSource.from.
            request.state = source.name();
            ttOpenApi.authorize(request);
            authCallback = callback;
        } else if (!ttOpenApi.isAppInstalled()) {
            callback.onUninstalled();
        } else if (!isTiktokInstalled(activity)) {
            callback.onLowVersionInstalled();
        }

    }

    public static String getPlatformName(int bindingPlatformResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(bindingPlatformResId)}, null, changeQuickRedirect, true, 10370);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fills the platformName key of the resource string with tiktok.
        return UIHelper.mustacheFormat(bindingPlatformResId, "platformName", "tiktok");
    }

    private static boolean isTiktokInstalled(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 10371);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int trillSdkVersion = getSdkVersion(ctx, "com.ss.android.ugc.trill");
        int musicallySdkVersion = getSdkVersion(ctx, "com.zhiliaoapp.musically");
        // Either package is enough: trill at 3 and musically at 4 passes, while both at 3 or both
        // unreadable fails.
        return trillSdkVersion >= 4 || musicallySdkVersion >= 4;
    }

    // Reads the SDK version from the authorize activity's meta-data; 0 if unavailable
    private static int getSdkVersion(Context ctx, String pkg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, pkg}, null, changeQuickRedirect, true, 10372);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            // For com.ss.android.ugc.trill this names
            // com.ss.android.ugc.trill.openauthorize.AwemeAuthorizedActivity.
            String entryActivityClassName = ".openauthorize.AwemeAuthorizedActivity";
            ComponentName cn = new ComponentName(pkg, pkg + entryActivityClassName);
            ActivityInfo info = ctx.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                // Bundle.getInt gives 0 when the key is absent, so a missing entry reads as below
                // the threshold.
                return info.metaData.getInt("BD_PLATFORM_SDK_VERSION");
            }
        } catch (Exception ignore) {
            // A package that is not installed makes getActivityInfo throw NameNotFoundException,
            // which lands here as 0.
            return 0;
        }
        return 0;
    }

    public enum AuthSource {
        SETTING(0),
        MEETING(1);
        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        AuthSource(int value) {
            this.value = value;
        }

        /**
         * Null or any name other than SETTING and MEETING maps to SETTING.
         */
        public static AuthSource from(String nameEnum) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{nameEnum}, null, changeQuickRedirect, true, 10375);
            if (result.isSupported) {
                return (AuthSource) result.result;
            }
            if (SETTING.name().equals(nameEnum)) {
                return SETTING;
            } else if (MEETING.name().equals(nameEnum)) {
                return MEETING;
            } else {
                return SETTING;
            }
        }
    }

    /**
     * Callbacks for authorize: onUninstalled and onLowVersionInstalled are called from within
     * authorize itself, while a sent request keeps the instance in authCallback.
     */
    public interface ITikTokAuth {
        void onUninstalled();

        void onAuthSuccess();

        void onLowVersionInstalled();

        void onAuthFailed();
    }
}
