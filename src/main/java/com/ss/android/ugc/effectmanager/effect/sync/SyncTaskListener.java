package com.ss.android.ugc.effectmanager.effect.sync;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

/**
 * Events of a SyncTask, in order: start, then success or failure, then finish.
 */
public interface SyncTaskListener<T> {
    void onStart(SyncTask<T> syncTask);

    void onSuccess(SyncTask<T> syncTask, T result);

    void onFailed(SyncTask<T> syncTask, ExceptionResult exceptionResult);

    void onFinish(SyncTask<T> syncTask);
}
