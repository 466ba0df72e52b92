/*
 * Stores okhttp cookies in the private "LarkCookiePersistence" preferences so they survive
 * restarts. Each cookie is turned into JSON, Base64-encoded, and saved under a key built from its
 * scheme, domain, path and name. The cookie jar calls loadAll to fill its memory cache and saveAll
 * or removeAll as cookies change. Writes use apply(), so they reach disk asynchronously.
 */
package com.ss.android.lark.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Keeps the app's persistent cookies in the "LarkCookiePersistence" preferences, one JSON entry per
 * cookie (keyed by scheme, domain, path and name).
 */
public class LarkSharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences preferences;

    public LarkSharedPrefsCookiePersistor(Context context) {
        this.preferences = context.getSharedPreferences("LarkCookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        // Entries are read in whatever order the preferences map gives. Every value is expected to
        // be a String, because saveAll writes only strings.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Cookie cookie = decode((String) entry.getValue());
            // An entry that no longer decodes is skipped, not removed, so it stays in the
            // preferences.
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // A cookie with the same key replaces the earlier entry. That is how a refreshed
            // cookie overwrites the old one.
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String encode(Cookie cookie) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            // hostOnly is stored so that decode can rebuild the cookie with the same
            // domain-matching rule.
            json.put("hostOnly", cookie.hostOnly());
        } catch (JSONException e) {
            return null;
        }
        return Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
    }

    private static Cookie decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // NO_WRAP matches encode, so the text is read back with no line breaks expected.
            JSONObject json = new JSONObject(new String(Base64.decode(text, Base64.NO_WRAP)));
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .expiresAt(json.getLong("expiresAt"))
                    .path(json.getString("path"));
            // optBoolean reads a missing flag as false. An entry without hostOnly therefore
            // becomes a domain cookie.
            if (json.optBoolean("hostOnly")) {
                builder.hostOnlyDomain(json.getString("domain"));
            } else {
                builder.domain(json.getString("domain"));
            }
            if (json.optBoolean("secure")) {
                builder.secure();
            }
            if (json.optBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
