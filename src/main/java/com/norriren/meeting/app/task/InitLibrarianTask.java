/*
 * Initializes Librarian with the app's version name. It then registers an ILoadSoDependency so
 * that native libraries the lark SDK asks for are loaded through Librarian.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.bytedance.librarian.Librarian;
import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.sdk.ILoadSoDependency;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.SdkDependency;
import com.ss.android.util.ApkUtil;

/**
 * initialize librarian
 */
public class InitLibrarianTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8203).isSupported) {
            return;
        }
        // Librarian is initialized before the loader callback is registered, so any load request
        // arriving through the callback finds it ready.
        Librarian.init(context, ApkUtil.getVersionName(context), null);
        SdkDependency.setLoadSoDependency(new ILoadSoDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loadSo(String libName) {
                if (PatchProxy.proxy(new Object[]{libName}, this, changeQuickRedirect, false, 8204).isSupported) {
                    return;
                }
                try {
                    // A failed load is only logged with its message; the caller is not told. Only
                    // Exception is caught, so an Error thrown during loading still propagates to
                    // the caller.
                    Librarian.loadLibrary(libName);
                } catch (Exception e) {
                    Log.e("InitLibrarianTask", e.getMessage());
                }
            }
        });
    }
}
