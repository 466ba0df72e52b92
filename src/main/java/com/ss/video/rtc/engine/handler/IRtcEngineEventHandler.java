/*
 * Besides the callbacks, nests two data holders they pass: one speaker's volume and the
 * send/receive statistics. Every callback has an empty body, so an override needs no super call.
 * User ids are strings throughout, the same type joinChannel takes for its uid.
 */
package com.ss.video.rtc.engine.handler;

import com.ss.video.rtc.engine.ByteStream;
import com.ss.video.rtc.engine.SubscribeConfig;
import com.ss.video.rtc.engine.SubscribeState;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The app's engine callbacks. The app subclasses this and overrides the callbacks it wants; a
 * callback it does not override is ignored.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * One speaker's volume in a volume indication.
     */
    public static class AudioVolumeInfo {
        public String uid;
        public int volume;
        public int smoothVolume;

        public AudioVolumeInfo(String uid, int volume, int smoothVolume) {
            this.uid = uid;
            this.volume = volume;
            this.smoothVolume = smoothVolume;
        }

        @Override
        public String toString() {
            return "AudioVolumeInfo{uid='" + uid + "', volume=" + volume + ", smoothVolume=" + smoothVolume + "}";
        }
    }

    /**
     * Send/receive rates of the last two-second period, in kbit/s, with the byte totals and how long
     * the engine has been collecting.
     */
    public static class RtcStats {
        public int totalDuration;
        public int activeKeyCount;
        public int firstGroupBytes;
        public int secondGroupBytes;
        public int firstGroupKBitRate;
        public int secondGroupKBitRate;
        public int firstKBitRate;
        public int secondKBitRate;
        public int thirdKBitRate;
        public int fourthKBitRate;

        /**
         * Sets all ten fields back to zero, so one instance can be filled again for the next
         * report.
         */
        public void reset() {
            totalDuration = 0;
            activeKeyCount = 0;
            firstGroupBytes = 0;
            secondGroupBytes = 0;
            firstGroupKBitRate = 0;
            secondGroupKBitRate = 0;
            firstKBitRate = 0;
            secondKBitRate = 0;
            thirdKBitRate = 0;
            fourthKBitRate = 0;
        }

        @Override
        public String toString() {
            // Prints the duration, the key count and six rates. The two byte totals are left out.
            return "RtcStats{totalDuration=" + totalDuration + ", activeKeyCount=" + activeKeyCount
                    + ", kbps=" + Arrays.toString(new int[]{firstGroupKBitRate, secondGroupKBitRate, firstKBitRate,
                    secondKBitRate, thirdKBitRate, fourthKBitRate}) + "}";
        }
    }

    /**
     * onRejoinChannelSuccess is a separate method from onJoinChannelSuccess, so an app that
     * overrides only the first never hears of rejoins.
     */
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onUserJoined(String uid, int elapsed) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onSetupVideoError(String errorMessage, String errorInfo) {
    }

    /**
     * onStreamAdd and onStreamRemove pass the whole ByteStream. The app gets the user, the stream
     * id, the audio, video and screen flags and the video layers in one object.
     */
    public void onStreamAdd(ByteStream stream) {
    }

    public void onStreamRemove(ByteStream stream) {
    }

    public void onStreamPublishSucceed(String streamId) {
    }

    /**
     * Gives the outcome of a manual subscribe as a SubscribeState, together with the stream id and
     * a SubscribeConfig.
     */
    public void onStreamSubscribed(SubscribeState state, String streamId, SubscribeConfig config) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
    }

    /**
     * Screen streams have their own first-frame callback, separate from onFirstRemoteVideoFrame.
     */
    public void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed) {
    }

    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
    }

    public void onUserMuteAudio(String uid, boolean muted) {
    }

    public void onUserMuteVideo(String uid, boolean muted) {
    }

    public void onUserEnableLocalAudio(String uid, boolean enabled) {
    }

    public void onUserEnableLocalVideo(String uid, boolean enabled) {
    }

    public void onUserEnableAudio(String uid, boolean enabled) {
    }

    public void onUserEnableVideo(String uid, boolean enabled) {
    }

    /**
     * speakers holds one AudioVolumeInfo per reported user, and totalVolume is passed alongside
     * it.
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
    }

    public void onMediaDeviceChanged(MediaDeviceInfo deviceInfo) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    /**
     * Each log entry arrives as a type string with a JSON body.
     */
    public void onLogReport(String logType, JSONObject log) {
    }

    public void uploadLogFinished(boolean success) {
    }
}
