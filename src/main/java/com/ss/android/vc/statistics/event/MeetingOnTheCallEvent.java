/*
 * Every public method reports one action on the multi-party meeting page. It picks an action name,
 * builds any extra values with StatisticsUtils.extend, and hands both to the private sendEvent,
 * which forwards them with the call to StatisticsUtils.sendAction. Switches go out as
 * action_enabled 1 or 0 and screen sharing as is_sharing 1 or 0. Actions without extra values pass
 * null.
 */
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
        StatisticsUtils.sendAction("vc_meeting_page_onthecall", actionName, extendValue, videoChat);
    }

    public static void sendCopyMeetingNum(VideoChat videoChat) {
        sendEvent("copy_meeting_num", null, videoChat);
    }

    public static void sendEnterMeetingGroupEvent(VideoChat videoChat) {
        sendEvent("enter_meeting_group", null, videoChat);
    }

    /**
     * The follow action names match those of the 1:1 page, so only the event name chosen in
     * sendEvent tells the two pages apart.
     */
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

    /**
     * start true, the host starting a recording, gives action_enabled 1; stopping gives 0.
     */
    public static void sendHostRecordClick(boolean start, VideoChat videoChat) {
        sendEvent("host_record", StatisticsUtils.extend("action_enabled", start ? 1 : 0), videoChat);
    }

    public static void sendInviteEvent(VideoChat videoChat) {
        sendEvent("invite", null, videoChat);
    }

    /**
     * The action name is "hangup" and the leave type says how the user left. The press of the
     * hang-up button is reported separately as "hangup_button".
     */
    public static void sendLeaveMeetingEvent(String leaveType, VideoChat videoChat) {
        sendEvent("hangup", StatisticsUtils.extend("leave_type", leaveType), videoChat);
    }

    public static void sendLiveAskHostEvent(VideoChat videoChat) {
        sendEvent("live_ask_host", null, videoChat);
    }

    public static void sendLiveStartEvent(VideoChat videoChat) {
        sendEvent("live_start", null, videoChat);
    }

    public static void sendLiveStopEvent(VideoChat videoChat) {
        sendEvent("live_stop", null, videoChat);
    }

    public static void sendLockedEvent(boolean locked, VideoChat videoChat) {
        sendEvent("lock_meeting", StatisticsUtils.extend("action_enabled", locked ? 1 : 0), videoChat);
    }

    public static void sendMeetingSpaceExtended(VideoChat videoChat, boolean extended) {
        sendEvent("meeting_space", StatisticsUtils.extend("action_enabled", extended ? 1 : 0), videoChat);
    }

    public static void sendOnHangupEvent(VideoChat videoChat) {
        sendEvent("hangup_button", null, videoChat);
    }

    /**
     * agree is the answer to a recording request: true sends 1, false sends 0.
     */
    public static void sendRecordEvent(boolean agree, VideoChat videoChat) {
        sendEvent("record_request", StatisticsUtils.extend("action_enabled", agree ? 1 : 0), videoChat);
    }

    public static void sendRecordStopEvent(boolean stop, VideoChat videoChat) {
        sendEvent("record_stop", StatisticsUtils.extend("action_enabled", stop ? 1 : 0), videoChat);
    }

    public static void sendSubtitleEvent(boolean on, VideoChat videoChat) {
        sendEvent("subtitle", StatisticsUtils.extend("action_enabled", on ? 1 : 0), videoChat);
    }

    public static void sendSubtitleEvent(VideoChat videoChat) {
        sendEvent("subtitle_page", null, videoChat);
    }

    /**
     * Unlike the 1:1 page, the flag here means on, so it is sent as is: camera on while sharing
     * gives action_enabled 1 and is_sharing 1.
     */
    public static void sendSwitchCameraEvent(boolean on, VideoChat videoChat, boolean hasScreen) {
        sendEvent("camera", StatisticsUtils.extend("action_enabled", on ? 1 : 0, "is_sharing", hasScreen ? 1 : 0), videoChat);
    }

    /**
     * hasScreen is a plain boolean here, so there is no null case; mic off without sharing gives
     * action_enabled 0 and is_sharing 0.
     */
    public static void sendSwitchMicrophoneEvent(boolean on, VideoChat videoChat, boolean hasScreen) {
        sendEvent("mic", StatisticsUtils.extend("action_enabled", on ? 1 : 0, "is_sharing", hasScreen ? 1 : 0), videoChat);
    }
}
