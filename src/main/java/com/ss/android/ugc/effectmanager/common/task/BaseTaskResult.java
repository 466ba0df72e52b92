package com.ss.android.ugc.effectmanager.common.task;

/**
 * Result posted by a task; the task id is the session id the task was committed with.
 */
public class BaseTaskResult {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
