/*
 * Meeting facade for the present mode that owns a MeetingPresent made at construction. Its init
 * and destroy pass to MeetingFacade behind Robust patch checks, and its video-chat and
 * combined-info callbacks are left empty.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;

public class PresentMeetingFacade extends MeetingFacade {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the facade itself, before the constructor body runs.
     */
    protected MeetingPresent mMeetingPresent = new MeetingPresent();

    public PresentMeetingFacade(String meetingId, Meeting.DisplayMode displayMode) {
        super(meetingId, displayMode);
    }

    public boolean init(String meetingId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{meetingId}, this, changeQuickRedirect, false, 27818);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        super.init(meetingId);
        // The result of super.init is ignored, so init reports true whenever no patch handles it.
        return true;
    }

    public void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27819).isSupported) {
            super.destroy();
        }
    }

    /**
     * VideoChat updates are dropped here unless a subclass overrides this.
     */
    public void onMeetingVideoChat(VideoChat videoChat) {
    }

    /**
     * Combined-info updates are likewise ignored.
     */
    public void onMeetingCombinedInfo(VideoChatCombinedInfo videoChatCombinedInfo) {
    }
}
