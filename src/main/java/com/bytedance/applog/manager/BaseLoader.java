package com.bytedance.applog.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts one group of device facts into the header sent with the event log.
 */
public abstract class BaseLoader {
    /** Whether the facts may change while the app runs, so that the loader is run again. */
    final boolean reloadable;
    /** Whether the facts change with the network state. */
    final boolean networkDependent;

    BaseLoader(boolean reloadable, boolean networkDependent) {
        this.reloadable = reloadable;
        this.networkDependent = networkDependent;
    }

    /**
     * Fills the header; false when the facts could not be had.
     */
    public abstract boolean doLoad(JSONObject json) throws JSONException;
}
