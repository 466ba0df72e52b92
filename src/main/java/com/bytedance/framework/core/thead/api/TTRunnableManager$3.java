/*
 * A TTRunnable whose run calls execute on its taskRun unless PatchProxy reports the call as
 * supported; taskRun needs to be assigned before the task runs.
 */
package com.bytedance.framework.core.thead.api;

import com.bytedance.frameworks.core.thread.TTRunnable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TTRunnableManager$3 extends TTRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    TTRunnableManager.ITaskRun taskRun;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4319).isSupported) {
            this.taskRun.execute();
        }
    }
}
