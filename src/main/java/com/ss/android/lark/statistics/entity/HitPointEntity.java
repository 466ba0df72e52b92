package com.ss.android.lark.statistics.entity;

import org.json.JSONObject;

/**
 * One hit point as handed to the sender: the event name, its params and what came of it.
 */
public class HitPointEntity {
    public enum StatusCode {
        SENT, NOT_CHANGED, FAILED
    }

    private String event;
    private JSONObject params;
    private StatusCode statusCode;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }
}
