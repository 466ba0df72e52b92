/*
 * Callbacks from the RTC layer, covering channel join and rejoin, first local or remote frames,
 * camera and screen streams being added or removed, and connection loss or interruption. It also
 * reports network quality, audio volume, mute changes, users joining or going offline, and errors.
 * ByteRtcListenerWrap implements it and forwards each call to its registered listeners.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.VcByteStream;

public interface IByteRtcListener {

    void onJoinChannelSuccess(String channel, String uid);

    void onFirstRemoteVideoFrame(String uid, int width, int height);

    void onNetworkQuality(String uid, int txQuality, int rxQuality);

    void onStreamRemove(String deviceId, String streamId);

    void onRejoinChannelSuccess(String channel, String uid);

    void onError(int err);

    void onFirstRemoteScreenFrame(String uid, int width, int height);

    void onFirstRemoteAudioFrame(String uid);

    void onScreenStreamRemove(String deviceId, String streamId);

    void onConnectionInterrupted();

    void onStreamAdd(VcByteStream stream, String streamId);

    void onScreenStreamAdd(String deviceId, String streamId);

    void onConnectionLostUser();

    void onAudioVolumeIndication(RtcAudioVolumeInfo[] infos, int totalVolume);

    void onFirstLocalVideoFrame(int width, int height);

    void onUserMuteAudio(String uid, boolean mute);

    void onUserMuteVideo(String uid, boolean mute);

    void onConnectionLost();

    void onUserJoined(String uid);

    void onUserOffline(String uid);
}
