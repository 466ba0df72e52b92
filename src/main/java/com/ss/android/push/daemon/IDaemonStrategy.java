/*
 * Defines the three operations a daemon strategy offers, plus a fetcher that picks one
 * implementation per process. DaemonClient and NativeDaemonBase both go through
 * Fetcher.getStrategy, so within a process they reach the same cached instance.
 */
package com.ss.android.push.daemon;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.push.daemon.strategy.BaseDaemonStrategy;
import com.ss.android.push.daemon.strategy.DaemonStrategy22;
import com.ss.android.push.daemon.strategy.DaemonStrategy23;

public interface IDaemonStrategy {
    void onDaemonDead();

    void startAssistant(Context context, DaemonConfigurations daemonConfigurations);

    void startPersistent(Context context, DaemonConfigurations daemonConfigurations);

    public static class Fetcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static IDaemonStrategy strategy;

        static IDaemonStrategy getStrategy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22589);
            if (result.isSupported) {
                return (IDaemonStrategy) result.result;
            }
            if (strategy != null) {
                return strategy;
            }
            // The implementation is chosen on the first call by API level. Level 26 and up gets
            // BaseDaemonStrategy, 23 to 25 gets DaemonStrategy23, and anything below 23 gets
            // DaemonStrategy22. Later calls return the cached choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                strategy = new BaseDaemonStrategy();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                strategy = new DaemonStrategy23();
            } else {
                strategy = new DaemonStrategy22();
            }
            return strategy;
        }
    }
}
