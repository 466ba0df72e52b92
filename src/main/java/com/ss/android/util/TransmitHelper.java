package com.ss.android.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects that don't fit in an Intent (bitmaps) from one page to the next: put under a key,
 * then take once.
 */
public class TransmitHelper {
    private static final TransmitHelper instance = new TransmitHelper();
    private final Map<String, Object> values = new HashMap<>();

    public static TransmitHelper getInstance() {
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The value put under key, removed as it is taken; null when there is none.
     */
    public synchronized Object take(String key) {
        return values.remove(key);
    }
}
