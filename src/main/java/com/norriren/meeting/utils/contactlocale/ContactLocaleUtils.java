package com.norriren.meeting.utils.contactlocale;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sort keys and index letters of contact names in any script: the name is written in Latin
 * letters (Chinese by pinyin) and the letter is its first one, A to Z, or "#" for anything else.
 * e.g. "Zoe" gives "Z", "张三" gives "Z", "123" gives "#".
 */
public class ContactLocaleUtils {
    public static final String OTHER_LABEL = "#";
    private static final String TRANSLITERATION = "Any-Latin; Latin-ASCII";

    private volatile Transliterator transliterator;
    private final Map<String, String> sortKeys = new ConcurrentHashMap<>();

    private static class Holder {
        static final ContactLocaleUtils INSTANCE = new ContactLocaleUtils();
    }

    public static ContactLocaleUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds the transliterator ahead of the first list, with one name to warm it.
     */
    public void preload(String name) {
        getSortKey(name);
    }

    public String getSortKey(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String key = sortKeys.get(name);
        if (key == null) {
            key = transliterator().transliterate(name).trim().toUpperCase(Locale.ROOT);
            sortKeys.put(name, key);
        }
        return key;
    }

    public String getLabel(String name) {
        String key = getSortKey(name);
        if (key.isEmpty()) {
            return OTHER_LABEL;
        }
        char first = key.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_LABEL;
    }

    private Transliterator transliterator() {
        if (transliterator == null) {
            synchronized (this) {
                if (transliterator == null) {
                    transliterator = Transliterator.getInstance(TRANSLITERATION);
                }
            }
        }
        return transliterator;
    }
}
