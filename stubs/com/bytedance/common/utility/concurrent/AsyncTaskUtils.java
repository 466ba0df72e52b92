// Stand-in for the ByteDance common utility AsyncTask helper (outside code, not served by any registry).
// Runs the task on the thread pool executor, not the serial one.
package com.bytedance.common.utility.concurrent;

import android.os.AsyncTask;

public class AsyncTaskUtils {
    @SafeVarargs
    public static <P, T extends AsyncTask<P, ?, ?>> T executeAsyncTask(T task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return task;
    }
}
