/*
 * Mutable record of one log call, handed from LogManager to appenders. It holds level, category,
 * tag, message and its own extras map, plus fields for timing, process, thread, RLog source info
 * and headers, most of which the constructor leaves at their defaults.
 */
package com.ss.android.lark.log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry {
    public int level;
    public String category;
    public String tag;
    public String message;
    public Map<String, String> extras = new HashMap<>();


    /**
     * -1 marks timestamp, pid and tid as not yet set.
     */
    public long timestamp = -1;
    public int pid = -1;
    public int tid = -1;
    public String threadName;

    public String fileTag;
    public String extraInfo;
    public String stackInfo;

    /**
     * The fields RLog takes: when the entry was made, where it comes from, and the formatter's
     * thread and process info and shared headers.
     */
    public long time = System.currentTimeMillis();
    public String module = "";
    public String fileName = "";
    public String functionName = "";
    public int lineNumber;
    public String error = "";
    public String threadInfo;
    public int processId;
    private Map<String, String> headers = new HashMap<>();

    public LogEntry(int priority, String category, String tag, String content, Map<String, String> extras) {
        this.level = priority;
        this.category = category;
        this.tag = tag;
        this.message = content;

        // Extras are copied into this entry's own map, so later changes to the caller's map don't
        // reach it; null leaves the map empty.
        if(extras != null) {
            this.extras.putAll(extras);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Merges into the existing headers; a repeated key takes the new value, and null is ignored.
     */
    public void putHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void addExtras(Map<String, String> extras) {
        if(extras != null) {
            this.extras.putAll(extras);
        }
    }

    /**
     * Serializes only extras, e.g. {user=1} gives {"user":"1"}; a put that throws is printed and
     * skipped.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        for(Map.Entry<String, String> entry : extras.entrySet()) {
            try {
                obj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return obj.toString();
    }
}
