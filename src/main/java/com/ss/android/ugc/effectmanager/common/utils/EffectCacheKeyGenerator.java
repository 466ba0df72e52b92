package com.ss.android.ugc.effectmanager.common.utils;

/**
 * Cache keys of channel responses: one key per channel and panel.
 */
public class EffectCacheKeyGenerator {
    public static String generateKey(String channel, String panel) {
        return "effectchannel" + panel + channel;
    }
}
