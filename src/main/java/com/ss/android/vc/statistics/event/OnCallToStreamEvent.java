/*
 * Three methods each report a first stream type (local video, remote audio, remote video) as an
 * action name. They pass it through the private sendEvent to StatisticsUtils.sendAction with no
 * extra values.
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First stream after the call went on. Sent as "vc_call_on_the_call_to_stream" with the common params of the call.
 */
public class OnCallToStreamEvent {

    /**
     * Unlike JoinToStreamEvent, nothing here stops an action from being sent twice; each call
     * reports again.
     */
    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        StatisticsUtils.sendAction("vc_call_on_the_call_to_stream", actionName, extendValue, videoChat);
    }

    public static void sendOnCallToLocalVideoStream(VideoChat videoChat) {
        sendEvent("local_video", null, videoChat);
    }

    public static void sendOnCallToRemoteAudioStream(VideoChat videoChat) {
        sendEvent("remote_audio", null, videoChat);
    }

    public static void sendOnCallToRemoteVideoStream(VideoChat videoChat) {
        sendEvent("remote_video", null, videoChat);
    }
}
