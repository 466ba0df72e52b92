/*
 * Gates pending work on push readiness. When OfflinePush reports the push service usable, or the
 * owning task's checkHmsDialog lets it proceed, it drains that task's pending queue on an IO
 * thread through RxScheduledExecutor.
 */
package com.norriren.meeting.app.task.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.android.module.offlinepush.OfflinePush;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

public class InitOfflinePushTask$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    InitOfflinePushTask task;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8286).isSupported) {
            return;
        }
        // The || short-circuits, so checkHmsDialog, which may show a dialog, runs only when the
        // push service is not available.
        if (OfflinePush.isPushServiceAvailable(this.context) || this.task.checkHmsDialog(this.context)) {
            RxScheduledExecutor.justInIO(() -> flushPendingTasks());
        }
    }

    private void flushPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8287).isSupported) {
            return;
        }
        this.task.runPendingTasks();
    }
}
