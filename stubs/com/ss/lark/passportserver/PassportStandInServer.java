package com.ss.lark.passportserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * Stand-in for the passport (sign-in) HTTP service, on localhost only, for tests and local runs.
 * It keeps a little state in memory: registered contacts and the sessions it handed out. It answers
 * {code, message, data} as the v3 calls read it, and the flat v1 bodies. Base URL: getBaseUrl().
 *
 * POST /suite/passport/v3/login_type  {contact}  -> next step verify_pwd (known contact) or code 4201;
 *      the answer's X-Passport-Token header names the sign-in flow of that contact
 * Refusals of the v3 steps below come as HTTP 400 with {code, message}, as the SDK's response filter reads them.
 * POST /suite/passport/v3/apply_code   header X-Passport-Token -> makes a 6-digit code for the flow
 *      (what an SMS would carry; getLastCode(contact) reads it)
 * POST /suite/passport/v3/verify_code  {code} + token -> next step user_list with the contact's user,
 *      or code 4301 for a wrong code
 * POST /suite/passport/v3/app          {user_id} + token -> the user, a new session (also in the
 *      Suite-Session-Key header) and its logout token
 * POST /suite/passport/v3/config                 -> a config section per region (feishu, lark)
 * POST /suite/passport/v2/login/type/ {contact}  -> next_step verify_code, suite_session_key
 * POST /suite/passport/qrlogin/{check|confirm|cancel}/ {token} -> {success, code, message}: a token shown
 *      by a desktop (addQrLoginToken) can be checked, then confirmed or cancelled once; others fail
 * POST /suite/passport/logout/app/    header Suite-Session-Key -> 0 for a session it knows, else 401
 * GET  /suite/passport/v2/cp/list/?support_types=1&support_types=2  header Suite-Session-Key -> {code, cps}: the
 *      contacts registered to the session's user, of the types asked for: a mail (type 2, contact) or a phone
 *      (type 1, registered as "+<country code> <number>": country_code, mobile); 401 for an unknown session
 * GET  /suite/passport/config/             -> the app's global config, the keys set by setGlobalConfig
 */
