/*
 * Holds one snapshot of app state: the top process and top activity names, either of which may be
 * null, and two foreground flags. toString formats all four fields into one line, unless the patch
 * proxy supplies the string instead.
 */
package com.norriren.meeting.neolife;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoAppStateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public final String topProcess;
    /**
     * Unlike the other fields, this one is private and not final, and inside this class only
     * toString reads it.
     */
    @Nullable
    private String topActivity;
    public final boolean appFront;
    public final boolean proFront;

    public NeoAppStateInfo(@Nullable String topProcess, @Nullable String topActivity, boolean appFront, boolean proFront) {
        this.topProcess = topProcess;
        this.topActivity = topActivity;
        this.appFront = appFront;
        this.proFront = proFront;
    }

    /**
     * Yields a state with both names null and both flags false.
     */
    private NeoAppStateInfo() {
        this(null, null, false, false);
    }

    @Override
    @NonNull
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9992);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Example: ("main", null, true, false) formats as topPro:main, topAct: null, appFront:
            // true, proFront: false.
            return String.format("topPro:%s, topAct: %s, appFront: %s, proFront: %s", this.topProcess, this.topActivity, this.appFront, this.proFront);
        }
    }
}
