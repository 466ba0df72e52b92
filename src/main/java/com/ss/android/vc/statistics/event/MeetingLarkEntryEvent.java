/*
 * Builds a JSON parameter object and reports it as the "vc_meeting_neo_entry" analytics event
 * through StatisticsUtils. sendCallEvent picks the user type and hands off to sendEvent, which
 * fills in fixed source and env fields.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingLarkEntryEvent {

    // eventName:vc_meeting_neo_entry

    public static ChangeQuickRedirect changeQuickRedirect;

    private static void sendEvent(String actionName, String userType, JSONObject extendValue, VideoChat videoChat) {
        // When the patch proxy reports the call as supported, the method returns without running
        // its own body.
        if (PatchProxy.proxy(new Object[]{actionName, userType, extendValue, videoChat}, null, changeQuickRedirect, true, 32785).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("action_name", actionName);
            params.put("from_source", "user_list_search");
            params.put("env_id", "123456");
            params.put("user_type", userType);
            // The extend_value key is left out for null, but sendCallEvent always passes an empty
            // object, so calls from there include it.
            if (extendValue != null) {
                params.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_neo_entry", params, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCallEvent(Boolean isHost, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{isHost, videoChat}, null, changeQuickRedirect, true, 32786).isSupported) {
            return;
        }
        final JSONObject extendValue = new JSONObject();
        // Unboxing isHost throws NullPointerException if it is null, so callers must pass true or
        // false.
        if (isHost) {
            sendEvent("calling", "host", extendValue, videoChat);
        } else {
            sendEvent("calling", "attendee", extendValue, videoChat);
        }
    }
}
