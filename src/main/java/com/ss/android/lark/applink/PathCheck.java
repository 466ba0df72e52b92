/*
 * Decides whether a link path can be handled. The main process decides locally; other processes
 * ask across processes.
 */
package com.ss.android.lark.applink;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.applink.bridge.CrossProcessBridge;
import com.ss.android.lark.applink.utils.ProcessUtils;

public class PathCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNotNull(String path) {
        return path != null;
    }

    static boolean canHandlePath(Context context, String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 11264);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // In the main process, any non-null path is accepted, including an empty one.
        if (ProcessUtils.isMainProcess(context)) {
            return isNotNull(path);
        }
        // Other processes delegate to CrossProcessBridge and return its answer.
        return CrossProcessBridge.checkPath(context, path);
    }
}
