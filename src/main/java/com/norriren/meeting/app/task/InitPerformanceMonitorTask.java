/*
 * Asynchronous launch task whose dependency list, which a hot patch can replace, names only
 * InitCrashMonitorTask.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.app.task.base.ILaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class InitPerformanceMonitorTask extends AsyncLaunchTask  {
    private static final String TAG = "InitPerformanceMonitorTask";
    /**
     * Robust hot-patch hook that PatchProxy consults before running the default dependency list.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        // A patch that handles this method supplies the list returned here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8244);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list is built on each call, so callers do not share or alter one instance.
        List<Class<? extends ILaunchTask>> tasks = new ArrayList<Class<? extends ILaunchTask>>();
        tasks.add(InitCrashMonitorTask.class);
        return tasks;
    }

    @Override
    public void launch(Context context) {
    }



}
