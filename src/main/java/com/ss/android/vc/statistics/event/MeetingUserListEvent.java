/*
 * Records analytics events for actions taken from the in-meeting participant list. These actions
 * are muting the camera or mic of one attendee, muting everyone, calling, cancelling a call,
 * removing a user and assigning host. Each public method fills an extend_value object and passes
 * it with a fixed action name to the private sendEvent. That method wraps both and sends them
 * under vc_meeting_page_userlist through StatisticsUtils with the caller's VideoChat. Attendee
 * uuids are put only as EncryptUtils.encryptDoubleHash values, while device ids go in as given. A
 * JSONException is printed and that event is not sent.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.util.EncryptUtils;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计会中 - 用户列表相关 Event。
 *
 */
public class MeetingUserListEvent {
    /**
     * Robust hook. When PatchProxy finds a supported patch for a method's id, the patch handles
     * the call and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 统一封装发送 会中 用户列表 点击打点方法。
     *
     * @param actionName 动作名。
     * @param extendValue 扩展参数 JSONObject。
     */
    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{actionName, extendValue, videoChat}, null, changeQuickRedirect, true, 32843).isSupported) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("action_name", actionName);
            // A null extendValue omits the extend_value key; every caller in this class passes a
            // non-null object.
            if (extendValue != null) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_page_userlist", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendManageCameraEvent(boolean enabled, String attendeeUuid, String attendeeDeviceId, VideoChat videoChat) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit PatchProxy's Object[]
        // argument list.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte)1 : (byte)0), attendeeUuid, attendeeDeviceId, videoChat}, null, changeQuickRedirect, true, 32844).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            // The value is 0 when enabled is true and 1 when it is false. The mic and all-mute
            // events use the same mapping, so anyone reading this field must keep it consistent.
            extendValue.put("action_enabled", enabled ? 0 : 1);
            extendValue.put("attendee_uuid", EncryptUtils.encryptDoubleHash(attendeeUuid));
            extendValue.put("attendee_device_id", attendeeDeviceId);
            sendEvent("camera", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendManageMicEvent(boolean enabled, String attendeeUuid, String attendeeDeviceId, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte)1 : (byte)0), attendeeUuid, attendeeDeviceId, videoChat}, null, changeQuickRedirect, true, 32845).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            extendValue.put("action_enabled", enabled ? 0 : 1);
            extendValue.put("attendee_uuid", EncryptUtils.encryptDoubleHash(attendeeUuid));
            extendValue.put("attendee_device_id", attendeeDeviceId);
            sendEvent("mic", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendAllMuteEvent(boolean enabled, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte)1 : (byte)0), videoChat}, null, changeQuickRedirect, true, 32846).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            extendValue.put("action_enabled", enabled ? 0 : 1);
            // Carries only action_enabled, with no attendee uuid or device id.
            sendEvent("all_mute", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCallingEvent(String attendeeUuid, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{attendeeUuid, videoChat}, null, changeQuickRedirect, true, 32847).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            // Calling and cancel events record only the hashed uuid, with no device id.
            extendValue.put("attendee_uuid", EncryptUtils.encryptDoubleHash(attendeeUuid));
            sendEvent("calling", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCancelEvent(String attendeeUuid, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{attendeeUuid, videoChat}, null, changeQuickRedirect, true, 32848).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            extendValue.put("attendee_uuid", EncryptUtils.encryptDoubleHash(attendeeUuid));
            sendEvent("cancel", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRemoveEvent(String attendeeUuid, String attendeeDeviceId, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{attendeeUuid, attendeeDeviceId, videoChat}, null, changeQuickRedirect, true, 32849).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            extendValue.put("attendee_uuid", EncryptUtils.encryptDoubleHash(attendeeUuid));
            extendValue.put("attendee_device_id", attendeeDeviceId);
            sendEvent("remove_user", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * assign_host carries the same two attendee fields as remove_user: the hashed uuid and the raw
     * device id.
     */
    public static void sendHostEvent(String attendeeUuid, String attendeeDeviceId, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{attendeeUuid, attendeeDeviceId, videoChat}, null, changeQuickRedirect, true, 32850).isSupported) {
            return;
        }
        try {
            JSONObject extendValue = new JSONObject();
            extendValue.put("attendee_uuid", EncryptUtils.encryptDoubleHash(attendeeUuid));
            extendValue.put("attendee_device_id", attendeeDeviceId);
            sendEvent("assign_host", extendValue, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
