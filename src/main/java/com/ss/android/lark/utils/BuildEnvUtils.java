/*
 * Reads values from the application's manifest meta-data to tell pipeline builds from others and
 * to decide whether Crashlytics and Npth should be initialised. isRefUpdatedBuild caches the
 * LARK_BUILD_TYPE value in a static field after its first lookup, while isBuildInJenkinsPlatform
 * reads buildVersionCode afresh on every call. shouldInitCrashlytics and shouldInitNpth combine
 * both checks with DevEnvUtil results.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.DevEnvUtil;

public class BuildEnvUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "BuildEnvUtils";
    private static final String BUILD_TYPE_REF_UPDATED = "ref-updated";
    /**
     * Null until the first isRefUpdatedBuild call; afterwards it holds the build type, or an empty
     * string when none was found, and it is never reset.
     */
    private static String sCurrentBuildType;

    public static boolean isRefUpdatedBuild(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16189);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (sCurrentBuildType == null) {
            sCurrentBuildType = getBuildType(context);
        }

        // An exact, case-sensitive match against "ref-updated".
        return sCurrentBuildType.equals(BUILD_TYPE_REF_UPDATED);
    }

    private static String getBuildType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16190);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returned unchanged when the package lookup fails, and getString also falls back to it
        // when the key is absent.
        String buildType = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            buildType = appInfo.metaData.getString("LARK_BUILD_TYPE", "");
        } catch (PackageManager.NameNotFoundException e) {
        }

        return buildType;
    }

    /**
     * 判断当前是否是通过Jenkins平台build出来的下载包
     */
    public static boolean isBuildInJenkinsPlatform(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16191);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        int buildVersionCode = 0;
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key or a failed lookup leaves 0, which counts as not built on the
            // platform.
            buildVersionCode = appInfo.metaData.getInt("buildVersionCode", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return buildVersionCode != 0;
    }

    public static boolean shouldInitCrashlytics(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16192);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // 调试环境或者不是Jenkins的ref-updated构建时，不初始化
        return DevEnvUtil.isDebuggable(context) || !BuildEnvUtils.isBuildInJenkinsPlatform(context)
                || !BuildEnvUtils.isRefUpdatedBuild(context)
                || DevEnvUtil.isDebugPackage(context) ? false : true;
    }

    public static boolean shouldInitNpth(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16193);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // 调试环境或者不是Jenkins的ref-updated构建时，不初始化
        return DevEnvUtil.isDebuggable(context) || !BuildEnvUtils.isBuildInJenkinsPlatform(context)
                || !BuildEnvUtils.isRefUpdatedBuild(context) ? false : true;
    }
}
