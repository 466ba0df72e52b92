package com.ss.android.lark.http;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

/**
 * The app's cookie jar: cookies kept in memory and, when persistent, in the app's preferences.
 */
public class LarkPersistentCookieJar extends PersistentCookieJar {
    private final Context context;

    public LarkPersistentCookieJar(Context context, SetCookieCache cache, CookiePersistor persistor) {
        super(cache, persistor);
        this.context = context;
    }
}
