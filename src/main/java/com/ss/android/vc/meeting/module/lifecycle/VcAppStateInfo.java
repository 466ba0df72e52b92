/*
 * Snapshot of app lifecycle state: the top process name, the top activity name, and whether the
 * app and the process are in front. All fields are final except topActivityName, which can only be
 * replaced through the package-private setTopActivity. create derives both flags from process
 * names, and toString prints all four fields on one line.
 */
package com.ss.android.vc.meeting.module.lifecycle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * {@link VcAppStateInfo} 中储存有app生命周期中的状态:
 * 前后台;当前process; Activity 状态等等。
 */
public class VcAppStateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null here means no top process, which create turns into isAppFront false.
     */
    @Nullable
    public final String topProcessName;
    @Nullable
    private String topActivityName;
    public final boolean isAppFront;
    public final boolean isProcessFront;

    public VcAppStateInfo(@Nullable String topProcessName,
                          @Nullable String topActivityName,
                          boolean isAppFront,
                          boolean isProcessFront) {
        this.topProcessName = topProcessName;
        this.topActivityName = topActivityName;
        this.isAppFront = isAppFront;
        this.isProcessFront = isProcessFront;
    }

    /**
     * isAppFront is true whenever topProcessName is non-null, and isProcessFront only when
     * frontProcessName equals it; top "a" and front "a" give true and true, top "a" and front "b"
     * give true and false, and a null top gives false and false.
     */
    private static VcAppStateInfo create(@Nullable String topProcessName,
                                         @Nullable String topActivityName,
                                         @Nullable String frontProcessName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topProcessName, topActivityName, frontProcessName}, null, changeQuickRedirect, true, 29331);
        if (result.isSupported) {
            return (VcAppStateInfo) result.result;
        }
        return new VcAppStateInfo(
                topProcessName,
                topActivityName,
                /* isAppFront */ topProcessName != null,
                frontProcessName != null && frontProcessName.equals(topProcessName)
        );
    }

    /**
     * Yields an all-null, all-false state.
     */
    private VcAppStateInfo() {
        this(null, null, false, false);
    }

    @Nullable
    public String getTopActivityName() {
        return topActivityName;
    }

    void setTopActivity(String topActivityName) {
        this.topActivityName = topActivityName;
    }

    @Override
    @NonNull
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29332);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null names print as "null"; the no-argument state gives "topPro:null, topAct: null,
        // appFront: false, proFront: false".
        return String.format("topPro:%s, topAct: %s, appFront: %s, proFront: %s",
                topProcessName, topActivityName, isAppFront, isProcessFront);
    }
}
