/*
 * Exercises the app-wide OkHttp client against a small HTTP server on the loopback address. serve
 * starts a daemon thread that accepts connections one at a time and records each request head. It
 * aborts the first connections, as many as resets, by closing them with zero linger. Every later
 * connection gets a 200 answer with body ok and a numbered sid cookie. The test expects the first
 * request to succeed after two resets and the second request to send the cookie from the third
 * connection. It then checks the stored cookie, and that clearSession empties the store.
 */
package com.ss.android.lark.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.lark.LarkTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/** The app's HTTP client (InitOkHttpTask): retries after a reset connection, keeps and clears cookies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LarkTestApp.class)
public class LarkHttpClientTest {

    /** A server on localhost that resets the first connections, then answers with a cookie. */
    private static ServerSocket serve(int resets, List<String> requests) throws Exception {
        // Port 0 picks a free port, and the backlog of 10 leaves room for the retried connections.
        ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try {
                // i counts accepted connections and also numbers the cookie. So the connection
                // with i = 2 sets sid=s-2, and the one with i = 3 sets sid=s-3.
                for (int i = 0; !server.isClosed(); i++) {
                    try (Socket socket = server.accept()) {
                        requests.add(readHead(socket.getInputStream()));
                        if (i < resets) {
                            // Turning linger on with a timeout of 0 makes the try-with-resources
                            // close send a TCP reset instead of a normal close. The client sees
                            // this as a reset connection.
                            socket.setSoLinger(true, 0);
                            continue;
                        }
                        OutputStream out = socket.getOutputStream();
                        // Content-Length 2 lets the client read exactly ok. Connection: close
                        // means the next request needs a fresh connection, which the counter then
                        // numbers.
                        out.write(("HTTP/1.1 200 OK\r\nSet-Cookie: sid=s-" + i + "; Path=/; Max-Age=3600\r\n"
                                + "Content-Length: 2\r\nConnection: close\r\n\r\nok").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        // As a daemon, the accept loop cannot keep the JVM alive. Closing the server makes accept
        // throw, which ends the loop through the catch.
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private static String readHead(InputStream in) throws Exception {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            // Bytes are read one at a time until the blank line that ends the headers, so no body
            // byte is consumed. At end of stream, whatever was read is returned.
            if (head.toString("UTF-8").endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString("UTF-8");
    }

    @Test
    public void resetConnectionIsRetriedAndCookiesAreKeptThenCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The client is built by the app's start task, so the test waits until getClient returns
        // one.
        assertTrue(LarkTestApp.waitFor(() -> LarkHttpClient.getClient() != null));
        List<String> requests = new CopyOnWriteArrayList<>();
        // With two resets, the connections with i = 0 and i = 1 are dropped, and the one with i =
        // 2 answers.
        ServerSocket server = serve(2, requests);
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/ping";
        try {
            try (Response response = LarkHttpClient.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("ok", response.body().string());
            }
            // Three recorded heads mean the client sent the same request twice more after the two
            // resets.
            assertEquals(3, requests.size());
            try (Response response = LarkHttpClient.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
            }
            // The fourth head must carry the cookie set by the connection with i = 2. The head
            // text doubles as the failure message.
            assertTrue(requests.get(3), requests.get(3).contains("Cookie: sid=s-2"));
        } finally {
            server.close();
        }
        // the cookie is kept in the app's preferences, and a cleared session drops it
        assertEquals("s-3", new LarkSharedPrefsCookiePersistor(context).loadAll().get(0).value());
        HttpClient.clearSession(context);
        assertTrue(new LarkSharedPrefsCookiePersistor(context).loadAll().isEmpty());
    }
}
