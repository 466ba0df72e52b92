// Stand-in for the ByteDance common utility IO helpers (outside code, not served by any registry).
package com.bytedance.common.utility.io;

import java.io.Closeable;

public class IOUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
