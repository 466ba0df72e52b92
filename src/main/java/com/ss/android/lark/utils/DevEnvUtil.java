/*
 * Reports whether the app is debuggable by testing FLAG_DEBUGGABLE in the application flags. The
 * answer comes from the installed package's ApplicationInfo, not from a runtime setting.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 开发环境相关的工具方法
 */

public class DevEnvUtil {
    public static final String TAG = "DevEnvUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否 debug 模式。
     *
     * @param context Context
     * @return 判断结果
     */
    public static boolean isDebugMode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16256);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any nonzero masked bit means the flag is set.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
