/*
 * Holds an event name and a source id together with a JSON payload; the constructor takes them in
 * the order name, payload, source.
 */
package com.ss.video.rtc.engine.event.signaling;

import org.json.JSONObject;

public class OnEngineChangeEvent {
    public String eventName;
    public String sourceId;
    public JSONObject payload;

    public OnEngineChangeEvent(String eventName, JSONObject object, String sourceId) {
        this.eventName = eventName;
        this.payload = object;
        this.sourceId = sourceId;
    }
}
