/*
 * Result of an upload: a numeric code plus, depending on the constructor used, an error message or
 * a JSON body.
 */
package com.bytedance.crash.upload;

import org.json.JSONObject;

public class Response {

    private final int code;
    private String message;
    private JSONObject json;

    public Response(int code) {
        this.code = code;
    }

    /**
     * Only the throwable's message is kept; a null throwable leaves message null.
     */
    public Response(int code, Throwable e) {
        this.code = code;
        if (e != null) {
            message = e.getMessage();
        }
    }

    public Response(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Response(int code, JSONObject json) {
        this.code = code;
        this.json = json;
    }

    /**
     * Code 0 means success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public boolean hasSuccessState() {
        // Checks the body's "state" rather than code; optInt yields 0 when the key is absent or
        // not numeric, so a JSON body without "state" also counts as success.
        return json != null && json.optInt("state") == 0;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
