/*
 * Wraps one JSON object as an event value, held as given by reference, and printed through
 * toString.
 */
package com.ss.video.rtc.engine.event.signaling;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class OnCustomMessageEvent {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject data;

    public OnCustomMessageEvent(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // When an installed patch supports this call, its result replaces the built string;
        // otherwise the field is concatenated below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41221);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "OnCustomMessageEvent{data=" + this.data + '}';
    }
}
