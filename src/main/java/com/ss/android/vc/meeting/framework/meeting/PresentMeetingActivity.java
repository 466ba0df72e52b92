/*
 * Activity-level meeting object whose init and destroy pass straight to MeetingActivity, each
 * behind a Robust PatchProxy check so that an installed patch can replace the method body.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PresentMeetingActivity extends MeetingActivity implements IPresentMeetingListener {
    /**
     * While Robust has no patch loaded this stays null, PatchProxy reports the call unsupported
     * and the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean init(String meetingId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{meetingId}, this, changeQuickRedirect, false, 27816);
        if (proxy.isSupported) {
            // A patch's boolean result is returned and super.init is skipped.
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.init(meetingId);
    }

    public void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27817).isSupported) {
            super.destroy();
        }
    }
}
