package com.ss.lark.passportserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the passport (sign-in) HTTP service, on localhost only, for tests and local runs.
 * It keeps a little state in memory: registered contacts and the sessions it handed out. It answers
 * {code, message, data} as the v3 calls read it, and the flat v1 bodies. Base URL: getBaseUrl().
 *
 * POST /suite/passport/v3/login_type  {contact}  -> next step verify_pwd (known contact) or code 4201
 * POST /suite/passport/v3/config                 -> a config section per region
 * POST /suite/passport/v2/login/type/ {contact}  -> next_step verify_code, suite_session_key
 * POST /suite/passport/logout/app/    header Suite-Session-Key -> 0 for a session it knows, else 401
 */
public class PassportStandInServer {
    private final HttpServer mServer;
    private final Map<String, String> mContacts = new ConcurrentHashMap<>();
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();
    private volatile String mLastPath;

    public PassportStandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Makes a contact known, as if it had registered. */
    public void addContact(String contact, String userId) {
        mContacts.put(contact, userId);
    }

    /** Hands out a session for a user, as a finished sign-in would. */
    public String newSession(String userId) {
        String session = UUID.randomUUID().toString();
        mSessions.put(session, userId);
        return session;
    }

    public boolean hasSession(String session) {
        return mSessions.containsKey(session);
    }

    public String getLastPath() {
        return mLastPath;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        mLastPath = path;
        JSONObject body = readBody(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        int status = 200;
        switch (path) {
            case "/suite/passport/v3/login_type": {
                String contact = body.getString("contact");
                if (contact != null && mContacts.containsKey(contact)) {
                    JSONObject data = new JSONObject();
                    data.put("next_step", "verify_pwd");
                    answer.put("code", 0);
                    answer.put("data", data);
                } else {
                    answer.put("code", 4201);
                    answer.put("message", "contact not registered");
                }
                break;
            }
            case "/suite/passport/v2/login/type/": {
                String contact = body.getString("contact");
                String userId = contact == null ? null : mContacts.get(contact);
                answer.put("code", 0);
                answer.put("next_step", "verify_code");
                answer.put("is_new_account", userId == null);
                answer.put("suite_session_key", newSession(userId == null ? "" : userId));
                break;
            }
            case "/suite/passport/v3/config": {
                JSONObject section = new JSONObject();
                section.put("default_country", "+86");
                JSONObject data = new JSONObject();
                data.put("feishu", section);
                data.put("lark", section);
                answer.put("code", 0);
                answer.put("data", data);
                break;
            }
            case "/suite/passport/logout/app/": {
                String session = exchange.getRequestHeaders().getFirst("Suite-Session-Key");
                if (session != null && mSessions.remove(session) != null) {
                    answer.put("code", 0);
                    answer.put("message", "success");
                } else {
                    status = 401;
                    answer.put("code", 401);
                    answer.put("message", "session expired");
                }
                break;
            }
            default:
                status = 404;
                answer.put("code", 404);
                answer.put("message", "unknown path " + path);
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
