/*
 * Times the span from app attach to login. onAppAttach sets the shared start mark, and
 * reportLaunchToLogin sends the elapsed milliseconds once and then clears the mark.
 */
package com.norriren.meeting.statistics.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NeoLaunchToLogin extends NeoHitPointTimeCostPage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getEventName() {
        return "vc_launch_to_login";
    }

    /**
     * Marks the launch as the start of the launch-to-login time.
     */
    public static void onAppAttach() {
        NeoHitPointTimeCostPage.putCommonParams();
    }

    public static void reportLaunchToLogin() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10117).isSupported) {
            return;
        }
        long timeCost = NeoHitPointTimeCostPage.putConferenceParams();
        // Example: a mark at 1000 ms and a report at 3500 ms sends "2500". With no mark the send
        // is skipped, and reset runs in both cases, so a second report without a new attach sends
        // nothing.
        if (timeCost != 0L) {
            create().put("total_time_coast", timeCost + "").send("vc_launch_to_login");
        }
        NeoHitPointTimeCostPage.reset();
    }
}
