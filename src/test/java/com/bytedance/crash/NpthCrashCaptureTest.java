/*
 * Exercises crash capture from recording through upload. setUp starts an in-process HTTP server on
 * a free port, initializes Npth with fixed common params, and points the upload host at that
 * server. The server parses each request body as JSON, gunzipping it first when the request
 * declares gzip, and adds it to the shared received list, which a test then searches for its own
 * crash. Each test records a crash with Npth.recordJavaCrash, looks at the file that call returns,
 * and then runs CrashFileCollector.collectCrashFiles to upload. It then checks whether the file
 * was removed or kept.
 */
package com.bytedance.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.crash.runtime.CrashFileCollector;
import com.bytedance.crash.util.LogPath;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NpthCrashCaptureTest {
    /**
     * A new server is created for each test and stopped in tearDown, so tests never share a port
     * or a handler.
     */
    private HttpServer server;
    /**
     * The server's handler thread adds to this list while the test thread reads it, so both sides
     * synchronize on the list itself.
     */
    private final List<JSONObject> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // upload host is set below; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The body is decompressed only when the client declares gzip; parsing compressed
            // bytes as UTF-8 text would fail.
            InputStream in = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, so the body is copied in chunks of up to 4096
            // bytes until then.
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            // A body that is not valid JSON is dropped silently: it never reaches received, but
            // the request still gets the 200 reply.
            try {
                synchronized (received) {
                    received.add(new JSONObject(bos.toString("UTF-8")));
                }
            } catch (Exception ignored) {
            }
            // Every request is answered 200 with a body whose state is 0, and the first test
            // expects that answer to end with the crash file deleted.
            byte[] ok = "{\"state\":0}".getBytes();
            // The length given here must match the bytes written next, so the client can read the
            // full reply.
            exchange.sendResponseHeaders(200, ok.length);
            OutputStream out = exchange.getResponseBody();
            out.write(ok);
            out.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The params given here are what the first test later finds in the upload header, aid 1234
        // and device_id device-1.
        Npth.init(app, new ICommonParams() {
            public Map<String, Object> getCommonParams() {
                Map<String, Object> map = new HashMap<>();
                map.put("aid", "1234");
                map.put("channel", "local_test");
                return map;
            }

            public String getDeviceId() {
                return "device-1";
            }

            public long getUserId() {
                return 7L;
            }
        });
        // Uploads from every test go to this server unless a test overrides the host, as
        // crashFileKeptWhenUploadFails does.
        NpthBus.getConfigManager().setUploadHost("http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // A java crash is written to disk with its user data and callbacks run; the next launch scan
    // uploads it with the common params and removes the file.
    @Test
    public void javaCrashIsWrittenThenUploadedOnNextScan() throws Exception {
        final List<String> seen = new ArrayList<>();
        // The callback is registered for JAVA crashes only and records the type name with the
        // path, so one call yields "java:" followed by the path.
        Npth.addCrashCallback((type, path, thread) -> seen.add(type.getName() + ":" + path), CrashType.JAVA);
        // User data is attached for all crash types and appears under the crash JSON's custom
        // object, for example meeting_id m-42.
        Npth.addAttachUserData(type -> {
            Map<String, String> m = new HashMap<>();
            m.put("meeting_id", "m-42");
            return m;
        }, CrashType.ALL);

        // The call returns the written file's path, and the assertions right after it show that
        // callbacks have already run by then.
        String path = Npth.recordJavaCrash(Thread.currentThread(), new IllegalStateException("boom"));

        assertNotNull(path);
        assertEquals(1, seen.size());
        assertEquals("java:" + path, seen.get(0));
        // The crash file is one UTF-8 JSON object whose data field holds the throwable text and
        // whose crash_id identifies it in the upload.
        JSONObject crash = new JSONObject(new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8"));
        assertTrue(crash.getString("data").contains("IllegalStateException: boom"));
        assertEquals("m-42", crash.getJSONObject("custom").getString("meeting_id"));

        // This runs the scan that is normally done on the next launch; the assertions follow at
        // once, so the upload has finished when the call returns.
        CrashFileCollector.getInstance().collectCrashFiles();

        assertFalse(new File(path).exists());
        JSONObject upload = null;
        synchronized (received) {
            // received can hold bodies for other crashes, so the test picks the body whose first
            // data entry carries this crash_id; optString keeps a body without that key from
            // throwing.
            for (JSONObject body : received) {
                if (crash.getString("crash_id").equals(body.getJSONArray("data").getJSONObject(0).optString("crash_id"))) {
                    upload = body;
                }
            }
        }
        assertNotNull(upload);
        assertEquals("1234", upload.getJSONObject("header").getString("aid"));
        assertEquals("device-1", upload.getJSONObject("header").getString("device_id"));
        assertEquals(crash.getString("crash_id"), upload.getJSONArray("data").getJSONObject(0).getString("crash_id"));
    }

    // A crash filter that refuses the crash leaves no file and calls no callback.
    @Test
    public void filteredCrashIsNotRecorded() {
        // The filter returns false, meaning refuse, only for IllegalArgumentException and accepts
        // anything else.
        Npth.setCrashFilter((throwable, thread) -> !(throwable instanceof IllegalArgumentException));
        try {
            assertNull(Npth.recordJavaCrash(Thread.currentThread(), new IllegalArgumentException("ignored")));
            // listFiles returns null when the folder does not exist, and that case counts as zero
            // files.
            File[] files = LogPath.getJavaCrashDir(RuntimeEnvironment.getApplication()).listFiles();
            assertEquals(0, files == null ? 0 : files.length);
        } finally {
            // Npth's filter is static state, so it is reset in finally to keep the refusing filter
            // from reaching other tests.
            Npth.setCrashFilter(null);
        }
    }

    // When the server refuses the upload the crash file stays for the next scan.
    @Test
    public void crashFileKeptWhenUploadFails() throws Exception {
        // Port 1 on localhost is used so the upload fails, and the collector must then leave the
        // crash file in place for a later scan.
        NpthBus.getConfigManager().setUploadHost("http://localhost:1");
        String path = Npth.recordJavaCrash(Thread.currentThread(), new RuntimeException("offline"));
        CrashFileCollector.getInstance().collectCrashFiles();
        assertTrue(new File(path).exists());
    }
}
