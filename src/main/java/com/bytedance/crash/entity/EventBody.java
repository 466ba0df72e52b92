package com.bytedance.crash.entity;

import org.json.JSONObject;

/**
 * One event (its JSON carries "log_type"), uploaded in batches with other events.
 */
public class EventBody extends CrashBody {
    public EventBody(JSONObject json) {
        super(json);
    }
}
