/*
 * Base for background jobs driven by repeated getDelay calls. Each call runs the job at most once
 * and returns how many milliseconds to wait before the next call. Subclasses supply the due time,
 * the retry table, whether network is needed, and the work itself. failCount persists across calls
 * and cycles through the retry intervals until a run succeeds.
 */
package com.bytedance.applog.engine;

import android.content.Context;

import com.bytedance.applog.util.NetUtils;
import com.bytedance.applog.util.TLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;

public abstract class BaseWorker {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Context context;
    /**
     * Number of consecutive failed runs, used to index the retry table; reset to 0 on success.
     */
    private int failCount = 0;
    private boolean done;

    BaseWorker(Context context) {
        this.context = context;
    }

    void markDone() {
        done = true;
    }

    boolean isDone() {
        return done;
    }

    final long getDelay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1472);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        boolean requestNet = requiresNetwork();
        // 检查网络
        if (requestNet && !NetUtils.isNetworkAvailable(context)) {
            return 60000;
        }

        long due = getNextRunTime();
        long now = System.currentTimeMillis();
        // A due time within one second counts as due: due at now + 500 runs now, while due at now
        // + 5000 just waits 5000 ms.
        if (due > now + 1000) {
            return due - now;
        }

        long delay;
        boolean succeeded = false;
        // A thrown exception is logged and counted as a failed run.
        try {
            succeeded = doWork();
        } catch (Exception e) {
            TLog.error(e);
        }
        
        if (succeeded) {
            this.failCount = 0;
            // On success the wait is taken from the subclass's newly computed due time.
            delay = getNextRunTime() - System.currentTimeMillis();
        } else {
            long[] intervals = getRetryIntervals();
            // Failures cycle through the table: with three intervals, failures 1, 2, 3 and 4 use
            // entries 0, 1, 2 and 0 again.
            delay = intervals[failCount++ % intervals.length];
        }
        TLog.d(getTag() + " worked:" + succeeded + " " + delay, null);

        return delay;
    }

    abstract String getTag();

    abstract long getNextRunTime();

    abstract long[] getRetryIntervals();

    abstract boolean requiresNetwork();

    abstract boolean doWork() throws JSONException;

    long getDefaultInterval() {
        return 60000;
    }
}
