/*
 * Writes long debug text to Log.d in pieces of at most 3072 characters.
 */
package com.bytedance.apm.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logLong(String tag, String content) {
        // Nothing is logged when the tag or the content is null or empty.
        if (!PatchProxy.proxy(new Object[]{tag, content}, null, changeQuickRedirect, true, 1299).isSupported
                && tag != null && tag.length() != 0 && content != null && content.length() != 0) {
            if (((long) content.length()) <= 3072) {
                Log.d(tag, content);
                return;
            }
            // A 7000-character text is logged as 3072, then 3072, then the remaining 856
            // characters.
            while (content.length() > 3072) {
                String logContent = content.substring(0, 3072);
                content = content.substring(3072);
                Log.d(tag, logContent);
            }
            Log.d(tag, content);
        }
    }
}
