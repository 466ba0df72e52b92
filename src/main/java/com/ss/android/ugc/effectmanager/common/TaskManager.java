/*
 * Runs committed tasks asynchronously on an ExecutorService, either one the caller supplies or a
 * single-thread executor that runs tasks one after another in commit order.
 */
package com.ss.android.ugc.effectmanager.common;

import com.ss.android.ugc.effectmanager.common.task.BaseTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs committed tasks on its executor, one worker thread by default.
 */
public class TaskManager {
    private final ExecutorService executor;

    public TaskManager() {
        this(Executors.newSingleThreadExecutor());
    }

    public TaskManager(ExecutorService executor) {
        this.executor = executor;
    }

    public void commit(BaseTask task) {
        executor.execute(task);
    }

    public void destroy() {
        // Tasks already queued still run, and the default executor rejects any commit made after
        // this.
        executor.shutdown();
    }
}
