package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.ralnodor.meeting.hotfix.HotfixModule;
import com.ss.android.lark.log.Log;

/**
 * Starts the hotfix client, which asks the patch server for a patch for this build and loads it.
 * Runs off the main thread, after ModuleDependencyInitorTask has given the module its dependency.
 */
public class InitHotfixModuleTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        HotfixModule hotfixModule = new HotfixModule();
        if (!hotfixModule.isEnabled()) {
            Log.i("InitHotfixModuleTask", "hotfix disabled");
            return;
        }
        hotfixModule.start(context);
    }
}
