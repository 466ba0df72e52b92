/*
 * Launch task that sets up the user agent through NeoBuildUtils. InitOkHttpTask declares this task
 * as its dependency.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;

public class InitUserAgentTask extends AbstractLaunchTask {
    /**
     * Robust hot-patch hook checked before launch runs its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8246).isSupported) {
            return;
        }
        Log.i("InitUserAgentTask", "execute");

        // Both extra arguments are passed as null, so the user agent is built from the context
        // alone.
        NeoBuildUtils.initUserAgent(context, null, null);
    }

}
