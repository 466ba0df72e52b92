/*
 * Each public method stands for one click on the 1:1 call page. It hands its action name, plus any
 * extra values built with StatisticsUtils.extend, to the private sendEvent, which passes them with
 * the call to StatisticsUtils.sendAction. Flags go out as 1 or 0, and methods with no extra value
 * pass null.
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the 1:1 call page. Sent as "vc_call_page_onthecall" with the common params of the call.
 */
public class CallOnTheCallEvent {

    /**
     * This is the one route for every method below, so the event name is written only here.
     */
    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        StatisticsUtils.sendAction("vc_call_page_onthecall", actionName, extendValue, videoChat);
    }

    /**
     * The flag here means muted, so it is inverted: muted true gives action_enabled 0. hasScreen
     * is a Boolean that may be null, and null counts as not sharing, so is_sharing is 1 only for
     * Boolean.TRUE.
     */
    public static void sendClickCameraEvent(boolean muted, VideoChat videoChat, Boolean hasScreen) {
        sendEvent("camera", StatisticsUtils.extend("action_enabled", muted ? 0 : 1, "is_sharing", hasScreen != null && hasScreen ? 1 : 0), videoChat);
    }

    /**
     * Same inversion and null handling as the camera click: an unmuted mic with hasScreen null
     * sends action_enabled 1 and is_sharing 0.
     */
    public static void sendClickMicEvent(boolean muted, VideoChat videoChat, Boolean hasScreen) {
        sendEvent("mic", StatisticsUtils.extend("action_enabled", muted ? 0 : 1, "is_sharing", hasScreen != null && hasScreen ? 1 : 0), videoChat);
    }

    public static void sendClickMinimizeEvent(VideoChat videoChat, boolean hasScreen) {
        sendEvent("minimize", StatisticsUtils.extend("is_sharing", hasScreen ? 1 : 0), videoChat);
    }

    /**
     * voice_source carries the name MeetingAudioManager gives to the audio type together with the
     * outside-speaker flag.
     */
    public static void sendClickSpeakerEvent(MeetingAudioManager.AudioType type, boolean outSpeaker, VideoChat videoChat) {
        sendEvent("speaker", StatisticsUtils.extend("voice_source", MeetingAudioManager.getAudioTypeName(type, outSpeaker)), videoChat);
    }

    public static void sendFollowAndUnFollowEvent(boolean follow, VideoChat videoChat) {
        sendEvent("follow", StatisticsUtils.extend("action_enabled", follow ? 1 : 0), videoChat);
    }

    public static void sendFollowRefresh(VideoChat videoChat) {
        sendEvent("follow_refresh", null, videoChat);
    }

    public static void sendFollowShareNew(VideoChat videoChat) {
        sendEvent("follow_share_new", null, videoChat);
    }

    public static void sendForceFollowChanged(VideoChat videoChat, boolean force) {
        sendEvent("force_follow", StatisticsUtils.extend("action_enabled", force ? 1 : 0), videoChat);
    }

    public static void sendInviteEvent(VideoChat videoChat) {
        sendEvent("invite", null, videoChat);
    }

    public static void sendSubtitleEvent(boolean on, VideoChat videoChat) {
        sendEvent("subtitle", StatisticsUtils.extend("action_enabled", on ? 1 : 0), videoChat);
    }

    public static void sendSubtitleEvent(VideoChat videoChat) {
        sendEvent("subtitle_page", null, videoChat);
    }

    public static void sendSwitchViewEvent(VideoChat videoChat, boolean hasScreen) {
        sendEvent("switch_view", StatisticsUtils.extend("is_sharing", hasScreen ? 1 : 0), videoChat);
    }
}
