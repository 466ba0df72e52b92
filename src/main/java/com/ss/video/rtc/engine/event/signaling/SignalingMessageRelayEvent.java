/*
 * Parses one relayed message JSON into an event holding the nested message object, the session ids
 * and optional stream ids. When a required key is missing, parse logs the failure, reports it
 * through StatisticsReport and returns null; a supported PatchProxy result bypasses the body.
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

public class SignalingMessageRelayEvent {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject message;
    public String peerStreamId;
    public String streamId;
    public String sessionId;
    public String eventSessionId;

    public static SignalingMessageRelayEvent parse(JSONObject object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41241);
        if (proxy.isSupported) {
            return (SignalingMessageRelayEvent) proxy.result;
        }
        SignalingMessageRelayEvent event = new SignalingMessageRelayEvent();
        try {
            // streamId, peerStreamId and eventSessionId fall back to null when absent, so users of
            // the event must handle null for them.
            event.streamId = object.optString("streamId", null);
            event.peerStreamId = object.optString("peerStreamId", null);
            // sessionId and message are required, and message must be a JSON object, so
            // {"message":"hi"} throws and parse returns null.
            event.sessionId = object.getString("sessionId");
            event.message = object.getJSONObject("message");
            event.eventSessionId = object.optString("eventSessionId", null);
        } catch (JSONException e) {
            LogUtil.error("SignalingMessageRelayEvent", "recv bad signalMessageRelay event", e);
            StatisticsReport.reportSignalingEvent(8361002, ExceptionUtils.getStackTraceString(e), "signalingMessageRelay", null, null, null, 0);
            return null;
        }
        return event;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41242);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null optional ids print as the text null inside quotes.
        return "SignalingMessageRelayEvent{" + "message=" + this.message + ", peerStreamId='" +
                this.peerStreamId + '\'' + ", streamId='" + this.streamId + '\'' + ", sessionId='" +
                this.sessionId + '\'' + ", eventSessionId '" + this.eventSessionId + '\'' + '}';
    }
}
