/*
 * Parses user connect, disconnect and attribute-update JSON messages into one event type, with
 * EventType recording which parser produced it. Each parser requires a different set of keys and
 * returns null when any of them is missing or has the wrong type; fields it does not assign keep
 * their declared defaults. Connect failures are only logged, while disconnect and update failures
 * are also reported through StatisticsReport with a stack trace. A supported PatchProxy result
 * replaces each method's body.
 */
package com.ss.video.rtc.engine.event.signaling;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.ExceptionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnUserStateChangedEvent {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventType eventType = null;
    public String roomId = "";
    public String clientId = "";
    public String sessionId = "";
    public String type = "";
    public String tag = "";
    /**
     * timestamp stays 0 for update events, which never read it.
     */
    public long timestamp = 0;
    public JSONObject attributes = null;

    public OnUserStateChangedEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public static OnUserStateChangedEvent parseConnect(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41235);
        if (proxy.isSupported) {
            return (OnUserStateChangedEvent) proxy.result;
        }
        OnUserStateChangedEvent event = new OnUserStateChangedEvent(EventType.USER_CONNECT);
        try {
            event.roomId = object.getString("roomId");
            event.clientId = object.getString("clientId");
            event.type = object.getString("type");
            // getLong requires the key; a value that cannot be read as a long throws, and the
            // method returns null.
            event.timestamp = object.getLong("timestamp");
            // tag is optional here and becomes "" when absent, whereas parseDisconnect requires
            // it.
            event.tag = object.optString("tag");
            event.sessionId = object.getString("sessionId");
            // attributes is required for connect, so a connect message without it yields null.
            event.attributes = object.getJSONObject("attributes");
        } catch (JSONException e) {
            LogUtil.error("OnUserStateChangedEvent", "receive bad userConnection signaling", e);
            // Returns null without a StatisticsReport entry, unlike the other two parsers.
            return null;
        }
        return event;
    }

    public static OnUserStateChangedEvent parseDisconnect(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41236);
        if (proxy.isSupported) {
            return (OnUserStateChangedEvent) proxy.result;
        }
        OnUserStateChangedEvent event = new OnUserStateChangedEvent(EventType.USER_DISCONNECT);
        try {
            // Reads the same keys as parseConnect except attributes, which stays null.
            event.roomId = object.getString("roomId");
            event.clientId = object.getString("clientId");
            event.type = object.getString("type");
            event.timestamp = object.getLong("timestamp");
            event.tag = object.getString("tag");
            event.sessionId = object.getString("sessionId");
        } catch (JSONException e) {
            LogUtil.error("OnUserStateChangedEvent", "recv bad userDisconnection event", e);
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "userDisconnection", null, null, null, 0);
            return null;
        }
        return event;
    }

    public static OnUserStateChangedEvent parseUpdate(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41237);
        if (proxy.isSupported) {
            return (OnUserStateChangedEvent) proxy.result;
        }
        OnUserStateChangedEvent event = new OnUserStateChangedEvent(EventType.USER_UPDATE);
        try {
            // Only clientId and attributes are required; roomId, type, tag and timestamp keep
            // their defaults.
            event.clientId = object.getString("clientId");
            event.attributes = object.getJSONObject("attributes");
            // A missing sessionId gives "".
            event.sessionId = object.optString("sessionId", "");
        } catch (JSONException e) {
            LogUtil.error("OnUserStateChangedEvent", "recv bad onUpdateUserAttributes event", e);
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "onUpdateUserAttributes", null, null, null, 0);
            return null;
        }
        return event;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41238);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null attributes print as empty text.
        return "OnUserStateChangedEvent{" + "EventType='" + this.eventType + '\'' + "streamId='" +
                this.roomId + '\'' + ", clientId='" + this.clientId + '\'' + ", type='" +
                this.type + '\'' + ", timestamp=" + this.timestamp + ", tag='" + this.tag + '\'' +
                ", sessionId='" + this.sessionId + '\'' + ", attributes=" +
                (this.attributes == null ? "" : this.attributes) + '}';
    }

    public enum EventType {
        USER_CONNECT, USER_DISCONNECT, USER_UPDATE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
