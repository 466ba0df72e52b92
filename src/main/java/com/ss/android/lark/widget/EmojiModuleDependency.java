/*
 * Keeps one static IDependency slot, filled through setDependency and read through getDependency.
 * Through this slot the host supplies a context, emoji key translation, a config map, feature
 * checks, supported types, an enabled switch and an md5 helper.
 */
package com.ss.android.lark.widget;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class EmojiModuleDependency {

    /**
     * volatile, so a value set on one thread is seen by getDependency on other threads; the slot
     * stays null until setDependency runs.
     */
    static volatile IDependency dependency;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IDependency getDependency() {
        return dependency;
    }

    public static void setDependency(IDependency dependency) {
        EmojiModuleDependency.dependency = dependency;
    }

    /**
     * Interface class for external
     */
    public interface IDependency {
        Context getContext();

        String translate(String emojiKey);

        Map<String, String> getConfigMap();

        boolean isFeatureEnabled(String key);

        List<String> getSupportedTypes();

        boolean isEnabled();

        /**
         * Hex md5 digest of the text, used as a cache key.
         */
        String md5(String text);
    }
}
