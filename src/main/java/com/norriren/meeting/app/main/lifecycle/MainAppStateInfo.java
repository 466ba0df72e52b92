/*
 * Holds a snapshot of app state: the top process and top activity names, either of which may be
 * null, and the appFront and proFront flags. The constructor sets all four, and
 * MainAppLifecCycleObserver compares only appFront.
 */
package com.norriren.meeting.app.main.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainAppStateInfo {
    @Nullable
    public final String topProcess;
    @Nullable
    private String topActivity;
    public final boolean appFront;
    public final boolean proFront;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MainAppStateInfo(@Nullable String topProcess,
                            @Nullable String topActivity,
                            boolean isAppFront,
                            boolean isProMain) {
        this.topProcess = topProcess;
        this.topActivity = topActivity;
        this.appFront = isAppFront;
        // proFront takes the constructor's isProMain argument.
        this.proFront = isProMain;
    }

    /**
     * Gives null names and false flags.
     */
    private MainAppStateInfo() {
        this(null, null, false, false);
    }

    @NonNull
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8121);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With the defaults, this yields "topPro:null, topAct: null, appFront: false, proFront:
        // false".
        return String.format("topPro:%s, topAct: %s, appFront: %s, proFront: %s", topProcess, topActivity, appFront, proFront);
    }
}
