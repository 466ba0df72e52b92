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
 * Contacts are kept as the app sends them (spaces dropped): a mail, or a phone "+<country code><number>".
 * POST /suite/passport/v3/login_type  {contact}  -> next step verify_pwd (a known contact with a password,
 *      which may change to a code), verify_code (a known contact without one) or code 4201;
 *      the answer's X-Passport-Token header names the sign-in flow of that contact
 * POST /suite/passport/v3/verify_pwd   {password} + token -> next step user_list, as verify_code does,
 *      or code 4302 for a wrong password
 * A forgotten password: verify_code with source_type 3 answers set_pwd; POST /suite/passport/v3/set_pwd
 *      {password} + token (of a flow whose code was verified) keeps the new password, next step user_list
 * Refusals of the v3 steps below come as HTTP 400 with {code, message}, as the SDK's response filter reads them.
 * POST /suite/passport/v3/apply_code   header X-Passport-Token -> makes a 6-digit code for the flow
 *      (what an SMS would carry; getLastCode(contact) reads it)
 * POST /suite/passport/v3/verify_code  {code} + token -> next step user_list with the contact's user,
 *      or code 4301 for a wrong code
 * POST /suite/passport/v3/app          {user_id} + token -> the user, a new session (also in the
 *      Suite-Session-Key header) and its logout token
 * Registration (each step names the flow by its token, as above):
 * POST /suite/passport/v3/register_type {contact}  -> next step verify_code (apply_code and verify_code as
 *      above); the right code answers dispatch_next for a new contact: create a team (tenant_create) or join one
 *      by its code (join_tenant, join_tenant_code), and choose_or_create for a known one: enter as its user or
 *      create a team
 * POST /suite/passport/v3/create {user_name, tenant_name} -> a new user in a new team (its 8-letter code:
 *      getTeamCode), next step user_list with that user
 * GET  /suite/passport/v3/team_code_confirm?team_code= (or qr_url=, a scanned link ending with the code)
 *      -> {title, content} of the team, or code 4402
 * POST /suite/passport/v3/team_code_join {team_code or qr_url} -> next step set_name for that team
 * POST /suite/passport/v3/set_name {name, tenant_id} -> a new user in that team, next step user_list
 * POST /suite/passport/v3/config                 -> a config section per region (feishu, lark)
 * POST /suite/passport/v2/login/type/ {contact}  -> next_step verify_code, suite_session_key
 * POST /suite/passport/qrlogin/{check|confirm|cancel}/ {token} -> {success, code, message}: a token shown
 *      by a desktop (addQrLoginToken) can be checked, then confirmed or cancelled once; others fail
 * POST /suite/passport/logout/app/    header Suite-Session-Key -> 0 for a session it knows, else 401
 * GET  /suite/passport/v2/cp/list/?support_types=1&support_types=2  header Suite-Session-Key -> {code, cps}: the
 *      contacts registered to the session's user, of the types asked for: a mail (type 2, contact) or a phone
 *      (type 1: country_code, the one of the config's region codes the phone starts with, and mobile);
 *      401 for an unknown session
 * GET  /suite/passport/config/             -> the app's global config, the keys set by setGlobalConfig
 */
public class PassportStandInServer {
    /** The region codes that the config offers (a phone starts with one of them). */
    private static final String REGION_CODES = "+86,+852,+853,+1,+44,+65";
    private static final String TEAM_CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final HttpServer mServer;
    private final Map<String, String> mContacts = new ConcurrentHashMap<>();
    /** flow token -> the team a registering contact joins */
    private final Map<String, String> mJoining = new ConcurrentHashMap<>();
    /** user id -> name, tenant id -> name, team code -> tenant id, user id -> tenant id */
    private final Map<String, String> mNames = new ConcurrentHashMap<>();
    private final Map<String, String> mTeams = new ConcurrentHashMap<>();
    private final Map<String, String> mTeamCodes = new ConcurrentHashMap<>();
    private final Map<String, String> mUserTeams = new ConcurrentHashMap<>();
    /** flow tokens whose code was verified for a password reset */
    private final java.util.Set<String> mResetting = ConcurrentHashMap.newKeySet();
    /** flow tokens of registrations */
    private final java.util.Set<String> mRegistering = ConcurrentHashMap.newKeySet();
    private volatile java.util.function.BinaryOperator<String> mUserFactory = (name, contact) -> UUID.randomUUID().toString();
    /** contact -> password */
    private final Map<String, String> mPasswords = new ConcurrentHashMap<>();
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
        mContacts.put(contact.replace(" ", ""), userId);
    }

    /** Makes a contact known with the password it signs in with. */
    public void addContact(String contact, String userId, String password) {
        addContact(contact, userId);
        mPasswords.put(contact.replace(" ", ""), password);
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

    /** Makes the id of a user who registers (name, contact), as the services that trust it would know them. */
    public void setUserFactory(java.util.function.BinaryOperator<String> factory) {
        mUserFactory = factory;
    }

    /** The code others join the team of this name by (the creator shares it). */
    public String getTeamCode(String teamName) {
        for (Map.Entry<String, String> entry : mTeamCodes.entrySet()) {
            if (teamName.equals(mTeams.get(entry.getValue()))) {
                return entry.getKey();
            }
        }
        return null;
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
        return mCodes.get(contact.replace(" ", ""));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        mLastPath = path;
        JSONObject body = readBody(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        int status = 200;
        String flowContact = flowContact(exchange);
        String flow = exchange.getRequestHeaders().getFirst("X-Passport-Token");
        switch (path) {
            case "/suite/passport/v3/register_type": {
                String contact = String.valueOf(body.getString("contact")).replace(" ", "");
                String token = UUID.randomUUID().toString();
                mFlows.put(token, contact);
                mRegistering.add(token);
                exchange.getResponseHeaders().add("X-Passport-Token", token);
                JSONObject way = new JSONObject();
                way.put("contact", contact);
                JSONObject stepInfo = new JSONObject();
                stepInfo.put("verify_code", way);
                answer.put("code", 0);
                answer.put("data", step("verify_code", stepInfo));
                break;
            }
            case "/suite/passport/v3/create":
            case "/suite/passport/v3/set_name": {
                boolean create = path.endsWith("create");
                String name = body.getString(create ? "user_name" : "name");
                String tenantId = create ? "t-" + UUID.randomUUID() : mJoining.get(String.valueOf(flow));
                if (flowContact == null || !mRegistering.contains(flow) || tenantId == null || name == null || name.trim().isEmpty()) {
                    status = 400;
                    answer.put("code", 4401);
                    answer.put("message", "no registration to finish");
                    break;
                }
                if (create) {
                    mTeams.put(tenantId, String.valueOf(body.getString("tenant_name")));
                    String code;
                    do {
                        StringBuilder letters = new StringBuilder();
                        for (int i = 0; i < 8; i++) {
                            letters.append(TEAM_CODE_LETTERS.charAt(mRandom.nextInt(TEAM_CODE_LETTERS.length())));
                        }
                        code = letters.toString();
                    } while (mTeamCodes.containsKey(code));
                    mTeamCodes.put(code, tenantId);
                }
                String userId = mUserFactory.apply(name.trim(), flowContact);
                mNames.put(userId, name.trim());
                mUserTeams.put(userId, tenantId);
                mContacts.put(flowContact, userId);
                mRegistering.remove(flow);
                answer.put("code", 0);
                answer.put("data", userList(userId, flowContact));
                break;
            }
            case "/suite/passport/v3/team_code_confirm":
            case "/suite/passport/v3/team_code_join": {
                String query = String.valueOf(exchange.getRequestURI().getQuery());
                String code = path.endsWith("join") ? body.getString("team_code")
                        : query.contains("team_code=") ? query.replaceAll(".*team_code=([^&]*).*", "$1") : null;
                // A scanned team QR code (qr_url) ends with the team's code.
                String qrUrl = path.endsWith("join") ? body.getString("qr_url") : query.contains("qr_url=") ? query.replaceAll(".*qr_url=([^&]*).*", "$1") : null;
                if ((code == null || code.isEmpty()) && qrUrl != null && qrUrl.length() >= 8) {
                    code = qrUrl.substring(qrUrl.length() - 8);
                }
                String tenantId = code == null ? null : mTeamCodes.get(code.toUpperCase(java.util.Locale.ROOT));
                if (tenantId == null || !mRegistering.contains(String.valueOf(flow))) {
                    answer.put("code", 4402);
                    answer.put("message", "no team has this code");
                    break;
                }
                JSONObject data = new JSONObject();
                if (path.endsWith("confirm")) {
                    data.put("title", "Join team");
                    data.put("content", "Join " + mTeams.get(tenantId) + "?");
                } else {
                    mJoining.put(flow, tenantId);
                    JSONObject stepInfo = new JSONObject();
                    stepInfo.put("title", "Your name");
                    stepInfo.put("subtitle", "The name people in " + mTeams.get(tenantId) + " see");
                    stepInfo.put("tenant_id", tenantId);
                    data = step("set_name", stepInfo);
                }
                answer.put("code", 0);
                answer.put("data", data);
                break;
            }
            case "/suite/passport/v3/login_type": {
                String contact = body.getString("contact");
                if (contact != null && mContacts.containsKey(contact)) {
                    String token = UUID.randomUUID().toString();
                    mFlows.put(token, contact);
                    exchange.getResponseHeaders().add("X-Passport-Token", token);
                    JSONObject way = new JSONObject();
                    way.put("contact", contact);
                    boolean hasPwd = mPasswords.containsKey(contact);
                    JSONObject stepInfo = new JSONObject();
                    if (hasPwd) {
                        stepInfo.put("verify_pwd", way);
                    }
                    stepInfo.put("verify_code", way);
                    stepInfo.put("enable_change", hasPwd);
                    JSONObject data = new JSONObject();
                    data.put("next_step", hasPwd ? "verify_pwd" : "verify_code");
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
            case "/suite/passport/v3/verify_pwd":
            case "/suite/passport/v3/verify_code": {
                boolean pwd = path.endsWith("pwd");
                String typed = body.getString(pwd ? "password" : "code");
                if (flowContact == null || typed == null
                        || !typed.equals((pwd ? mPasswords : mCodes).get(flowContact))) {
                    status = 400;
                    answer.put("code", pwd ? 4302 : 4301);
                    answer.put("message", pwd ? "wrong password" : "wrong verification code");
                    break;
                }
                if (!pwd) {
                    mCodes.remove(flowContact);
                }
                if (mRegistering.contains(flow)) {
                    answer.put("code", 0);
                    answer.put("data", mContacts.containsKey(flowContact) ? chooseOrCreate(flowContact) : step("dispatch_next", dispatchNext()));
                    break;
                }
                if (!pwd && body.getIntValue("source_type") == 3) {
                    mResetting.add(flow);
                    JSONObject stepInfo = new JSONObject();
                    stepInfo.put("title", "Reset password");
                    stepInfo.put("subtitle", "Set a new password for " + flowContact);
                    answer.put("code", 0);
                    answer.put("data", step("set_pwd", stepInfo));
                    break;
                }
                answer.put("code", 0);
                answer.put("data", userList(mContacts.get(flowContact), flowContact));
                break;
            }
            case "/suite/passport/v3/set_pwd": {
                String password = body.getString("password");
                if (flowContact == null || !mResetting.remove(flow) || password == null || password.isEmpty()) {
                    status = 400;
                    answer.put("code", 4401);
                    answer.put("message", "verify the account first");
                    break;
                }
                mPasswords.put(flowContact, password);
                answer.put("code", 0);
                answer.put("data", userList(mContacts.get(flowContact), flowContact));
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
                        String code = "";
                        for (String region : REGION_CODES.split(",")) {
                            if (contact.startsWith(region)) {
                                code = region.substring(1);
                            }
                        }
                        cp.put("country_code", code);
                        cp.put("mobile", contact.substring(code.length() + 1));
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

    private static JSONObject step(String next, JSONObject stepInfo) {
        JSONObject data = new JSONObject();
        data.put("next_step", next);
        data.put("step_info", stepInfo);
        return data;
    }

    /** The user_list step with the one user the contact signs in as. */
    private JSONObject userList(String userId, String contact) {
        JSONArray users = new JSONArray();
        users.add(user(userId, contact));
        JSONObject group = new JSONObject();
        group.put("user_list", users);
        JSONObject stepInfo = new JSONObject();
        stepInfo.put("user_list", group);
        stepInfo.put("current_env", "");
        return step("user_list", stepInfo);
    }

    /** What a new account does next: create a team (its name and the user's) or join one by its code. */
    private static JSONObject dispatchNext() {
        JSONObject button = new JSONObject();
        button.put("text", "Next");
        button.put("enable", true);
        JSONObject create = new JSONObject();
        create.put("title", "Create a team");
        create.put("subtitle", "Name your team and yourself");
        create.put("enable_fields", 3);
        create.put("next_button", button);
        JSONObject byCode = new JSONObject();
        byCode.put("title", "Enter the team code");
        byCode.put("subtitle", "Ask the team's creator for it");
        JSONObject joinNext = new JSONObject();
        joinNext.put("join_tenant_code", byCode);
        JSONObject codeWay = new JSONObject();
        codeWay.put("title", "Join with a team code");
        codeWay.put("type", 0);
        JSONObject join = new JSONObject();
        join.put("title", "Join a team");
        join.put("join_types", new JSONArray(java.util.Collections.singletonList(codeWay)));
        join.put("next", joinNext);
        JSONObject next = new JSONObject();
        next.put("tenant_create", create);
        next.put("join_tenant", join);
        JSONObject createItem = new JSONObject();
        createItem.put("title", "Create a team");
        createItem.put("type", 3);
        JSONObject joinItem = new JSONObject();
        joinItem.put("title", "Join a team");
        joinItem.put("type", 2);
        JSONObject stepInfo = new JSONObject();
        stepInfo.put("title", "Welcome");
        stepInfo.put("subtitle", "Create a team or join one");
        stepInfo.put("dispatch_list", new JSONArray(java.util.Arrays.asList(createItem, joinItem)));
        stepInfo.put("next", next);
        return stepInfo;
    }

    /** A registering contact that has a user: enter as that user, or create a team. */
    private JSONObject chooseOrCreate(String contact) {
        JSONObject stepInfo = userList(mContacts.get(contact), contact).getJSONObject("step_info");
        stepInfo.put("title", "Choose an account");
        stepInfo.put("subtitle", "{{contact}} has an account already");
        stepInfo.put("contact", contact);
        JSONObject button = new JSONObject();
        button.put("text", "Create a team");
        button.put("enable", true);
        stepInfo.put("create_b_button", button);
        JSONObject next = new JSONObject();
        next.put("tenant_create", dispatchNext().getJSONObject("next").getJSONObject("tenant_create"));
        stepInfo.put("next", next);
        return step("choose_or_create", stepInfo);
    }

    private JSONObject user(String userId, String contact) {
        String tenantId = mUserTeams.getOrDefault(userId, "t-" + userId);
        JSONObject tenant = new JSONObject();
        tenant.put("tenant_id", tenantId);
        tenant.put("name", mTeams.getOrDefault(tenantId, contact));
        tenant.put("tenant_domain", "team-" + userId);
        JSONObject user = new JSONObject();
        user.put("user_id", userId);
        user.put("name", mNames.getOrDefault(userId, contact));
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
