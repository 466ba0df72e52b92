package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the in-meeting page (multi-party meeting). Sent as "vc_meeting_page_onthecall" with the common params of the call.
 */
public class MeetingOnTheCallEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_page_onthecall", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCopyMeetingNum(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("copy_meeting_num", extendValue, videoChat);
    }

    public static void sendEnterMeetingGroupEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("enter_meeting_group", extendValue, videoChat);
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

    public static void sendHostRecordClick(boolean start, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", start ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("host_record", extendValue, videoChat);
    }

    public static void sendInviteEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("invite", extendValue, videoChat);
    }

    public static void sendLeaveMeetingEvent(String leaveType, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("leave_type", leaveType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("hangup", extendValue, videoChat);
    }

    public static void sendLiveAskHostEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("live_ask_host", extendValue, videoChat);
    }

    public static void sendLiveStartEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("live_start", extendValue, videoChat);
    }

    public static void sendLiveStopEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("live_stop", extendValue, videoChat);
    }

    public static void sendLockedEvent(boolean locked, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", locked ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("lock_meeting", extendValue, videoChat);
    }

    public static void sendMeetingSpaceExtended(VideoChat videoChat, boolean extended) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", extended ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("meeting_space", extendValue, videoChat);
    }

    public static void sendOnHangupEvent(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("hangup_button", extendValue, videoChat);
    }

    public static void sendRecordEvent(boolean agree, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", agree ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("record_request", extendValue, videoChat);
    }

    public static void sendRecordStopEvent(boolean stop, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", stop ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("record_stop", extendValue, videoChat);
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

    public static void sendSwitchCameraEvent(boolean on, VideoChat videoChat, boolean hasScreen) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", on ? 1 : 0);
            extendValue.put("is_sharing", hasScreen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("camera", extendValue, videoChat);
    }

    public static void sendSwitchMicrophoneEvent(boolean on, VideoChat videoChat, boolean hasScreen) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", on ? 1 : 0);
            extendValue.put("is_sharing", hasScreen ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("mic", extendValue, videoChat);
    }
}
