/*
 * Implements every IByteRtcListener callback, covering errors, volume, network quality, streams,
 * first frames, mute changes, user presence and connection state. Each body is empty, so none of
 * these events changes any state here. It is built with the Meeting it belongs to and keeps that
 * Meeting in mMeeting.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.VcByteStream;
import com.ss.android.vc.meeting.framework.meeting.IByteRtcListener;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

public class RtcStatistics implements IByteRtcListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by the constructor.
     */
    private Meeting mMeeting;

    public RtcStatistics(Meeting meeting) {
        mMeeting = meeting;
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onScreenStreamAdd(String uid, String stream) {

    }

    @Override
    public void onStreamAdd(VcByteStream stream, String uid) {

    }

    @Override
    public void onStreamRemove(String uid, String stream) {

    }

    @Override
    public void onScreenStreamRemove(String uid, String screenStream) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height) {

    }

    @Override
    public void onFirstRemoteAudioFrame(String uid) {

    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {

    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {

    }

    @Override
    public void onFirstRemoteScreenFrame(String uid, int width, int height) {

    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {

    }

    @Override
    public void onUserOffline(String uid) {

    }

    @Override
    public void onUserJoined(String uid) {

    }

    @Override
    public void onJoinChannelSuccess(String channelName, String uid) {

    }

    @Override
    public void onRejoinChannelSuccess(String channelName, String uid) {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnectionLostUser() {

    }

    @Override
    public void onConnectionInterrupted() {

    }
}
