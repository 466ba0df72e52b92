/*
 * Builds the JSON parameters that events share. getUserParams is the base: it writes the user type
 * and the local user and device ids into the object it is given, or into a new one. The caller and
 * attendee helpers fix the user type, while getCommonParams picks it with isHostCaller and adds
 * the call's id, kind and voice flag. The returned object is the one passed in, so callers fill it
 * first and send what comes back.
 */
package com.ss.android.vc.statistics.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.lark.http.netstate.NetworkUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters every video chat event carries: who reports (caller or attendee, user and
 * device), on which network, and the call it is about.
 */
public class CommonParamUtils {

    /**
     * The local user created the call: the sponsor of the video chat, or its host when no sponsor
     * is known.
     */
    public static boolean isHostCaller(VideoChat videoChat) {
        if (videoChat == null) {
            return false;
        }
        String userId = VideoChatModuleDependency.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // The sponsor id wins when present: sponsor u1 and host u2 with local user u2 gives false.
        // Only an absent sponsor or an empty sponsor id falls back to the host id.
        if (videoChat.getSponsorUser() != null && !TextUtils.isEmpty(videoChat.getSponsorUser().getUserId())) {
            return userId.equals(videoChat.getSponsorUser().getUserId());
        }
        return userId.equals(videoChat.getHostId());
    }

    public static JSONObject getCallerParams(JSONObject params) {
        return getUserParams(params, "host");
    }

    public static JSONObject getAttendeeParams(JSONObject params) {
        return getUserParams(params, "attendee");
    }

    public static JSONObject getCommonParams(JSONObject params, VideoChat videoChat) {
        // A user_type already in params is kept, so a caller can override the choice made here.
        JSONObject result = getUserParams(params, isHostCaller(videoChat) ? "host" : "attendee");
        if (videoChat == null) {
            return result;
        }
        try {
            // putOpt leaves conference_id out when the id is null. is_meeting is left out when the
            // type is unknown, not sent as 0.
            result.putOpt("conference_id", videoChat.getId());
            if (videoChat.getType() != null) {
                result.put("is_meeting", videoChat.getType() == VideoChat.Type.MEET ? 1 : 0);
            }
            result.put("is_voip", videoChat.isVoiceCall() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * "wifi", "4g", "5g", "3g", "2g", "mobile" or "none"; "unknown" when the state can't be read.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "unknown";
        }
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        if (type == null) {
            return "unknown";
        }
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE_5G:
                return "5g";
            case MOBILE_4G:
                return "4g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_2G:
                return "2g";
            case MOBILE:
                return "mobile";
            case NONE:
                return "none";
            default:
                return "unknown";
        }
    }

    private static JSONObject getUserParams(JSONObject params, String userType) {
        // params is changed in place, not copied.
        JSONObject result = params != null ? params : new JSONObject();
        try {
            if (!result.has("user_type")) {
                result.put("user_type", userType);
            }
            // putOpt skips a null user or device id, so those keys may be missing.
            result.putOpt("user_id", VideoChatModuleDependency.getUserId());
            result.putOpt("device_id", VideoChatModuleDependency.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
