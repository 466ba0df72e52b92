/*
 * Carries an action name, its JSON parameters and a unique id built from a shared counter. The
 * Builder creates events, and the callback, set afterwards, receives whatever a plugin passes to
 * sendBack.
 */
package com.norriren.component.dybrid.h5api.api;

import android.app.Activity;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One action with its parameters, sent to the plugins; sendBack hands the result to the event's
 * callback.
 */
public class H5Event {
    /**
     * Shared by all events, so ids stay distinct across threads; the first event gets h5event_1
     * because incrementAndGet runs before the value is used.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id;
    private final String action;
    private final JSONObject param;
    /**
     * Not final: it is set after build, and stays null when no one waits for a result.
     */
    private H5CallBack callBack;

    private H5Event(String action, JSONObject param) {
        this.id = "h5event_" + NEXT_ID.incrementAndGet();
        this.action = action;
        this.param = param;
    }

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setCallBack(H5CallBack callBack) {
        this.callBack = callBack;
    }

    public void sendBack(JSONObject result) {
        // Without a callback the result is dropped silently.
        if (callBack != null) {
            callBack.onResult(result);
        }
    }

    public static class Builder {
        private String action;
        private JSONObject param;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder param(JSONObject param) {
            this.param = param;
            return this;
        }

        public H5Event build() {
            return new H5Event(action, param);
        }
    }

    public interface H5ProxyActivityListener {
        void onCreated(Activity activity, boolean success);
    }
}
