package com.ss.android.lark;

import android.content.Context;

/**
 * Set up once at process start: the context GlobalSP and UserSP open their files with, the
 * provider of the current user's key (UserSP's file) and the config.
 */
public class SpInit {
    private static Context context;
    private static IUserKeyProvider userKeyProvider;
    private static SpConfig config = new SpConfig(1);

    public interface IUserKeyProvider {
        String getUserKey();
    }

    public static void init(Context context, IUserKeyProvider userKeyProvider, SpConfig config) {
        SpInit.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        SpInit.userKeyProvider = userKeyProvider;
        if (config != null) {
            SpInit.config = config;
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SpInit.init has not run");
        }
        return context;
    }

    public static SpConfig getConfig() {
        return config;
    }

    /**
     * The provider's key, "" when there is no provider or no key.
     */
    public static String getUserKey() {
        String key = userKeyProvider == null ? null : userKeyProvider.getUserKey();
        return key == null ? "" : key;
    }
}
