/*
 * Holds a context and, when told the daemon has died, hands the event to the strategy shared
 * through IDaemonStrategy.Fetcher.
 */
package com.ss.android.push.daemon;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NativeDaemonBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;

    public NativeDaemonBase(Context context) {
        this.mContext = context;
    }

    public void onDaemonDead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22593).isSupported) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("DaemonManager", "onWatchDaemonDaed");
        }
        IDaemonStrategy.Fetcher.getStrategy().onDaemonDead();
    }
}
