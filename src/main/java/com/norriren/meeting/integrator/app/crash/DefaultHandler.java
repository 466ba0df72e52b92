package com.norriren.meeting.integrator.app.crash;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;

/**
 * The handler every process has: it writes the crash, with the process and thread it happened in,
 * to the app log before the original handler ends the process.
 */
public class DefaultHandler implements CrashHandler.ICrashHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CrashHandler";

    private final Context context;

    public DefaultHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleCrash(Thread thread, Throwable throwable) {
        Log.e(TAG, "crash in " + context.getPackageName() + " thread " + thread.getName(), throwable);
        return true;
    }
}
