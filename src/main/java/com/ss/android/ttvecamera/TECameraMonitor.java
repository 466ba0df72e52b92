/*
 * Holds one process-wide IMonitor sink in a static field and forwards long, double and string
 * metrics to it by key. setMonitor replaces the sink for all callers; while it is unset, each
 * record call is silently dropped. Each record method first gives a Robust patch the chance to
 * replace it.
 */
package com.ss.android.ttvecamera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraMonitor {
    public interface IMonitor {
        void recordLong(String key, long value);

        void recordDouble(String key, double value);

        void recordString(String key, String value);
    }

    private static IMonitor monitor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setMonitor(IMonitor iMonitor) {
        monitor = iMonitor;
    }

    public static void recordLong(String key, long value) {
        // If a patch handles this call it returns early and the monitor is not touched.
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 24091).isSupported) {
            return;
        }
        // Values recorded before setMonitor, or after setting it to null, are discarded rather
        // than queued.
        if (monitor != null) {
            monitor.recordLong(key, value);
        }
    }

    public static void recordDouble(String key, double value) {
        if (PatchProxy.proxy(new Object[]{key, new Double(value)}, null, changeQuickRedirect, true, 24092).isSupported) {
            return;
        }
        if (monitor != null) {
            monitor.recordDouble(key, value);
        }
    }

    public static void recordString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 24094).isSupported) {
            return;
        }
        if (monitor != null) {
            monitor.recordString(key, value);
        }
    }
}
