/*
 * Runs the two start tasks in the order the app runs them, then sends one request through the
 * shared client to a JDK HttpServer on a free local port and records the User-Agent values it
 * received. The request sets its own User-Agent, so the assertions show that the client replaced
 * it rather than adding a second one.
 */
package com.norriren.meeting.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.http.LarkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP start: InitUserAgentTask builds the app's User-Agent, InitOkHttpTask sets up the shared
 * client, whose requests then carry exactly that one User-Agent (a caller's own is replaced).
 */
@RunWith(RobolectricTestRunner.class)
public class InitOkHttpTaskTest {

    @Test
    public void sharedClientSendsAppUserAgent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As NeoApplication.attachBaseContext does before any task runs.
        SpInit.init(context, () -> "", new SpConfig(1));
        // The User-Agent task runs before the client task, the order the client's User-Agent
        // depends on.
        new InitUserAgentTask().launch(context);
        new InitOkHttpTask().launch(context);
        OkHttpClient client = LarkHttpClient.getClient();
        assertNotNull(client);

        AtomicReference<List<String>> agents = new AtomicReference<>();
        // Port 0 lets the system choose a free port; it is read back from the server to build the
        // request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // get returns every value of the header, so a request carrying two User-Agents would
            // show up as a list of two.
            agents.set(exchange.getRequestHeaders().get("User-Agent"));
            // A length of -1 means no body; closing the exchange ends the response, so the call
            // can return.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Request request = new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/ping")
                    .header("User-Agent", "okhttp-default")
                    .build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals(200, response.code());
            }
        } finally {
            // Stopped in finally so the port is released even when the call or the assertion
            // fails.
            server.stop(0);
        }
        // Exactly one value must arrive, and it must be the app's agent starting with "Neo/", not
        // the "okhttp-default" the request set.
        assertEquals(1, agents.get().size());
        assertTrue(agents.get().get(0), agents.get().get(0).startsWith("Neo/"));
    }
}
