/*
 * Each method reports an audio route event through the private sendEvent to
 * StatisticsUtils.sendAction. A route is named by MeetingAudioManager.getAudioTypeName from an
 * audio type plus whether the outside speaker is used.
 */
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
        StatisticsUtils.sendAction("vc_call_audio", actionName, extendValue, videoChat);
    }

    public static void sendAudioTypeChangedEvent(MeetingAudioManager.AudioType from, boolean fromOutSpeaker, MeetingAudioManager.AudioType to, boolean toOutSpeaker, VideoChat videoChat) {
        // from_source and to_source are each named from their own type and speaker flag, so the
        // two can differ in either one.
        sendEvent("audio_changed", StatisticsUtils.extend("from_source", MeetingAudioManager.getAudioTypeName(from, fromOutSpeaker), "to_source", MeetingAudioManager.getAudioTypeName(to, toOutSpeaker)), videoChat);
    }

    public static void sendAudioTypeUnchangedEvent(MeetingAudioManager.AudioType from, boolean fromOutSpeaker, VideoChat videoChat) {
        sendEvent("audio_unchanged", StatisticsUtils.extend("from_source", MeetingAudioManager.getAudioTypeName(from, fromOutSpeaker)), videoChat);
    }

    public static void sendInitHardwareStatusEvent(boolean micMuted, boolean cameraMuted, VideoChat videoChat) {
        // The arguments mean muted, so they are inverted: mic muted and camera on sends
        // mic_enabled 0 and camera_enabled 1.
        sendEvent("init_hardware", StatisticsUtils.extend("mic_enabled", micMuted ? 0 : 1, "camera_enabled", cameraMuted ? 0 : 1), videoChat);
    }
}
