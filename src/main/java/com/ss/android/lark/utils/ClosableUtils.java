/*
 * Closes Closeable objects and Cursors while swallowing any Throwable, so callers can release
 * resources in cleanup code without a close failure escaping. Failures are logged at debug level
 * because DEBUG is true. Both methods first ask PatchProxy and return early when it reports the
 * call as handled.
 */
package com.ss.android.lark.utils;

import android.database.Cursor;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public class ClosableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag.
     */
    private static final String TAG = "ClosableUtils";

    /**
     * Whether close failures are logged.
     */
    private static final boolean DEBUG = true;

    /**
     * Closes each of 'closeables', ignoring any exceptions. Null entries are skipped.
     *
     * @param closeables The closeable objects.
     */
    public static final void closeSilently(final Closeable... closeables) {
        if (PatchProxy.proxy(new Object[]{closeables}, null, changeQuickRedirect, true, 16205).isSupported) {
            return;
        }

        // A null or empty array does nothing; entries are closed in order, and a failing entry
        // does not stop the rest.
        if (closeables != null && closeables.length > 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (Throwable th) {
                        // Ignore
                        if (DEBUG) {
                            // Throwable is caught, so errors as well as exceptions thrown by close
                            // end here.
                            Log.d(TAG, th.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * A single Cursor argument resolves to this overload, because Java picks a matching
     * non-varargs method before any varargs one.
     */
    public static final void closeSilently(final Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 16206).isSupported) {
            return;
        }

        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable th) {
                // Ignore
                if (DEBUG) {
                    Log.d(TAG, th.toString());
                }
            }
        }
    }
}
