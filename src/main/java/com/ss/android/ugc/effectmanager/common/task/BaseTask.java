package com.ss.android.ugc.effectmanager.common.task;

import android.os.Handler;
import android.os.Message;

/**
 * A unit of work run by the TaskManager; results go back to the handler as messages whose obj is
 * the result, stamped with this task's id.
 */
public abstract class BaseTask implements Runnable {
    private final Handler handler;
    private final String taskFlag;

    public BaseTask(Handler handler, String taskFlag) {
        this.handler = handler;
        this.taskFlag = taskFlag;
    }

    public String getTaskFlag() {
        return taskFlag;
    }

    protected void sendMessage(int what, BaseTaskResult result) {
        result.setTaskId(taskFlag);
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what);
        message.obj = result;
        handler.sendMessage(message);
    }

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
