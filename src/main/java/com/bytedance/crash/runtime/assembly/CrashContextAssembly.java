/*
 * Puts a list of crash or event bodies under one "header" built from the common params plus the
 * session id, with the bodies in a "data" array. Null or empty input, or any failure while
 * building, yields null.
 */
package com.bytedance.crash.runtime.assembly;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashBody;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Puts crashes or events into one upload body: {"header": common params, "data": [each body]}.
 */
public class CrashContextAssembly {
    private static final CrashContextAssembly INSTANCE = new CrashContextAssembly();

    public static CrashContextAssembly getInstance() {
        return INSTANCE;
    }

    public CrashBody assemble(List<CrashBody> bodies) {
        if (bodies == null || bodies.isEmpty()) {
            return null;
        }
        try {
            JSONObject header = new JSONObject();
            if (NpthBus.getCommonParams() != null) {
                for (Map.Entry<String, Object> e : NpthBus.getCommonParams().getParams().entrySet()) {
                    header.put(e.getKey(), e.getValue());
                }
            }
            // Put after the common params, so it replaces any param with the same key.
            header.put("session_id", NpthBus.getSessionId());
            JSONArray data = new JSONArray();
            for (CrashBody body : bodies) {
                // Null bodies are skipped, so two bodies and one null give a data array of two.
                if (body != null) {
                    data.put(body.getJson());
                }
            }
            JSONObject json = new JSONObject();
            json.put("header", header);
            json.put("data", data);
            return new CrashBody(json);
        } catch (Exception e) {
            return null;
        }
    }
}
