/*
 * Contract a launch task meets so the scheduler can order, delay, thread and run it.
 */
package com.norriren.meeting.app.task.base;

import android.content.Context;

import java.util.List;

public interface ILaunchTask<T> {
    List<Class<? extends ILaunchTask>> getDependencies();

    int getDelay();

    String getTaskName();

    boolean isAsync();

    void launch(Context context);

    void prepare();
}
