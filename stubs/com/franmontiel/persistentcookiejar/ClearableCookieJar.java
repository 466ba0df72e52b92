// Stand-in for the PersistentCookieJar library (com.github.franmontiel, not on Maven Central):
// the cookie jar interface that can also forget its cookies.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /**
     * Drops the session cookies (those without an expiry).
     */
    void clearSession();

    /**
     * Drops every cookie, in memory and persisted.
     */
    void clear();
}
