package com.ss.android.http;

import android.content.Context;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local monitor server of the push process: GET /status answers, as JSON, which app and
 * process it runs in and on which port; anything else is 404.
 */
public class HttpMonitorServer extends NanoHTTPD {
    private final Context context;
    private final int port;

    public HttpMonitorServer(Context context, int port) {
        super(port);
        this.context = context;
        this.port = port;
    }

    @Override
    protected Response serve(String method, String uri) {
        String path = uri.contains("?") ? uri.substring(0, uri.indexOf('?')) : uri;
        if (!"GET".equals(method) || !"/status".equals(path)) {
            return new Response(404, "text/plain", "not found");
        }
        try {
            JSONObject status = new JSONObject()
                    .put("package", context.getPackageName())
                    .put("pid", Process.myPid())
                    .put("port", port)
                    .put("alive", true);
            return new Response(200, "application/json", status.toString());
        } catch (JSONException e) {
            return new Response(500, "text/plain", e.toString());
        }
    }
}