public class PassportStandInServer {
    private final HttpServer mServer;
    private final Map<String, String> mContacts = new ConcurrentHashMap<>();
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();
    /** flow token -> contact, from login_type */
    private final Map<String, String> mFlows = new ConcurrentHashMap<>();
    /** contact -> the code last applied for */
    private final Map<String, String> mCodes = new ConcurrentHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    /** QR-login token -> "new", "checked", "confirmed" or "cancelled" */
    private final Map<String, String> mQrTokens = new ConcurrentHashMap<>();
    /** the app's global config (AppGlobalRequest) */
    private final Map<String, Object> mGlobalConfig = new ConcurrentHashMap<>();
    private volatile String mLastPath;
    private volatile BiConsumer<String, String> mSessionListener;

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
        return "http://localhost:" + mServer.getAddress().getPort();
    }

    /** Makes a contact known, as if it had registered. */
    public void addContact(String contact, String userId) {
        mContacts.put(contact, userId);
    }

    /** Hands out a session for a user, as a finished sign-in would. */
    public String newSession(String userId) {
        String session = UUID.randomUUID().toString();
        mSessions.put(session, userId);
        BiConsumer<String, String> listener = mSessionListener;
        if (listener != null) {
            listener.accept(session, userId);
        }
        return session;
    }

    /** Told (session, user id) of each session handed out, as the services that trust it would be. */
    public void setSessionListener(BiConsumer<String, String> listener) {
        mSessionListener = listener;
    }

    public boolean hasSession(String session) {
        return mSessions.containsKey(session);
    }

    public String getLastPath() {
        return mLastPath;
    }

    /** A key of the app's global config, as the server's config would hold it. */
    public void setGlobalConfig(String key, Object value) {
        mGlobalConfig.put(key, value);
    }

    /** A desktop shows a QR-login code with this token. */
    public void addQrLoginToken(String token) {
        mQrTokens.put(token, "new");
    }

    /** State of a QR-login token: new, checked, confirmed, cancelled; null when unknown. */
    public String getQrLoginState(String token) {
        return mQrTokens.get(token);
    }

    /** The verification code last applied for by the contact, as the SMS or mail would bring it. */
    public String getLastCode(String contact) {
        return mCodes.get(contact);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        mLastPath = path;
        JSONObject body = readBody(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        int status = 200;
        String flowContact = flowContact(exchange);
        switch (path) {
            case "/suite/passport/v3/login_type": {
                String contact = body.getString("contact");
                if (contact != null && mContacts.containsKey(contact)) {
                    String token = UUID.randomUUID().toString();
                    mFlows.put(token, contact);
                    exchange.getResponseHeaders().add("X-Passport-Token", token);
                    JSONObject way = new JSONObject();
                    way.put("contact", contact);
                    JSONObject stepInfo = new JSONObject();
                    stepInfo.put("verify_pwd", way);
                    stepInfo.put("verify_code", way);
                    stepInfo.put("enable_change", true);
                    JSONObject data = new JSONObject();
                    data.put("next_step", "verify_pwd");
                    data.put("step_info", stepInfo);
                    answer.put("code", 0);
                    answer.put("data", data);
                } else {
                    answer.put("code", 4201);
                    answer.put("message", "contact not registered");
                }
                break;
            }
            case "/suite/passport/v3/apply_code": {
                if (flowContact == null) {
                    status = 400;
                    answer.put("code", 4401);
                    answer.put("message", "no sign-in flow");
                    break;
                }
                mCodes.put(flowContact, String.format("%06d", mRandom.nextInt(1000000)));
                answer.put("code", 0);
                answer.put("data", new JSONObject());
                break;
            }
            case "/suite/passport/v3/verify_code": {
                String code = body.getString("code");
                if (flowContact == null || code == null || !code.equals(mCodes.get(flowContact))) {
                    status = 400;
                    answer.put("code", 4301);
                    answer.put("message", "wrong verification code");
                    break;
                }
                mCodes.remove(flowContact);
                JSONArray users = new JSONArray();
                users.add(user(mContacts.get(flowContact), flowContact));
                JSONObject group = new JSONObject();
                group.put("user_list", users);
                JSONObject stepInfo = new JSONObject();
                stepInfo.put("user_list", group);
                stepInfo.put("current_env", "");
                JSONObject data = new JSONObject();
                data.put("next_step", "user_list");
                data.put("step_info", stepInfo);
                answer.put("code", 0);
                answer.put("data", data);
                break;
            }
            case "/suite/passport/v3/app": {
                String userId = body.getString("user_id");
                if (flowContact == null || userId == null || !userId.equals(mContacts.get(flowContact))) {
                    status = 400;
                    answer.put("code", 4401);
                    answer.put("message", "user not in this sign-in flow");
                    break;
                }
                String session = newSession(userId);
                exchange.getResponseHeaders().add("Suite-Session-Key", session);
                JSONObject sessionInfo = new JSONObject();
                sessionInfo.put("name", "session");
                sessionInfo.put("value", session);
                JSONObject sessions = new JSONObject();
                sessions.put("session", sessionInfo);
                JSONObject data = new JSONObject();
                data.put("user", user(userId, flowContact));
                data.put("suite_session_keys", sessions);
                data.put("logout_token", UUID.randomUUID().toString());
                data.put("device_login_id", "1");
                data.put("current_env", "");
                answer.put("code", 0);
                answer.put("data", data);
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
                JSONObject feishu = new JSONObject();
                feishu.put("default_region_code", "+86");
                feishu.put("top_region_code", "+86,+852,+853");
                feishu.put("enable_region_code_change", true);
                feishu.put("enable_mobile_register", true);
                JSONObject lark = new JSONObject();
                lark.put("default_region_code", "+1");
                lark.put("top_region_code", "+1,+44,+65");
                lark.put("enable_region_code_change", true);
                lark.put("enable_email_register", true);
                JSONObject data = new JSONObject();
                data.put("feishu", feishu);
                data.put("lark", lark);
                answer.put("code", 0);
                answer.put("data", data);
                break;
            }
            case "/suite/passport/qrlogin/check/":
            case "/suite/passport/qrlogin/confirm/":
            case "/suite/passport/qrlogin/cancel/": {
                String token = body.getString("token");
                String state = token == null ? null : mQrTokens.get(token);
                String action = path.substring("/suite/passport/qrlogin/".length(), path.length() - 1);
                boolean allowed = state != null && ("check".equals(action) ? "new".equals(state)
                        : "new".equals(state) || "checked".equals(state));
                if (allowed) {
                    mQrTokens.put(token, "check".equals(action) ? "checked"
                            : "confirm".equals(action) ? "confirmed" : "cancelled");
                    answer.put("success", true);
                    answer.put("code", 0);
                    answer.put("message", "success");
                } else {
                    answer.put("success", false);
                    answer.put("code", state == null ? 4404 : 4409);
                    answer.put("message", state == null ? "unknown qr token" : "qr token already " + state);
                }
                break;
            }
            case "/suite/passport/config/": {
                answer.putAll(mGlobalConfig);
                break;
            }
            case "/suite/passport/v2/cp/list/": {
                String userId = mSessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("Suite-Session-Key")));
                if (userId == null) {
                    status = 401;
                    answer.put("code", 401);
                    answer.put("message", "session expired");
                    break;
                }
                java.util.List<String> types = java.util.Arrays.asList(String.valueOf(exchange.getRequestURI().getQuery()).split("&"));
                JSONArray cps = new JSONArray();
                for (Map.Entry<String, String> entry : mContacts.entrySet()) {
                    String contact = entry.getKey();
                    int type = contact.contains("@") ? 2 : 1;
                    if (!userId.equals(entry.getValue()) || !types.contains("support_types=" + type)) {
                        continue;
                    }
                    JSONObject cp = new JSONObject();
                    cp.put("type", type);
                    if (type == 2) {
                        cp.put("contact", contact);
                    } else {
                        int space = contact.indexOf(' ');
                        cp.put("country_code", contact.startsWith("+") && space > 0 ? contact.substring(1, space) : "");
                        cp.put("mobile", contact.substring(space + 1));
                    }
                    cps.add(cp);
                }
                answer.put("code", 0);
                answer.put("cps", cps);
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

    private String flowContact(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-Passport-Token");
        return token == null ? null : mFlows.get(token);
    }

    private static JSONObject user(String userId, String contact) {
        JSONObject tenant = new JSONObject();
        tenant.put("tenant_id", "t-" + userId);
        tenant.put("name", contact);
        tenant.put("tenant_domain", "team-" + userId);
        JSONObject user = new JSONObject();
        user.put("user_id", userId);
        user.put("name", contact);
        // no avatar set yet
        user.put("avatar_key", "");
        user.put("user_env", "");
        user.put("user_status", 0);
        user.put("tenant", tenant);
        return user;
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
