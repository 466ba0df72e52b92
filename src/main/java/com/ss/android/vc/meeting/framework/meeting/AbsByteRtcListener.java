/*
 * Gives each overridden IByteRtcListener callback an empty body, so a subclass overrides only the
 * RTC events it needs. Those events include joins and rejoins, errors, connection loss, user join
 * and offline, mute changes, first frames, volume, network quality and stream add or remove.
 * Events it does not override are ignored.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.VcByteStream;

public abstract class AbsByteRtcListener implements IByteRtcListener {

    private static final String TAG = "AbsByteRtcListener@";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These defaults keep no state and have no side effects, so they can be called any number of
     * times and in any order.
     */
    @Override
    public void onJoinChannelSuccess(String channel, String uid) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, String uid) {

    }

    @Override
    public void onError(int err) {

    }

    @Override
    public void onConnectionInterrupted() {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnectionLostUser() {

    }

    @Override
    public void onUserJoined(String uid) {

    }

    @Override
    public void onUserOffline(String uid) {

    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {

    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {

    }

    @Override
    public void onFirstRemoteAudioFrame(String uid) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height) {

    }

    @Override
    public void onFirstRemoteScreenFrame(String uid, int width, int height) {

    }

    /**
     * Ignored by default, including both the per-user volume array and totalVolume; a subclass
     * must override this to see speaker levels.
     */
    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] volume, int totalVolume) {

    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {

    }

    /**
     * Ignored by default; the stream and traceId are not kept, so a subclass that needs added
     * streams must store them itself.
     */
    @Override
    public void onStreamAdd(final VcByteStream stream, String traceId) {

    }

    @Override
    public void onStreamRemove(String uid, String traceId) {

    }

    @Override
    public void onScreenStreamAdd(String uid, String extraInfo) {

    }

    @Override
    public void onScreenStreamRemove(String uid, String extraInfo) {

    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {

    }
}
