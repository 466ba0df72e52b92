/*
 * Implements every IRtcListener callback with an empty body, so a listener can extend it and
 * override only the events it cares about while all other events are dropped. The class holds no
 * state and no method reads its arguments, so passing null, an empty array or any number to these
 * bodies has no effect. An override carries the whole handling itself, because there is no base
 * behaviour to call through to.
 */
package com.ss.android.vc.irtc;

import org.json.JSONObject;

/**
 * Concrete rather than abstract, so a plain instance can be registered as a listener that ignores
 * every event.
 */
public class AbsRtcListenerImpl implements IRtcListener{
    public AbsRtcListenerImpl() {
    }

    //---------------------- base ------------------
    @Override
    public void onJoinChannelSuccess(String channel, String uid) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, String uid) {

    }

    @Override
    public void onUserOffline(String uid) {

    }

    @Override
    public void onUserJoined(String uid) {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onConnectionLost() {

    }

    /**
     * The array and the total are both ignored here; an override gets the RtcAudioVolumeInfo
     * entries together with one totalVolume figure.
     */
    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] volumeInfos, int totalVolume) {

    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {

    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {

    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onUserEnableLocalVideo(String uid, boolean enabled) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height) {

    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {

    }

    @Override
    public void onFirstRemoteAudioFrame(String uid) {

    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {

    }

    @Override
    public void onFirstRemoteScreenFrame(String uid, int width, int height) {

    }

    @Override
    public void onConnectionInterrupted() {

    }

    @Override
    public void onConnectionLostUser() {

    }

    @Override
    public void onRtcStats(long connectedDuration, long txBytes) {

    }

    @Override
    public void onStreamSubscribed(int code, String streamId, boolean audioOn, boolean videoOn) {

    }

    @Override
    public void onLogReport(String type, JSONObject log) {

    }

    @Override
    public void onScreenStreamAdd(String roomId, String streamId) {

    }

    @Override
    public void onScreenStreamRemove(String roomId, String streamId) {

    }

    @Override
    public void onStreamAdd(VcByteStream vcByteStream, String roomId) {

    }

    @Override
    public void onStreamRemove(String streamId, String roomId) {

    }

    @Override
    public void onStreamMessage(String uid, int streamId, byte[] data) {

    }

    @Override
    public void onStreamMessageError(String uid, int streamId, int error, int missed, int cached) {

    }
}
