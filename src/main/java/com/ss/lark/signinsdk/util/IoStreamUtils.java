/*
 * Closes streams and cursors without letting failures escape, logging any Throwable at debug level
 * instead. Both methods first let a Robust hot patch in changeQuickRedirect take over.
 */
package com.ss.lark.signinsdk.util;

import android.database.Cursor;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public class IoStreamUtils {
    private static final boolean DEBUG = true;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IoStreamUtils";

    public static final void closeSilently(Closeable... streams) {
        if (PatchProxy.proxy(new Object[]{streams}, null, changeQuickRedirect, true, 36155).isSupported) {
            return;
        }
        // A null or empty array does nothing, null entries are skipped, and a failing close does
        // not stop the loop, so later streams are still closed.
        if (streams != null && streams.length > 0) {
            for (Closeable stream : streams) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable t) {
                        Log.d(TAG, t.toString());
                    }
                }
            }
        }
    }

    public static final void closeSilently(Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 36156).isSupported) {
            return;
        }
        // A null cursor is ignored.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable t) {
                Log.d(TAG, t.toString());
            }
        }
    }
}
