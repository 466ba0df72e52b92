/*
 * Singleton, reached through RouterManagerSingletonHolder.instance, that holds at most one pending
 * RouterTask.
 */
package com.norriren.meeting.app.main.router;

import com.meituan.robust.ChangeQuickRedirect;

public class LoginRouter {
    /**
     * LoginRouter$1$1 routes this task and resets it to null.
     */
    RouterTask routerTask;

    public static ChangeQuickRedirect changeQuickRedirect;

    private LoginRouter() {
    }

    public static class RouterManagerSingletonHolder {
        public final static LoginRouter instance = new LoginRouter();

        private RouterManagerSingletonHolder() {
        }
    }
}
