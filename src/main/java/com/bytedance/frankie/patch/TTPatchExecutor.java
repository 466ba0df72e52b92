/*
 * Robust patch executor that records whether its run is in progress. The flag is set before the
 * inherited run starts and cleared after it returns. It can also be set from outside and read by
 * other threads.
 */
package com.bytedance.frankie.patch;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustCallBack;

public class TTPatchExecutor extends PatchExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so a thread polling getRunning sees changes made by the executing thread.
     */
    private volatile boolean running = false;

    public TTPatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        super(context, patchManipulate, robustCallBack);
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5117).isSupported) {
            this.running = true;
            super.run();
            this.running = false;
        }
    }

    public boolean getRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
