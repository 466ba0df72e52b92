/*
 * Facade for the WINDOW display mode, built from either a Meeting or an id. It forwards
 * display-mode changes to mHolder and leaves both meeting-listener callbacks empty.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;

public class MeetingWindow extends MeetingFacade implements IMeetingLifecycle, IMeetingListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = MeetingWindow.class.getSimpleName() + "@";

    public MeetingWindow(Meeting meeting) {
        super(meeting, Meeting.DisplayMode.WINDOW);
    }

    public MeetingWindow(String id) {
        super(id, Meeting.DisplayMode.WINDOW);
    }

    public void updateDisplayMode(Meeting.DisplayMode displayMode) {
        if (PatchProxy.proxy(new Object[]{displayMode}, this, changeQuickRedirect, false, 27788).isSupported) {
            return;
        }
        // Without a holder, the new display mode is dropped rather than stored.
        if (mHolder != null) {
            mHolder.setDisplayMode(displayMode);
        }
    }

    //<editor-fold desc="MeetingListener">

    @Override
    public void onMeetingCombinedInfo(VideoChatCombinedInfo info) {

    }

    /**
     * Both listener callbacks are no-ops, so combined-info and video-chat updates change nothing
     * here.
     */
    @Override
    public void onMeetingVideoChat(VideoChat meeting) {

    }

    //</editor-fold>
}
