package com.ss.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ss.android.push.daemon.PushService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocalMonitorServerTest {

    /**
     * Binding port 0 lets the system choose a free port, and the socket is closed on return so the
     * service can bind it; another process could still take the port in between.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static HttpURLConnection open(int port, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // The 3 s connect and read timeouts stop a server that never answers from hanging the
        // test.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        return connection;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Copies the body in 1 KB chunks until read returns -1 at end of stream, then decodes it
        // as UTF-8 in one go, so a multi-byte character split across two chunks still decodes
        // whole.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The push service starts the monitor server on the http_monitor_port setting; it answers
     * /status on this machine and stops with the service.
     */
    @Test
    public void pushServiceServesStatusOnTheSettingPort() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = freePort();
        // commit writes synchronously, so the port is already stored when the service's create
        // runs on the next line.
        app.getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE).edit()
                .putInt("http_monitor_port", port).commit();

        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();
        try {
            HttpURLConnection status = open(port, "/status");
            assertEquals(200, status.getResponseCode());
            JSONObject json = new JSONObject(read(status.getInputStream()));
            assertEquals(app.getPackageName(), json.getString("package"));
            assertEquals(port, json.getInt("port"));
            // Any path other than /status is expected to answer 404.
            assertEquals(404, open(port, "/other").getResponseCode());
        } finally {
            controller.destroy();
        }
        // After destroy, a connection attempt must throw an IOException such as a refused
        // connection; a response with any status code would leave refused false.
        boolean refused = false;
        try {
            open(port, "/status").getResponseCode();
        } catch (java.io.IOException e) {
            refused = true;
        }
        assertTrue(refused);
    }

    /** A push service created again after the first one stopped serves on the same port again. */
    @Test
    public void recreatedPushServiceServesAgain() throws Exception {
        int port = freePort();
        RuntimeEnvironment.getApplication().getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE).edit()
                .putInt("http_monitor_port", port).commit();
        // The first service is created and destroyed at once, so the second can only serve if the
        // first released the port.
        Robolectric.buildService(PushService.class).create().destroy();
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();
        try {
            assertEquals(200, open(port, "/status").getResponseCode());
        } finally {
            controller.destroy();
        }
    }
}
