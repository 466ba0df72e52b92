package com.norriren.component.dybrid.h5api.api;

import org.json.JSONObject;

/**
 * the callback of a bridge action
 *
 */
public interface H5CallBack {
    /**
     * Receives the result of callAction or of sendMessageWithCallback as a JSONObject.
     */
    void onResult(JSONObject param);
}
