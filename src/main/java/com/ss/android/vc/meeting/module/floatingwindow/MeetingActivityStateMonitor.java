/*
 * Process-wide singleton that logs which activity is on top when a meeting activity stops. inst()
 * returns the single instance, while onStopMonitor is static and needs no instance.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public final class MeetingActivityStateMonitor {

    private static final String TAG = "MeetingActivityStateMonitor";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when HOLDER is first initialized, on the first inst() call; class initialization
         * runs once, so only one instance ever exists.
         */
        private static MeetingActivityStateMonitor INSTANCE = new MeetingActivityStateMonitor();

        private HOLDER() {
        }
    }

    public static MeetingActivityStateMonitor inst() {
        // When a Robust patch covers this method, the patch's result is returned in place of the
        // normal one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28914);
        if (proxy.isSupported) {
            return (MeetingActivityStateMonitor) proxy.result;
        }
        return HOLDER.INSTANCE;
    }

    private MeetingActivityStateMonitor(){
    }

    public static void onStopMonitor(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 28915).isSupported) {
            return;
        }
        if (!VCCommonUtils.checkActivity(activity)) {
            Logger.i(TAG, "onStopMonitor");
        }
        // Queries the app-state dependency for the foreground activity; a null result is logged
        // and ends the method.
        Activity topActivity = VideoChatModuleDependency.getAppStateDependency().getTopActivity();
        if (topActivity == null) {
            Logger.i(TAG, "onStopMonitor topActivity null");
            return;
        }
        Logger.i(TAG, "onStopMonitor " + topActivity.getClass().getSimpleName());
    }
}
