/*
 * Thin logging wrapper that sends debug and error messages to Log under the fixed tag "ImageLog".
 */
package com.ss.android.lark.image.impl.resource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;

public class ImageLog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void debug(String msg) {
        // A supported PatchProxy result means the message is not logged here at all.
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 13206).isSupported) {
            return;
        }
        Log.d("ImageLog", msg);
    }

    public static void error(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 13208).isSupported) {
            return;
        }
        Log.e("ImageLog", msg);
    }
}
