package com.ss.android.lark.http.util;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Random ids for requests and keys.
 */
public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A new request id (a random UUID). */
    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }

    /** 16 random letters and digits. */
    public static String randomString() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
