package com.ss.lark.signinsdk.util.log;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hides personal values (contact points, tenant codes, user ids, sessions) before they go into
 * logs. Nothing here is ever decrypted by the app.
 */
public class EncryptUtil {
    private static final String DEFAULT_DIGEST = "signin";
    private static final String AES_KEY_SEED = "signin-log-aes";

    /**
     * A one-way SHA-256 of digest + text, hex: the same value always gives the same tag, so log
     * lines can be matched without showing the value. Empty text stays empty.
     */
    public static String encryptAsymmetric(String text, String digest) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update((digest == null ? "" : digest).getBytes(StandardCharsets.UTF_8));
            byte[] hash = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptAsymmetric(String text) {
        return encryptAsymmetric(text, DEFAULT_DIGEST);
    }

    /**
     * AES (key derived from a fixed seed) of text, Base64 without line breaks.
     */
    public static String aesEncrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(AES_KEY_SEED.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps the first and last four characters of a session and masks the rest; a session of
     * eight characters or less is masked whole.
     */
    public static String confuseSession(String session) {
        if (TextUtils.isEmpty(session)) {
            return session;
        }
        if (session.length() <= 8) {
            return "****";
        }
        return session.substring(0, 4) + "****" + session.substring(session.length() - 4);
    }
}
