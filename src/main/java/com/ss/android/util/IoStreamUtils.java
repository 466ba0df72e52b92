/*
 * Closes any number of Closeables in one call without letting a failure escape to the caller.
 */
package com.ss.android.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;

public class IoStreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Closes {@code closeables}, logging and ignoring any exceptions. Does nothing
     * if {@code closeables} is null.
     */

    public static final void closeQuietly(Closeable... closeables) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closeables}, null, changeQuickRedirect, true, 25168);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null == closeables || closeables.length <= 0) return;
        // Elements are closed in array order, each inside its own try, so one failing close does
        // not stop the rest; null elements are skipped.
        for (Closeable closeable : closeables) {
            try {
                if (null != closeable) {
                    closeable.close();
                }
            } catch (Throwable e) {
                // Catches Throwable, so even an Error thrown by close is only logged at debug
                // level.
                Log.d("IoStreamUtils", e.toString());
            }
        }
    }
}
