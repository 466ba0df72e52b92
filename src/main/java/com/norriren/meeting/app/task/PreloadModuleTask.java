package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.provider.MainModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;

import java.io.File;

/**
 * Builds the login and main modules off the main thread, so the first screen finds them ready.
 */
public class PreloadModuleTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        Log.i("PreloadModuleTask", "execute");
        LoginModuleProvider.getLoginModule();
        MainModuleProvider.getMainModule();
    }

    /**
     * Tracks "bad file descriptor" failures: it notes how many files the process has open when it
     * starts, the baseline a later descriptor leak is measured against.
     */
    public static class BfdIssueTracker {
        private static final String TAG = "BfdIssueTracker";
        private static volatile int startFdCount = -1;

        private BfdIssueTracker() {
        }

        public static void init(Context context) {
            String[] fds = new File("/proc/self/fd").list();
            startFdCount = fds == null ? -1 : fds.length;
            Log.i(TAG, "open fds at start: " + startFdCount);
        }
    }
}
