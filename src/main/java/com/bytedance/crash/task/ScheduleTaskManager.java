/*
 * One manager per process starts the event upload timer once, by posting to a handler.
 */
package com.bytedance.crash.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.crash.upload.EventUploadQueue;

/**
 * Starts npth's repeating work once per process: the timed upload of queued events.
 */
public class ScheduleTaskManager {
    private static volatile ScheduleTaskManager instance;
    private final Handler handler;
    private final Context context;
    private boolean started = false;

    private ScheduleTaskManager(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Only the first call's handler and context are kept; later arguments are ignored.
     */
    public static ScheduleTaskManager getInstance(Handler handler, Context context) {
        if (instance == null) {
            synchronized (ScheduleTaskManager.class) {
                if (instance == null) {
                    instance = new ScheduleTaskManager(handler, context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with the flag, so repeated calls post the task once.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // Posted, so scheduleUpload runs on the handler's thread, not the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventUploadQueue.getInstance().scheduleUpload();
            }
        });
    }
}
