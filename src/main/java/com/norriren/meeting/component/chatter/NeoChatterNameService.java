/*
 * Works out the name each chatter is shown under, writes it back onto the chatter with
 * setLocalizedName, and caches it by chatter id for getDisplayName. The cache belongs to one user
 * id: processing for a different user empties it first, so names computed for a previous user are
 * dropped. The locale comes from the language dependency, or the JVM default when there is none.
 */
package com.norriren.meeting.component.chatter;

import android.text.TextUtils;

import com.norriren.meeting.component.chatter.dependency.ILanguageDependency;
import com.norriren.meeting.component.chatter.dependency.NeoChatterDependency;
import com.ss.android.lark.chat.entity.chatter.Chatter;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settles the name each chatter is shown under for the current user: the alias when set, else the
 * English name in a non-Chinese locale when there is one, else the name. Keeps the last names per
 * chatter id for the user they were processed for.
 */
public class NeoChatterNameService {
    /**
     * Chatter id to the last name computed for it. Entries are only overwritten, and are removed
     * only by the clear on a user switch.
     */
    private final Map<String, String> displayNames = new ConcurrentHashMap<>();
    private volatile String ownerUserId;

    private static class Holder {
        static final NeoChatterNameService INSTANCE = new NeoChatterNameService();
    }

    public static NeoChatterNameService getInstance() {
        return Holder.INSTANCE;
    }

    public void processChatters(List<Chatter> chatters, String userId) {
        // TextUtils.equals treats two nulls as equal, so repeated calls with a null user keep the
        // cache. The user switch happens even when chatters is null, so a null list can still
        // empty the cache.
        if (!TextUtils.equals(ownerUserId, userId)) {
            displayNames.clear();
            ownerUserId = userId;
        }
        if (chatters == null) {
            return;
        }
        Locale locale = currentLocale();
        for (Chatter chatter : chatters) {
            if (chatter == null) {
                continue;
            }
            String name = displayName(chatter, locale);
            chatter.setLocalizedName(name);
            // A chatter without an id still gets its localized name set but is not cached, so
            // getDisplayName cannot find it.
            if (chatter.getId() != null) {
                displayNames.put(chatter.getId(), name);
            }
        }
    }

    public String getDisplayName(String chatterId) {
        return chatterId == null ? null : displayNames.get(chatterId);
    }

    private static String displayName(Chatter chatter, Locale locale) {
        if (!TextUtils.isEmpty(chatter.getAlias())) {
            return chatter.getAlias();
        }
        // Only the language is compared, so zh-CN and zh-TW both count as Chinese. For example,
        // with an empty alias and enName set, the locale en-US gives enName, while zh-CN falls
        // through to getName.
        boolean chinese = locale != null && "zh".equals(locale.getLanguage());
        if (!chinese && !TextUtils.isEmpty(chatter.getEnName())) {
            return chatter.getEnName();
        }
        return chatter.getName();
    }

    private static Locale currentLocale() {
        ILanguageDependency dependency = NeoChatterDependency.getLanguageDependency();
        Locale locale = dependency != null ? dependency.getCurrentLocale() : null;
        return locale != null ? locale : Locale.getDefault();
    }
}
