/*
 * Schedules one delayed run of the sync task on the main thread, but only while the network is
 * known to be connected. start replaces any pending run with a new one after getNextInterval
 * milliseconds, and stop or any network change cancels it. Because mIsNetConnected starts false,
 * start does nothing until onNetworkChanged(true) has been called.
 */
package com.ss.android.vc.common.sync;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IntervalTrigger extends AbstractTrigger {
    private static final String TAG = "IntervalTrigger";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every callback runs on the main looper, and removeCallbacksAndMessages(null) clears all
     * pending ones on this handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRetryInterval;
    private boolean mIsNetConnected = false;

    /**
     * @param retryInterval 重试间隔，毫秒
     */
    public IntervalTrigger(VcSyncTask task, long retryInterval) {
        super(task);
        this.mRetryInterval = retryInterval;
    }

    /**
     * A zero interval runs the task on the next main-loop pass after start.
     */
    public IntervalTrigger(VcSyncTask task) {
        this(task, 0);
    }

    public long getNextInterval() {
        return mRetryInterval;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (PatchProxy.proxy(new Object[]{new Byte(connected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25667).isSupported) {
            return;
        }
        super.onNetworkChanged(connected);
        mIsNetConnected = connected;
        // The pending run is dropped even on reconnect, so a caller must call start again to
        // reschedule.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25668).isSupported) {
            return;
        }
        if (!mIsNetConnected) {
            return;
        }
        //不管会不重试,重置trigger
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(
                () -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25671).isSupported) {
                        return;
                    }
                    runTask();
                },
                getNextInterval());
    }

    private void runTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25669).isSupported) {
            return;
        }
        task.addLog(TAG, "timeout trigger"); //记录当前log
        task.startInner(); //启动内部任务
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25670).isSupported) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
