package com.ss.android.vc.common.sync;

import com.ss.android.vc.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A task that has to reach the server: run() does the work once and ends with done(needRetry).
 * When it asks for a retry and the retry policy allows one, its triggers schedule the next run
 * (for example after a delay, or once the network is back).
 */
public abstract class VcSyncTask {
    private static final String TAG = "VcSyncTask";

    private final String mTaskId;
    private final List<ITrigger> mTriggers = new ArrayList<>();
    private IRetryPolicy mRetryPolicy = TimesRetryPolicy.NO_LIMIT;
    private volatile boolean mCanceled;
    private volatile boolean mRunning;

    public VcSyncTask(String taskId) {
        mTaskId = taskId;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setRetryPolicy(IRetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public void addTrigger(ITrigger trigger) {
        mTriggers.add(trigger);
    }

    /**
     * Does the work once; must end with done(needRetry).
     */
    public abstract void run();

    public void start() {
        mCanceled = false;
        startInner();
    }

    /**
     * Runs the task now, unless it was canceled or a run is still going.
     */
    public void startInner() {
        if (mCanceled || mRunning) {
            return;
        }
        mRunning = true;
        addLog(TAG, "run");
        run();
    }

    /**
     * The end of one run: with needRetry the triggers schedule the next one while the policy
     * allows it.
     */
    protected void done(boolean needRetry) {
        mRunning = false;
        if (mCanceled) {
            return;
        }
        if (needRetry && mRetryPolicy.willRetry()) {
            addLog(TAG, "retry");
            for (ITrigger trigger : mTriggers) {
                trigger.start();
            }
        } else {
            addLog(TAG, "finished");
            stopTriggers();
        }
    }

    public void cancel() {
        mCanceled = true;
        mRunning = false;
        stopTriggers();
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void onNetworkChanged(boolean connected) {
        for (ITrigger trigger : mTriggers) {
            trigger.onNetworkChanged(connected);
        }
    }

    private void stopTriggers() {
        for (ITrigger trigger : mTriggers) {
            trigger.stop();
        }
    }

    public void addLog(String tag, String log) {
        Logger.i(tag, "[" + mTaskId + "] " + log);
    }
}
