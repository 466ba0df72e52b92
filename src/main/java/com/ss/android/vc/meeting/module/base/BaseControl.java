package com.ss.android.vc.meeting.module.base;

import android.os.Handler;
import android.os.Looper;

import android.text.TextUtils;

import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

import java.util.List;

/**
 * The base of a meeting's feature controls (record, subtitle, livestream ...): holds the meeting
 * and answers who the local user is in it. MeetingControl builds each control with the meeting.
 */
public abstract class BaseControl {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    protected Meeting mMeeting;

    public BaseControl(Meeting meeting) {
        mMeeting = meeting;
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    public boolean isCallType() {
        return mMeeting != null && mMeeting.getType() == VideoChat.Type.CALL;
    }

    public boolean isMeetType() {
        return mMeeting != null && mMeeting.getType() == VideoChat.Type.MEET;
    }

    /**
     * The local device is the host of this meeting.
     */
    public boolean isMeetHost() {
        if (!isMeetType() || mMeeting.getVideoChat() == null) {
            return false;
        }
        return TextUtils.equals(mMeeting.getVideoChat().getHostDeviceId(), VideoChatModuleDependency.getDeviceId());
    }

    /**
     * The local device holds the host of the meeting's data.
     */
    public boolean isHost() {
        if (mMeeting == null || mMeeting.getMeetingData() == null
                || TextUtils.isEmpty(mMeeting.getMeetingData().getHostDeviceId())) {
            return false;
        }
        return TextUtils.equals(mMeeting.getMeetingData().getHostDeviceId(), VideoChatModuleDependency.getDeviceId());
    }

    /**
     * The main-thread handler for the control's delayed work.
     */
    protected Handler mH() {
        return MAIN_HANDLER;
    }

    /** Runs the action on the main thread: at once when already there, else posted. */
    protected void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    public boolean isMeetParticipant() {
        return isMeetType() && !isMeetHost();
    }

    /**
     * The given device is on the call of this meeting.
     */
    public boolean isParticipant(String deviceId) {
        return mMeeting != null && mMeeting.getMeetingData() != null && mMeeting.getMeetingData().getParticipant(deviceId) != null;
    }

    protected List<Participant> getParticipants() {
        if (mMeeting == null || mMeeting.getVideoChat() == null) {
            return null;
        }
        return mMeeting.getVideoChat().getParticipants();
    }

    public void onTransform(int from, int to, int reason) {
    }

    public void onDisplayModeChange(Meeting.DisplayMode from, Meeting.DisplayMode to) {
    }

    public void onMeetingUpgrade(VideoChat.Type fromType) {
    }
}
