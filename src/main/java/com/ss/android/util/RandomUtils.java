package com.ss.android.util;

import java.util.UUID;

public class RandomUtils {

    /**
     * A fresh random id: 32 hex digits.
     */
    public static String randomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
