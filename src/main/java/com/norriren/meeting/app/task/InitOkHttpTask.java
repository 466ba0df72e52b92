/*
 * Asynchronous launch task that logs and passes the context to InitUtil.init. It lists
 * InitUserAgentTask as its only dependency.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.app.task.base.ILaunchTask;
import com.norriren.meeting.integrator.util.InitUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;

import java.util.ArrayList;
import java.util.List;

public class InitOkHttpTask extends AsyncLaunchTask {
    /**
     * Robust hot-patch hook. Each method below first asks PatchProxy whether a patch registered
     * here replaces that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        // When a patch handles this method, the patch's list is returned in place of the default
        // built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8242);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list is built on every call, so a caller can modify it without affecting later
        // calls.
        List<Class<? extends ILaunchTask>> tasks = new ArrayList<Class<? extends ILaunchTask>>();
        tasks.add(InitUserAgentTask.class);
        return tasks;
    }

    @Override
    public void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8243).isSupported) {
            return;
        }
        Log.i("InitOkHttpTask", "execute");
        InitUtil.init(context);
    }
}
