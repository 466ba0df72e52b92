package com.norriren.meeting.app;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server of this machine (JDK HttpServer) that a setting points at (@ClassRule: started before
 * the app, which reads the system property when it starts). It keeps each request as its uri and
 * body, and answers a path ending as the test says, any other with {"message":"success"}.
 */
public final class LocalRecorder extends ExternalResource {
    private final String property;
    private final String path;
    private final Map<String, Object> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** The property gets the server's base url followed by path. */
    public LocalRecorder(String property, String path) {
        this.property = property;
        this.path = path;
    }

    /** A text answer may name the server's base url as {base}. */
    public LocalRecorder answer(String pathEnd, Object body) {
        answers.put(pathEnd, body);
        return this;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Whether a request whose uri and body hold all the given texts arrived. */
    public boolean received(String... texts) {
        for (String request : requests) {
            boolean all = true;
            for (String text : texts) {
                all &= request.contains(text);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void before() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    body.write(buffer, 0, n);
                }
            }
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"message\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            for (Map.Entry<String, Object> entry : answers.entrySet()) {
                if (exchange.getRequestURI().getPath().endsWith(entry.getKey())) {
                    Object value = entry.getValue();
                    answer = value instanceof byte[] ? (byte[]) value
                            : value.toString().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(property, baseUrl() + path);
    }

    @Override
    protected void after() {
        System.clearProperty(property);
        server.stop(0);
    }
}
