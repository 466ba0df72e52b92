/*
 * Parses the server's handshake JSON into a session id, the allowed upgrade names, and the ping
 * interval and timeout.
 */
package com.ss.video.rtc.base.socket.engineio.client;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeData {

    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    HandshakeData(String data) throws JSONException {
        this(new JSONObject(data));
    }

    /**
     * Each getter throws JSONException when its key is missing or has the wrong type, so an
     * incomplete handshake fails construction.
     */
    HandshakeData(JSONObject json) throws JSONException {
        JSONArray upgrades = json.getJSONArray("upgrades");
        int size = upgrades.length();
        String[] _upgrades = new String[size];
        for (int i = 0; i < size; i ++) {
            _upgrades[i] = upgrades.getString(i);
        }

        this.sid = json.getString("sid");
        this.upgrades = _upgrades;
        this.pingInterval = json.getLong("pingInterval");
        this.pingTimeout = json.getLong("pingTimeout");
    }
}
