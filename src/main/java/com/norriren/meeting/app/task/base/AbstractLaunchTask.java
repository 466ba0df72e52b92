/*
 * Supplies the defaults for a launch task. It names a task after its runtime class, so
 * InitOfflinePushTask reports "InitOfflinePushTask". It also makes the task synchronous and
 * undelayed, with no dependencies, and gives it no-op prepare and launch steps.
 */
package com.norriren.meeting.app.task.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class AbstractLaunchTask<T> implements ILaunchTask<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getTaskName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8268);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getClass().getSimpleName();
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        // Null, not an empty list, stands for no dependencies, so any reader of this list has to
        // accept null.
        return null;
    }

    @Override
    public void launch(Context context) {
    }

    @Override
    public int getDelay() {
        return 0;
    }
}
