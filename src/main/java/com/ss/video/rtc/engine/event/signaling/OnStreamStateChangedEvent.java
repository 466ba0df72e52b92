/*
 * Parses four kinds of stream JSON messages (add, remove, attribute update and failure) into one
 * event type, tagged by EventType. Each parse method fills only the fields its kind carries, and
 * the rest keep the initial values declared on the fields. On a JSONException a method logs it,
 * reports the stack trace through StatisticsReport under its message name, and returns null, so
 * callers get null instead of a partial event. A supported patch result from PatchProxy bypasses
 * each method's body.
 */
package com.ss.video.rtc.engine.event.signaling;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.VideoStreamDescription;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnStreamStateChangedEvent {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventType eventType;
    /**
     * These initial values survive only where a parser does not assign the field; parseRemove, for
     * instance, leaves audio and video true.
     */
    public String type = "";
    public String streamId = "";
    public String clientId = "";
    public String sessionId = "";
    public boolean audio = true;
    public boolean video = true;
    public boolean screen = false;
    public boolean data = false;
    /**
     * customData, attributes and videoDescriptions start null; parseAdd can set all three, and
     * parseUpdate sets attributes.
     */
    public JSONObject customData;
    public JSONObject attributes;
    public List<VideoStreamDescription> videoDescriptions;
    /**
     * This starts as "", but parseFailed sets it to null when the key is missing.
     */
    public String eventSessionId = "";
    public String message = "";

    public OnStreamStateChangedEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public static OnStreamStateChangedEvent parseAdd(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41228);
        if (proxy.isSupported) {
            return (OnStreamStateChangedEvent) proxy.result;
        }
        OnStreamStateChangedEvent event = new OnStreamStateChangedEvent(EventType.STREAM_ADD);
        try {
            event.streamId = object.getString("streamId");
            event.clientId = object.getString("clientId");
            event.sessionId = object.getString("sessionId");
            // Unlike the field initialisers, optBoolean falls back to false, so an add event
            // without "audio" gets audio false.
            event.audio = object.optBoolean("audio");
            event.video = object.optBoolean("video");
            event.screen = object.optBoolean("screen");
            event.data = object.optBoolean("data");
            event.customData = object.optJSONObject("customData");
            event.attributes = object.optJSONObject("attributes");

            // videoDescriptions stays null when attributes or its array is absent; each entry
            // becomes a VideoStreamDescription with 0 for any missing number.
            if (event.attributes != null) {
                JSONArray descs = event.attributes.optJSONArray("videoDescriptions");
                if (descs != null) {
                    event.videoDescriptions = new ArrayList<>(descs.length());
                    for (int i = 0; i < descs.length(); ++i) {
                        VideoStreamDescription videoDesc = new VideoStreamDescription();
                        // A non-object element throws here, which discards the whole event and
                        // returns null.
                        JSONObject jsonObject = descs.getJSONObject(i);
                        videoDesc.maxKbps = jsonObject.optInt("maxkbps");
                        videoDesc.frameRate = jsonObject.optInt("framerate");
                        int videoWidth = jsonObject.optInt("width");
                        int videoHeight = jsonObject.optInt("height");
                        videoDesc.resolution = new Pair<>(videoWidth, videoHeight);
                        event.videoDescriptions.add(videoDesc);
                    }
                }
            }

        } catch (JSONException e) {
            LogUtil.error("OnStreamStateChangedEvent", "recv bad onAddStream event", e);
            // The partly filled event is dropped; only the log entry and the report remain.
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "onAddStream", null, null, null, 0);
            return null;
        }

        return event;
    }

    public static OnStreamStateChangedEvent parseRemove(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41229);
        if (proxy.isSupported) {
            return (OnStreamStateChangedEvent) proxy.result;
        }
        OnStreamStateChangedEvent event = new OnStreamStateChangedEvent(EventType.STREAM_REMOVE);
        try {
            // Only the three ids are read, and a missing one yields null.
            event.streamId = object.getString("streamId");
            event.clientId = object.getString("clientId");
            event.sessionId = object.getString("sessionId");
        } catch (JSONException e) {
            LogUtil.error("OnStreamStateChangedEvent", "recv bad onRemoveStream event", e);
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "onRemoveStream", null, null, null, 0);
            return null;
        }

        return event;
    }

    public static OnStreamStateChangedEvent parseUpdate(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41230);
        if (proxy.isSupported) {
            return (OnStreamStateChangedEvent) proxy.result;
        }
        // The update event carries only streamId and attributes; clientId and sessionId stay empty
        // strings.
        OnStreamStateChangedEvent event = new OnStreamStateChangedEvent(EventType.STREAM_UPDATE);
        try {
            event.streamId = object.getString("streamId");
            // attributes is required here, unlike in parseAdd, so a missing or non-object value
            // returns null.
            event.attributes = object.getJSONObject("attributes");
        } catch (JSONException e) {
            LogUtil.error("OnStreamStateChangedEvent", "recv bad onUpdateStreamAttributes event", e);
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "onUpdateStreamAttributes", null, null, null, 0);
            return null;
        }

        return event;
    }

    public static OnStreamStateChangedEvent parseFailed(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41231);
        if (proxy.isSupported) {
            return (OnStreamStateChangedEvent) proxy.result;
        }
        OnStreamStateChangedEvent event = new OnStreamStateChangedEvent(EventType.STREAM_FAILED);
        try {
            // type, streamId and sessionId are required; eventSessionId and message are optional.
            event.type = object.getString("type");
            event.streamId = object.getString("streamId");
            event.sessionId = object.getString("sessionId");
            event.eventSessionId = object.optString("eventSessionId", null);
            // The text comes from a nested object, so {"message":{"message":"timeout"}} gives
            // message "timeout"; a missing nested object or nested field leaves "".
            JSONObject msg = object.optJSONObject("message");
            if (msg != null) {
                event.message = msg.optString("message", "");
            }
        } catch (JSONException e) {
            LogUtil.error("OnStreamStateChangedEvent", "recv bad streamFailed event", e);
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "streamFailed", null, null, null, 0);
            return null;
        }
        return event;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41232);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null customData or attributes print as empty text instead of "null"; type,
        // eventSessionId and message are left out.
        return "OnStreamStateChangedEvent{" + "eventType='" + this.eventType + '\'' + "streamId='" +
                this.streamId + '\'' + ", clientId='" + this.clientId + '\'' + ", sessionId='" +
                this.sessionId + '\'' + ", audio=" + this.audio + ", video=" + this.video + ", screen=" +
                this.screen + ", data=" + this.data + ", customData=" + (this.customData == null ? "" : this.customData) +
                ", attributes=" + (this.attributes == null ? "" : this.attributes) + '}';
    }

    public enum EventType {
        STREAM_ADD,
        STREAM_REMOVE,
        STREAM_UPDATE,
        STREAM_FAILED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
