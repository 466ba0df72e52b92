/*
 * Both public methods take a fresh MessageDigest from md5(), so calls and threads share no digest
 * state. Both turn the finished 16-byte digest into 32 characters through toHex. Null or non-file
 * input gives null, not an exception.
 */
package com.ss.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of a string (its UTF-8 bytes) or of a file's content.
 */
public class MD5Utils {

    public static String getMD5(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = md5();
        // UTF-8 is fixed, so the same text gives the same hash whatever the platform's default
        // charset is.
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Null when the file can't be read.
     */
    public static String fileToMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            // The file is streamed in 8 KB chunks, so it is never held whole in memory. Only the
            // read count is fed to the digest because the last read may fill the buffer only
            // partly.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is turned into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte yields two digits, high nibble first, and the 0xf mask undoes sign
            // extension: byte -1 gives "ff".
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
