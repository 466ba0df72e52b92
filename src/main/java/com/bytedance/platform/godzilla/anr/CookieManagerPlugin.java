package com.bytedance.platform.godzilla.anr;

import android.webkit.CookieManager;

import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.plugin.BasePlugin;

/**
 * Creates the WebView cookie manager on a background thread at start, so that its slow first
 * creation does not block the main thread later.
 */
public class CookieManagerPlugin extends BasePlugin {

    @Override
    public void start() {
        super.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CookieManager.getInstance();
                } catch (Throwable e) {
                    Logger.error(getPluginName(), "CookieManager init failed: " + e);
                }
            }
        }, "godzilla-cookie-init").start();
    }

    @Override
    public String getPluginName() {
        return "CookieManagerPlugin";
    }
}
