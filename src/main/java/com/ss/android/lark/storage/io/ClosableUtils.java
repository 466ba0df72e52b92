package com.ss.android.lark.storage.io;

import java.io.Closeable;
import java.io.IOException;

public class ClosableUtils {

    /**
     * Closes the stream, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
