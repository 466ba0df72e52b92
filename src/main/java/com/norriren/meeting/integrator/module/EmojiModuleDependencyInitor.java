package com.norriren.meeting.integrator.module;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.norriren.meeting.integrator.provider.FeatureGatingModuleProvider;
import com.ss.android.lark.widget.EmojiModuleDependency;
import com.ss.android.util.MD5Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hands the emoji and span widgets the app context, the feature gates and the md5 used for span
 * cache keys. The app ships no emoji translation table or server emoji config, so a key reads as
 * itself and the config is empty.
 */
public class EmojiModuleDependencyInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EmojiModuleDependencyInitor() {
    }

    public static void initDependency(final Context context) {
        EmojiModuleDependency.setDependency(new EmojiModuleDependency.IDependency() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String translate(String emojiKey) {
                return emojiKey;
            }

            @Override
            public Map<String, String> getConfigMap() {
                return Collections.emptyMap();
            }

            @Override
            public boolean isFeatureEnabled(String key) {
                return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled(key);
            }

            @Override
            public List<String> getSupportedTypes() {
                return Collections.emptyList();
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public String md5(String text) {
                return MD5Utils.getMD5(text);
            }
        });
    }
}
