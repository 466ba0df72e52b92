/*
 * Launch task that moves log cleanup onto the shared CoreThreadPool executor, so launch returns at
 * once and the cleanup runs later on a pool thread.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoJournalUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.thread.CoreThreadPool;

public class LogCleanTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        // When a loaded Robust patch claims this call, isSupported is true and the original body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8251).isSupported) {
            return;
        }
        CoreThreadPool.getInstance().getExecutor().execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The anonymous runnable has its own patch field, so its body can be redirected
                // apart from launch.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8252).isSupported) {
                    NLog.i("LogCleanTask", "execute clean log");
                    // Cleanup gets the NeoContext singleton, not the context passed to launch.
                    NeoJournalUtils.cleanLogs(NeoContext.getInstance());
                }
            }
        });
    }
}
