/*
 * Asynchronous launch task that loads the global config service after running the base launch
 * step, and declares the OkHttp init task as its only dependency.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.app.task.base.ILaunchTask;
import com.norriren.meeting.integrator.provider.AppConfigModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;

import java.util.ArrayList;
import java.util.List;

public class InitAppGlobalConfigTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void launch(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8163).isSupported) {
            return;
        }
        super.launch(context);

        // The thread id in the log shows which thread the async task ran on.
        Log.i("InitAppGlobalConfigTask", "execute " + android.os.Process.myTid());
        AppConfigModuleProvider.getAppConfigModule().getGlobalConfigService().load();
    }

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8164);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list is built on every call, holding just InitOkHttpTask.class.
        List<Class<? extends ILaunchTask>> tasks = new ArrayList<>();
        tasks.add(InitOkHttpTask.class);
        return tasks;
    }
}
