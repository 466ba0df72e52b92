package com.ss.android.lark.openapi.webcore;

import android.webkit.CookieManager;

/**
 * The app's access to the web views' cookie store.
 */
public class LarkCookieManager {
    private static final LarkCookieManager INSTANCE = new LarkCookieManager();

    public static LarkCookieManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the cookies held in memory to storage.
     */
    public void flush() {
        CookieManager.getInstance().flush();
    }
}
