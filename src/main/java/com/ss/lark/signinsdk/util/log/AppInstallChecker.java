package com.ss.lark.signinsdk.util.log;

import android.content.Context;
import android.os.Process;

/**
 * Tells whether this copy of the app runs cloned ("multi-instance" apps and work profiles run it
 * under another Android user or a foreign data directory), for the log header.
 */
public class AppInstallChecker {
    private final String mPackageName;
    private final String mDataDir;
    private final int mUserId;

    public AppInstallChecker(Context context) {
        mPackageName = context.getPackageName();
        mDataDir = context.getApplicationInfo() == null ? null : context.getApplicationInfo().dataDir;
        mUserId = Process.myUid() / 100000;
    }

    private boolean isCloned() {
        if (mUserId != 0) {
            return true;
        }
        return mDataDir != null && !mDataDir.endsWith("/" + mPackageName);
    }

    /**
     * "main" for the ordinary install, "clone" for a cloned one.
     */
    public String getCurrentApp() {
        return isCloned() ? "clone" : "main";
    }

    public String getAppInstallConciseInfo() {
        return "user=" + mUserId + ";clone=" + isCloned();
    }

    public String getAppInstallDetailInfo() {
        return "package=" + mPackageName + ";user=" + mUserId + ";dataDir=" + mDataDir + ";clone=" + isCloned();
    }
}
