/*
 * Keeps one process-wide start mark, in SystemClock.elapsedRealtime milliseconds, for timing
 * pages. putCommonParams sets the mark, putConferenceParams returns the milliseconds since it, and
 * reset puts it back to 0, which means unset. Because startTime is static, every subclass shares
 * the same mark, so only one timing can run at a time.
 */
package com.norriren.meeting.statistics.monitor;

import android.os.SystemClock;

import com.norriren.meeting.statistics.pages.NeoHitPointPage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class NeoHitPointTimeCostPage extends NeoHitPointPage {

    private static long startTime = 0L;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marks the start time.
     */
    public static void putCommonParams() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10115).isSupported) {
            return;
        }
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so a clock
        // change during the timing cannot distort the result.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds elapsed since the start time, or 0 if it was not set.
     */
    public static long putConferenceParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10116);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (startTime == 0L) {
            return 0L;
        }
        return SystemClock.elapsedRealtime() - startTime;
    }

    public static void reset() {
        startTime = 0L;
    }
}
