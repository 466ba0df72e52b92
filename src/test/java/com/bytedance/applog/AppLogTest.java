package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.UriConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The event log from its start: the device registers with the log server, then fetches the A/B
 * config under the id the server gave, and the config's observers hear of it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    body.write(buffer, 0, n);
                }
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            String answer;
            if (path.endsWith("/device_register/")) {
                answer = "{\"device_id\":\"6001\",\"install_id\":\"7001\"}";
            } else if (path.endsWith("/abtest_config/")) {
                answer = "{\"message\":\"success\",\"data\":{\"configs\":{\"vc_new_grid\":{\"val\":true}},\"versions\":\"88\"}}";
            } else {
                answer = "{\"message\":\"success\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Api.setUriConfig(new UriConfig("http://localhost:" + server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startRegistersTheDeviceThenFetchesTheAbConfigUnderItsId() throws Exception {
        final BlockingQueue<Object[]> updates = new LinkedBlockingQueue<>();
        AppLog.IAbConfigObserver observer = (changed, config, versions) -> updates.add(new Object[]{changed, config, versions});
        AppLog.addAbConfigObserver(observer);
        try {
            AppLog.init(RuntimeEnvironment.getApplication(), "1234", "local_test", 0);
            Object[] update = updates.poll(20, TimeUnit.SECONDS);
            assertNotNull(update);
            assertTrue((Boolean) update[0]);
            assertEquals("88", update[2]);
            assertEquals("6001", AppLog.o());
            assertTrue(((org.json.JSONObject) update[1]).getJSONObject("vc_new_grid").getBoolean("val"));
            // the observers hear first; the config is kept right after
            for (int i = 0; i < 50 && AppLog.getAbConfig() == null; i++) {
                Thread.sleep(100);
            }
            assertEquals("88", AppLog.getAbVersions());
            String abRequest = null;
            for (String request : requests) {
                if (request.contains("/abtest_config/")) {
                    abRequest = request;
                }
            }
            assertNotNull(abRequest);
            assertTrue(abRequest, abRequest.contains("device_id=6001") && abRequest.contains("aid=1234"));
        } finally {
            AppLog.removeAbConfigObserver(observer);
        }
    }
}
