/*
 * Routes the RouterTask pending on the LoginRouter reached through callback, using the host
 * Context. It then clears the task, so the task runs at most once.
 */
package com.norriren.meeting.app.main.router;

import com.norriren.meeting.app.main.MainModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginRouter$1$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    LoginRouter$1 callback;
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8124).isSupported) {
            return;
        }
        // callback must be set before run() is called; with no pending task, nothing is routed.
        if (callback.loginRouter.routerTask == null) {
            return;
        }
        RouterUtil.routeUri(MainModule.getDependency().getContext(), callback.loginRouter.routerTask.uri,
                callback.loginRouter.routerTask.internal);
        callback.loginRouter.routerTask = null;
    }
}
