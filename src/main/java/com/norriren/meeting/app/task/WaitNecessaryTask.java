/*
 * Launch task that only declares prerequisites. Callers chain addTask to list task classes,
 * getDependencies reports that list to the base class, and launch itself just defers to
 * AbstractLaunchTask.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.app.task.base.ILaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class WaitNecessaryTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by the first addTask, so getDependencies returns null until then; duplicate
     * classes are kept.
     */
    List<Class<? extends ILaunchTask>> waitTasks;

    public WaitNecessaryTask addTask(Class<? extends ILaunchTask> cls) {
        // A patched call returns its own instance through result.result instead of this.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 8266);
        if (result.isSupported) {
            return (WaitNecessaryTask) result.result;
        }
        if (this.waitTasks == null) {
            this.waitTasks = new ArrayList<>();
        }
        this.waitTasks.add(cls);
        // Returning this lets calls chain, e.g. addTask(A.class).addTask(B.class) leaves the list
        // as [A, B].
        return this;
    }

    @Override
    public List<Class<? extends ILaunchTask>> getDependencies() {
        // Returns the live list rather than a copy, so later addTask calls show through.
        return this.waitTasks;
    }

    @Override
    public void launch(Context context) {
        // Apart from the patch check, launch is exactly the base class behaviour.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8267).isSupported) {
            super.launch(context);
        }
    }
}
