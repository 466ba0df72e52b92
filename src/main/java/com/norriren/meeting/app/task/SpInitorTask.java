package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.util.share_preference.UserSP;

/**
 * Loads the shared preference files off the main thread, so the first reads made during start do
 * not block on disk. WaitNecessaryTask waits for this task.
 */
public class SpInitorTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        Log.i("SpInitorTask", "execute");
        GlobalSP.getInstance();
        UserSP.getInstance();
    }
}
