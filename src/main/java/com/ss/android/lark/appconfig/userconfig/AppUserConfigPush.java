/*
 * Holds a single private AppUserConfigPush instance behind a nested holder class, and blocks
 * outside construction.
 */
package com.ss.android.lark.appconfig.userconfig;

import com.meituan.robust.ChangeQuickRedirect;

public class AppUserConfigPush {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppUserConfigPush() {
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first loaded; the JVM runs that class initialisation only once.
         */
        private static final AppUserConfigPush instance = new AppUserConfigPush();

        private Holder() {
        }
    }
}
