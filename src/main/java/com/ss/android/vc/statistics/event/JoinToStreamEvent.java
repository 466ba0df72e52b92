package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Time from joining the media channel to the first remote audio and video stream. Each is sent
 * at most once per instance; the clock starts when the instance is made.
 */
public class JoinToStreamEvent {
    private final long joinTime = System.currentTimeMillis();
    private boolean audioSent = false;
    private boolean videoSent = false;

    public void sendJoinToAudioStream(VideoChat videoChat) {
        if (audioSent) {
            return;
        }
        audioSent = true;
        send("audio", videoChat);
    }

    public void sendJoinToVideoStream(VideoChat videoChat) {
        if (videoSent) {
            return;
        }
        videoSent = true;
        send("video", videoChat);
    }

    private void send(String streamType, VideoChat videoChat) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stream_type", streamType);
            jsonObject.put("duration", System.currentTimeMillis() - joinTime);
            StatisticsUtils.sendEvent("vc_call_join_to_stream", jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
