/*
 * Relays one meeting's callbacks to the page's listeners. Once init finds the meeting, the view
 * model registers on it and forwards each IMeetingListener call to every entry of mListeners, in
 * the order they were added. The list is copy-on-write, so a listener can add or remove itself
 * during a callback without disturbing the loop. destroy detaches from the meeting, clears the
 * display mode it held and drops all listeners.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A page's hold on one meeting: init binds it by id and listens to it, and the page's fragments
 * listen here (addMeetingListener) and get the meeting's state, video chat and combined info.
 * The display mode tells the meeting how this page shows it.
 */
public class MeetingViewModel implements IMeetingLifecycle, IMeetingListener {

    private static final String TAG = MeetingViewModel.class.getSimpleName() + "@";

    private Meeting mMeeting;
    /**
     * NONE means no mode has been chosen. init pushes the mode to the meeting only when it is
     * something else.
     */
    private Meeting.DisplayMode mDisplayMode = Meeting.DisplayMode.NONE;
    private final List<IMeetingListener> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean init(String meetingId) {
        // Replaces any earlier meeting with the lookup result, which is null when the id is
        // unknown.
        mMeeting = MeetingManager.getInstance().getMeeting(meetingId);
        Logger.i(TAG, "init " + meetingId + " found " + (mMeeting != null));
        if (mMeeting == null) {
            return false;
        }
        mMeeting.addMeetingListener(this);
        if (mDisplayMode != Meeting.DisplayMode.NONE) {
            mMeeting.setDisplayMode(mDisplayMode);
        }
        return true;
    }

    @Override
    public void destroy() {
        Logger.i(TAG, "destroy");
        if (mMeeting != null) {
            mMeeting.removeMeetingListener(this);
            mMeeting.clearDisplayMode(mDisplayMode);
        }
        mListeners.clear();
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    public Meeting.DisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * Kept even when no meeting is bound, so a later init applies it. Once bound, the mode is
     * pushed only if it differs from the meeting's current one.
     */
    public void setDisplayMode(Meeting.DisplayMode displayMode) {
        mDisplayMode = displayMode;
        if (mMeeting != null && mMeeting.getDisplayMode() != displayMode) {
            mMeeting.setDisplayMode(displayMode);
        }
    }

    public void addMeetingListener(IMeetingListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice still gets each
        // event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMeetingListener(IMeetingListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onStateTransform(int preState, int afterState, int event) {
        for (IMeetingListener listener : mListeners) {
            listener.onStateTransform(preState, afterState, event);
        }
    }

    @Override
    public void onMeetingVideoChat(VideoChat videoChat) {
        for (IMeetingListener listener : mListeners) {
            listener.onMeetingVideoChat(videoChat);
        }
    }

    @Override
    public void onMeetingCombinedInfo(VideoChatCombinedInfo videoChatCombinedInfo) {
        for (IMeetingListener listener : mListeners) {
            listener.onMeetingCombinedInfo(videoChatCombinedInfo);
        }
    }
}
