// Stand-in for the ByteDance common utility HTTP client base (outside code, not served by any registry).
// The app installs its own client with setDefault; the base class does plain HttpURLConnection
// requests, and the short overloads hand on to the full ones.
package com.bytedance.common.utility;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkClient {
    private static volatile NetworkClient sDefault;

    public static class ReqContext {
        public int timeout_connect;
        public int timeout_read;
    }

    public static NetworkClient getDefault() {
        NetworkClient client = sDefault;
        if (client == null) {
            synchronized (NetworkClient.class) {
                if (sDefault == null) {
                    sDefault = new NetworkClient();
                }
                client = sDefault;
            }
        }
        return client;
    }

    public static void setDefault(NetworkClient client) {
        sDefault = client;
    }

    public String get(String url) throws Exception {
        return get(url, null, null);
    }

    public String get(String url, Map<String, String> headers, ReqContext reqContext) throws Exception {
        return request("GET", url, null, headers, reqContext);
    }

    public String post(String url, List<Pair<String, String>> bodyParams) throws CommonHttpException {
        return post(url, bodyParams, null, null);
    }

    public String post(String url, byte[] data, boolean isFromCipher, String contentType, boolean isTouLogin) throws CommonHttpException {
        Map<String, String> headers = new HashMap<>();
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
        return post(url, data, headers, null);
    }

    public String post(String url, List<Pair<String, String>> bodyParams, Map<String, String> headers, ReqContext reqContext) throws CommonHttpException {
        StringBuilder sb = new StringBuilder();
        try {
            if (bodyParams != null) {
                for (Pair<String, String> p : bodyParams) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(p.first, "UTF-8")).append('=').append(URLEncoder.encode(p.second == null ? "" : p.second, "UTF-8"));
                }
            }
        } catch (Exception e) {
            throw new CommonHttpException(0, e.toString());
        }
        Map<String, String> all = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        all.put("Content-Type", "application/x-www-form-urlencoded");
        return post(url, sb.toString().getBytes(), all, reqContext);
    }

    public String post(String url, byte[] data, Map<String, String> headers, ReqContext reqContext) throws CommonHttpException {
        try {
            return request("POST", url, data, headers, reqContext);
        } catch (CommonHttpException e) {
            throw e;
        } catch (Exception e) {
            throw new CommonHttpException(0, e.toString());
        }
    }

    private String request(String method, String url, byte[] data, Map<String, String> headers, ReqContext reqContext) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            if (reqContext != null && reqContext.timeout_connect > 0) {
                conn.setConnectTimeout(reqContext.timeout_connect);
            }
            if (reqContext != null && reqContext.timeout_read > 0) {
                conn.setReadTimeout(reqContext.timeout_read);
            }
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (data != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new CommonHttpException(code, conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                return bos.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
