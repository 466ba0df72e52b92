/*
 * Reports that one user's stream attribute changed. EventType names the attribute (local audio or
 * video enabling, or audio or video muting), and a boolean gives its new value. toString prints
 * all three fields.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StreamAttributesChangedReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventType eventType;
    public boolean enabled;
    public String userId;

    public enum EventType {
        ENABLE_LOCAL_AUDIO,
        ENABLE_LOCAL_VIDEO,
        MUTE_AUDIO,
        MUTE_VIDEO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * The boolean is stored exactly as given for every event type. The class does not interpret it
     * or invert it for the mute types, so its meaning follows the caller.
     */
    public StreamAttributesChangedReportEvent(EventType eventType, String userId, boolean enabled) {
        this.eventType = eventType;
        this.userId = userId;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41204);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For example, MUTE_VIDEO for user u1 with true prints
        // StreamAttributesChangedReportEvent{user='u1', eventType='MUTE_VIDEO', isEnable='true'}.
        return "StreamAttributesChangedReportEvent{user='" + this.userId + '\'' + ", eventType='" + this.eventType + '\'' + ", isEnable='" + this.enabled + '\'' + '}';
    }
}
