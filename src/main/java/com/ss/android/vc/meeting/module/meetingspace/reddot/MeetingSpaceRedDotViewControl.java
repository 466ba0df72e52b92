/*
 * Shows or hides a red dot view inside a root view, following the red-dot state held by the
 * meeting's MeetingSpaceControl. The constructor only stores the meeting and root view. init()
 * must run afterwards: it finds the dot view, registers this object as the control's listener, and
 * applies the control's current state at once. After that the control can call showRedDot() with
 * new states, and destroy() asks the control to clear its listener.
 */
package com.ss.android.vc.meeting.module.meetingspace.reddot;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceControl;

public class MeetingSpaceRedDotViewControl implements IMeetingSpaceRedViewControlListener {

    private static final String TAG = "MeetingSpaceRedDotViewControl";

    public static ChangeQuickRedirect changeQuickRedirect;

    private Meeting mMeeting;
    private View mRootView;
    private View redDot;
    private MeetingSpaceControl meetingSpaceControl;

    public MeetingSpaceRedDotViewControl(Meeting meeting, View rootView) {
        setMeeting(meeting);
        setRootView(rootView);
    }

    public void setMeeting(Meeting meeting) {
        mMeeting = meeting;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    /**
     * The dot is looked up before the listener is registered because showRedDot() is called right
     * away and does nothing while redDot is null.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29712).isSupported) {
            return;
        }
        if (mRootView != null) {
            redDot = mRootView.findViewById(R.id.meeting_space_red_dot);
        }
        if (mMeeting != null) {
            meetingSpaceControl = mMeeting.getMeetingSpaceControl();
            if (meetingSpaceControl != null) {
                meetingSpaceControl.setRedDotViewControlListener(this);
                // Applies the state the control already holds, so the dot is right without waiting
                // for the next callback.
                showRedDot(meetingSpaceControl.getShouldShowRedDot());
            }
        }

    }

    @Override
    public void showRedDot(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29713).isSupported) {
            return;
        }
        Logger.i(TAG, "showRedDot: " + show);
        if (redDot != null) {
            // INVISIBLE rather than GONE keeps the dot's space in the layout while it is hidden.
            redDot.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29714).isSupported) {
            return;
        }
        Logger.i(TAG, "destroy: ");
        // Acts only if init() found a control, so calling destroy() without init() only logs.
        if (meetingSpaceControl != null) {
            meetingSpaceControl.clearRedDotListener();
        }
    }
}
