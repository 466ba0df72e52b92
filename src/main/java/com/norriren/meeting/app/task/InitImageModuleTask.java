/*
 * Initializes the image module through ImageModuleProvider and declares InitOkHttpTask as its one
 * dependency, so it can be ordered after the HTTP client setup.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.app.task.base.ILaunchTask;
import com.norriren.meeting.integrator.provider.ImageModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class InitImageModuleTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        // A patch can replace the dependency list entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8201);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A new list is built on every call, holding just InitOkHttpTask.
        List<Class<? extends ILaunchTask>> tasks = new ArrayList<>();
        tasks.add(InitOkHttpTask.class);
        return tasks;
    }

    @Override
    public void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8202).isSupported) {
            return;
        }
        ImageModuleProvider.initialize();
    }
}
