package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio route of a call. Sent as "vc_call_audio" with the common params of the call.
 */
public class VideoChatAudioEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_call_audio", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendAudioTypeChangedEvent(MeetingAudioManager.AudioType from, boolean fromOutSpeaker, MeetingAudioManager.AudioType to, boolean toOutSpeaker, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("from_source", MeetingAudioManager.getAudioTypeName(from, fromOutSpeaker));
            extendValue.put("to_source", MeetingAudioManager.getAudioTypeName(to, toOutSpeaker));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("audio_changed", extendValue, videoChat);
    }

    public static void sendAudioTypeUnchangedEvent(MeetingAudioManager.AudioType from, boolean fromOutSpeaker, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("from_source", MeetingAudioManager.getAudioTypeName(from, fromOutSpeaker));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("audio_unchanged", extendValue, videoChat);
    }

    public static void sendInitHardwareStatusEvent(boolean micMuted, boolean cameraMuted, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("mic_enabled", micMuted ? 0 : 1);
            extendValue.put("camera_enabled", cameraMuted ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("init_hardware", extendValue, videoChat);
    }
}
