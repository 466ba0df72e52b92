// Stand-in for the TikTok Open SDK (not served by Maven Central): the client key the app registers.
package com.bytedance.sdk.open.tiktok;

public class TikTokOpenConfig {
    public String clientKey;

    public TikTokOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
