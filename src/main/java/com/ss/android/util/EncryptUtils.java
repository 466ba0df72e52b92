/*
 * Turns strings into hex digests with fixed salts and prefixes. encryptDoubleHash chains MD5 and
 * SHA-1 with two six-character salts cut from the MD5 hex of a fixed constant. sha256Hex applies
 * SHA-256 to a prefixed input. Both return "" for null or empty input.
 */
package com.ss.android.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 加密工具类
 */
public class EncryptUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once at class load; the two salts below are its last six and first six hex
     * characters.
     */
    private static final String eeMd5 = new String(Hex.encodeHex(DigestUtils.md5("ee")));
    private static final String saltSuffix = eeMd5.substring(eeMd5.length() - 6);
    private static final String saltPrefix = eeMd5.substring(0, 6);

    public static String encryptDoubleHash(String pwd) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 25166);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(pwd)) {
            return "";
        }
        // The first round is MD5 of the input with the suffix salt appended, as 32 lowercase hex
        // characters.
        String firstHash = new String(Hex.encodeHex(DigestUtils.md5(pwd + saltSuffix)));
        // The second round applies SHA-1 to the prefix salt followed by that hex text, giving 40
        // hex characters.
        return new String(Hex.encodeHex(DigestUtils.sha1(saltPrefix + firstHash)));
    }


    /**
     * sha-256加密算法
     */
    public static String sha256Hex(String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 25167);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest messageDigest;
        String encode = "littleapp" + str;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(encode.getBytes());
            // update feeds the prefixed text, and digest then adds the raw input again. So the
            // digest covers "littleapp", then str, then str a second time, all encoded in the
            // platform default charset.
            byte[] bytes = messageDigest.digest(str.getBytes());

            StringBuilder hash = new StringBuilder();
            for (byte b : bytes) {
                // Add 0x100 to the unsigned value of b so it always has three hex digits
                String hexInteger = Integer.toString((b & 0xFF) + 0x100, 16);
                // Discard the leading 1 extra digit accompanying the string
                hash.append(hexInteger.substring(1));
            }
            // The result is 64 lowercase hex characters.
            return hash.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If SHA-256 is unavailable, the caller gets null, not "".
            return null;
        }
    }
}
