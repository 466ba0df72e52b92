/*
 * Posts bodies over HttpURLConnection with 15-second connect and read timeouts. upload picks the
 * event or crash url from the body's first log type and compresses the JSON; uploadAlog packs
 * files into a zip beside the alog records, posts it with its owner in the query, then deletes it.
 * All network errors become a failed Response instead of an exception.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.IoUtil;
import com.bytedance.crash.util.LogPath;
import com.bytedance.crash.util.NpthLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends crash and event bodies (gzip JSON) and alog archives to the upload server, whose address
 * is npth's setting (this machine by default). A body counts as sent when the server answers 200
 * with a JSON whose "state" is 0 or missing.
 */
public class CrashUploadManager {
    private static final CrashUploadManager INSTANCE = new CrashUploadManager();

    public static CrashUploadManager getInstance() {
        return INSTANCE;
    }

    public boolean upload(JSONObject body) {
        if (body == null) {
            return false;
        }
        // A body with no "data" array goes to the crash url; otherwise the first item's log_type
        // decides: "java" goes to the crash url, while [{"log_type":"npth_event"}] goes to the
        // event url.
        String url = body.optJSONArray("data") != null && isEventBatch(body)
                ? NpthBus.getConfigManager().getEventUploadUrl()
                : NpthBus.getConfigManager().getJavaCrashUploadUrl();
        Request request = new Request.Builder().setUrl(url).setData(gzip(body.toString().getBytes())).build();
        return post(request, "application/json; charset=utf-8", true).hasSuccessState();
    }

    public boolean uploadAlog(String deviceId, String aid, String processName, List<String> files) {
        try {
            // Names carry the millisecond clock, so each call writes a new zip.
            String name = LogPath.createAlogUploadName();
            String zip = FileUtils.saveAlogUploadFile(LogPath.getAlogCrashDir(NpthBus.getContext()), name, aid, deviceId, processName, files);
            byte[] data = readAll(new File(zip));
            // Each query value is URL-encoded; a null value is sent as the text "null".
            String url = NpthBus.getConfigManager().getAlogUploadUrl() + "?aid=" + URLEncoder.encode(String.valueOf(aid), "UTF-8")
                    + "&device_id=" + URLEncoder.encode(String.valueOf(deviceId), "UTF-8")
                    + "&process_name=" + URLEncoder.encode(String.valueOf(processName), "UTF-8");
            boolean ok = post(new Request.Builder().setUrl(url).setData(data).build(), "application/zip", false).hasSuccessState();
            // The zip is deleted whether the server accepted it or not; the alog files it packed
            // stay in place.
            FileUtils.deleteFile(zip);
            return ok;
        } catch (Throwable t) {
            NpthLog.logError(t);
            return false;
        }
    }

    private static boolean isEventBatch(JSONObject body) {
        // An empty data array gives no first object, so type is "" and the body counts as an event
        // batch.
        JSONObject first = body.optJSONArray("data").optJSONObject(0);
        String type = first == null ? "" : first.optString("log_type");
        return !"java".equals(type) && !"launch".equals(type) && !"native".equals(type) && !"anr".equals(type);
    }

    Response post(Request request, String contentType, boolean gzip) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            if (gzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = conn.getOutputStream();
            try {
                // The output stream is closed before getResponseCode, which sends the request and
                // waits for the answer.
                out.write(request.getData());
            } finally {
                IoUtil.closeQuietly(out);
            }
            int code = conn.getResponseCode();
            // A non-200 answer returns its status code without reading the body.
            if (code != HttpURLConnection.HTTP_OK) {
                return new Response(code, "http " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                String text = new String(readStream(in), "UTF-8");
                // An empty 200 body becomes an empty JSON object instead of a parse error.
                return new Response(0, text.isEmpty() ? new JSONObject() : new JSONObject(text));
            } finally {
                IoUtil.closeQuietly(in);
            }
        } catch (Throwable t) {
            NpthLog.logError(t);
            // Any failure, such as a timeout or a body that is not JSON, returns code -1 carrying
            // the throwable.
            return new Response(-1, t);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Compresses in memory through ZipWithZipOutputStream; if that throws, the raw bytes are
     * returned.
     */
    private static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ZipWithZipOutputStream out = new ZipWithZipOutputStream(bos);
            out.write(data);
            out.finishStream();
            out.closeStream();
            return bos.toByteArray();
        } catch (Exception e) {
            return data;
        }
    }

    private static byte[] readAll(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            return readStream(in);
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    /**
     * Reads to end of stream in 4 KB chunks, holding the whole body in memory.
     */
    private static byte[] readStream(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
