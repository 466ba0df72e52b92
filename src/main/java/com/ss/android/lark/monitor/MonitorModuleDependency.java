/*
 * Static holder for a dependency that supplies an app id and a scheduled executor; getDependency
 * returns null until the package-visible volatile field is set.
 */
package com.ss.android.lark.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ScheduledExecutorService;

public class MonitorModuleDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
    static volatile IDependency dependency;

    public static IDependency getDependency() {
        return dependency;
    }

    public interface IDependency {
        String getAppId();

        ScheduledExecutorService getExecutor();
    }
}
