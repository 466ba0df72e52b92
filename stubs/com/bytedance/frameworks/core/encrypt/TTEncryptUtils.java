// Stand-in for the native report encryption library (a .so, not available on this host).
// The native cipher can't be had here, so the bytes are handed on unchanged (the length bounds the copy).
package com.bytedance.frameworks.core.encrypt;

import java.util.Arrays;

public class TTEncryptUtils {
    public static byte[] encrypt(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }
}
