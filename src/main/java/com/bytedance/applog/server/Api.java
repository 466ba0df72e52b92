/*
 * Talks to the log server over HTTP. Each call posts a JSON body through one private helper, which
 * returns the parsed answer or null. Each call then applies its own success rule to that answer: a
 * non-empty device_id for registration, and "message" equal to "success" for the others.
 * Transport, status and parse failures come back as null or false.
 */
package com.bytedance.applog.server;

import com.bytedance.applog.util.TLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The log server's calls: each posts a JSON body and reads the JSON answer, whose "message" is
 * "success" when the server took the request.
 */
public class Api {
    /**
     * Used both for connecting and for each read.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * volatile so that a config set with setUriConfig on one thread is seen by calls made on other
     * threads.
     */
    private static volatile UriConfig uriConfig = new UriConfig(UriConfig.DEFAULT_HOST);

    private Api() {
    }

    public static UriConfig getUriConfig() {
        return uriConfig;
    }

    public static void setUriConfig(UriConfig config) {
        uriConfig = config;
    }

    /**
     * The registered device (device_id, install_id), or null when the server did not register it.
     */
    public static JSONObject register(String url, JSONObject body) {
        JSONObject answer = post(url, body);
        // An answer without a device id counts as failed, so callers get only answers that hold
        // one.
        if (answer == null || answer.optString("device_id", "").isEmpty()) {
            return null;
        }
        return answer;
    }

    public static boolean activate(String url, JSONObject header) {
        // The server is sent the header alone, wrapped under "header".
        JSONObject body = new JSONObject();
        try {
            body.put("header", header);
        } catch (JSONException e) {
            TLog.error(e);
            return false;
        }
        JSONObject answer = post(url, body);
        return answer != null && "success".equals(answer.optString("message"));
    }

    /**
     * The answer's data ("configs" and "versions"), or null when the server gave none.
     */
    public static JSONObject requestAbConfig(String url, JSONObject body) {
        JSONObject answer = post(url, body);
        if (answer == null || !"success".equals(answer.optString("message"))) {
            return null;
        }
        // May still be null when a successful answer has no "data" object.
        return answer.optJSONObject("data");
    }

    /**
     * Whether the server took the batch of events.
     */
    public static boolean sendLog(String url, JSONObject body) {
        JSONObject answer = post(url, body);
        return answer != null && "success".equals(answer.optString("message"));
    }

    private static JSONObject post(String url, JSONObject body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Sent as UTF-8 bytes, matching the charset named in the content type.
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // Any status but 200 counts as failure, and the body of such an answer is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                TLog.d("post " + url + " answered " + connection.getResponseCode(), null);
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the answer in 4096-byte chunks until read() returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1;) {
                    answer.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8; text that is not one JSON object raises JSONException and so
            // returns null.
            return new JSONObject(answer.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            TLog.error(e);
            return null;
        } finally {
            // Runs on every path, including the early return and the caught exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
