/*
 * Owns a meeting's floating window. It creates the window on the first getGeneralFloatingWindow()
 * call and forwards the meeting's in-meeting info, state transitions, display-mode changes and
 * upgrades to it. Until then, every forwarded event is dropped rather than queued.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.BaseControl;

/**
 * The floating window of a meeting: builds the window on first use and passes the meeting's
 * state, info, display-mode and upgrade events on to it.
 */
public class FloatWindowControl extends BaseControl {

    /**
     * Null until first requested; nothing in this class clears it.
     */
    private GeneralFloatingWindow mGeneralFloatingWindow;

    public FloatWindowControl(Meeting meeting) {
        super(meeting);
    }

    public GeneralFloatingWindow getGeneralFloatingWindow() {
        if (mGeneralFloatingWindow == null) {
            mGeneralFloatingWindow = new GeneralFloatingWindow(mMeeting);
        }
        return mGeneralFloatingWindow;
    }

    /**
     * Each forwarder does nothing while the window is null, so the window never receives events
     * that came before its creation.
     */
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
        if (mGeneralFloatingWindow != null) {
            mGeneralFloatingWindow.onInMeetingInfoUpdate(info);
        }
    }

    @Override
    public void onTransform(int from, int to, int reason) {
        if (mGeneralFloatingWindow != null) {
            mGeneralFloatingWindow.onTransform(from, to, reason);
        }
    }

    @Override
    public void onDisplayModeChange(Meeting.DisplayMode from, Meeting.DisplayMode to) {
        if (mGeneralFloatingWindow != null) {
            mGeneralFloatingWindow.onDisplayModeChange(from, to);
        }
    }

    @Override
    public void onMeetingUpgrade(VideoChat.Type fromInfo) {
        if (mGeneralFloatingWindow != null) {
            mGeneralFloatingWindow.onMeetingUpgrade(fromInfo);
        }
    }
}
