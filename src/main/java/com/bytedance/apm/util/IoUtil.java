/*
 * Closes the given stream if it is non-null and ignores any exception, so a finally block can call
 * it without checks.
 */
package com.bytedance.apm.util;

import java.io.Closeable;

public class IoUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
