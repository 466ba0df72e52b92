/*
 * Declares the operations the meeting code uses to drive audio and video. It covers setup, local
 * preview and camera control, render views for local video and remote video or screen streams,
 * muting and subscription, and joining or leaving a channel. Results flow back to callers through
 * IByteRtcListener objects registered with addByteRtcListener.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.content.Context;
import android.view.View;

import com.ss.android.vc.irtc.IRtcEglRenderListener;
import com.ss.android.vc.irtc.StreamDescription;

/**
 * 音视频层向上抽象出来的接口
 */
public interface IByteRtcApi {

    void initInMainProcess(Context context);

    void init();

    void setRenderListener(View view, IRtcEglRenderListener listener);

    void setupLocalVideo(View view, String uid);

    void startPreview();

    void setCameraFace(boolean isFront);

    void setExternalVideoSource();

    View createRenderView();

    /**
     * setupRemoteVideo and setupRemoteScreen share one signature, each binding a view to a remote
     * uid. The meaning of the int type and streamType codes is left to the implementation.
     */
    void setupRemoteVideo(View view, int type, int streamType, String uid);

    void setupRemoteScreen(View view, int type, int streamType, String uid);

    void muteLocalVideoStream(boolean mute);

    void muteAllRemoteAudioStreams(boolean mute);

    void muteLocalAudioStream(boolean mute);

    void subscribeStream(String uid, int mediaType, boolean add, boolean sub);

    void enableAutoSubscribe(boolean enable);

    int setVideoResolutions(StreamDescription[] description);

    void stopPreview();

    void joinChannel(String streamId, String uid, String token, String optionalInfo);

    void enableLocalVideo(boolean enable);

    void enableAudioVolumeIndication(int interval);

    void setEnableSpeakerphone(boolean enable);

    void switchCamera();

    void leaveChannel();

    String getSdkVersion();

    void reset();

    void addByteRtcListener(IByteRtcListener listener);

    void removeByteRtcListener(IByteRtcListener listener);
}
