/*
 * Binds a holder that is not a page to a meeting, either one passed in or one looked up by id
 * through MeetingManager. It registers the holder as a listener and sets the holder's display mode
 * on the meeting; destroy undoes both. When the lookup finds nothing, mHolder stays null and
 * destroy does nothing.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;

/**
 * A non-page holder of a meeting (the floating window): it listens to the meeting it holds and
 * shows it in one display mode, set on the meeting when it is bound.
 */
public abstract class MeetingFacade implements IMeetingLifecycle, IMeetingListener {

    private static final String TAG = MeetingFacade.class.getSimpleName() + "@";

    protected Meeting mHolder;
    protected final Meeting.DisplayMode mDisplayMode;

    public MeetingFacade(Meeting meeting, Meeting.DisplayMode displayMode) {
        // Assigned before bind, because bind writes this mode to the meeting.
        mDisplayMode = displayMode;
        bind(meeting);
    }

    public MeetingFacade(String meetingId, Meeting.DisplayMode displayMode) {
        mDisplayMode = displayMode;
        init(meetingId);
    }

    /**
     * Returns false for a null meeting, but mHolder is still set, here to null.
     */
    private boolean bind(Meeting meeting) {
        mHolder = meeting;
        if (meeting == null) {
            return false;
        }
        meeting.addMeetingListener(this);
        meeting.setDisplayMode(mDisplayMode);
        return true;
    }

    @Override
    public boolean init(String meetingId) {
        Logger.i(TAG, "init " + meetingId + " " + mDisplayMode);
        return bind(MeetingManager.getInstance().getMeeting(meetingId));
    }

    @Override
    public void destroy() {
        Logger.i(TAG, "destroy " + mDisplayMode);
        if (mHolder != null) {
            mHolder.removeMeetingListener(this);
            // Hands back only this holder's own mode to clearDisplayMode.
            mHolder.clearDisplayMode(mDisplayMode);
        }
    }

    public Meeting getMeeting() {
        return mHolder;
    }

    @Override
    public void onStateTransform(int preState, int afterState, int event) {
        Logger.d(TAG, "onStateTransform prev " + preState + " next " + afterState + " event " + event);
    }
}
