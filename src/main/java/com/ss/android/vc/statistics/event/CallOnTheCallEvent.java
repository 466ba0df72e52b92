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

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_call_page_onthecall", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendClickCameraEvent(boolean muted, VideoChat videoChat, Boolean hasScreen) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", muted ? 0 : 1);
            extendValue.put("is_sharing", hasScreen != null && hasScreen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("camera", extendValue, videoChat);
    }

    public static void sendClickMicEvent(boolean muted, VideoChat videoChat, Boolean hasScreen) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", muted ? 0 : 1);
            extendValue.put("is_sharing", hasScreen != null && hasScreen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("mic", extendValue, videoChat);
    }

    public static void sendClickMinimizeEvent(VideoChat videoChat, boolean hasScreen) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("is_sharing", hasScreen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("minimize", extendValue, videoChat);
    }

    public static void sendClickSpeakerEvent(MeetingAudioManager.AudioType type, boolean outSpeaker, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("voice_source", MeetingAudioManager.getAudioTypeName(type, outSpeaker));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("speaker", extendValue, videoChat);
    }

    public static void sendFollowAndUnFollowEvent(boolean follow, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", follow ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("follow", extendValue, videoChat);
    }

    public static void sendFollowRefresh(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("follow_refresh", extendValue, videoChat);
    }

    public static void sendFollowShareNew(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("follow_share_new", extendValue, videoChat);
    }

    public static void sendForceFollowChanged(VideoChat videoChat, boolean force) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", force ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("force_follow", extendValue, videoChat);
    }

    public static void sendInviteEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("invite", extendValue, videoChat);
    }

    public static void sendSubtitleEvent(boolean on, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", on ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("subtitle", extendValue, videoChat);
    }

    public static void sendSubtitleEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("subtitle_page", extendValue, videoChat);
    }

    public static void sendSwitchViewEvent(VideoChat videoChat, boolean hasScreen) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("is_sharing", hasScreen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("switch_view", extendValue, videoChat);
    }
}
