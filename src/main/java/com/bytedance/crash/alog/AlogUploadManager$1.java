/*
 * A Runnable that asks the CrashFileCollector singleton to collect crash files. Posting it to a
 * handler runs that work on the handler's thread.
 */
package com.bytedance.crash.alog;

import com.bytedance.crash.runtime.CrashFileCollector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlogUploadManager$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2643).isSupported) {
            return;
        }
        CrashFileCollector.getInstance().collectCrashFiles();
    }
}
