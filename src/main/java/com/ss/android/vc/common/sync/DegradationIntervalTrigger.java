/*
 * Interval trigger whose delay steps through a fixed list, then stays on the last entry until a
 * network change restarts the list.
 */
package com.ss.android.vc.common.sync;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DegradationIntervalTrigger extends IntervalTrigger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mIntervalIndex;
    private long[] mIntervals;

    public DegradationIntervalTrigger(VcSyncTask task, long[] intervals) {
        super(task);
        // Rejecting null or empty lists means the last-entry fallback always has an index to read.
        if (intervals == null || intervals.length == 0) {
            throw new IllegalArgumentException("intervals cannot be empty");
        }
        this.mIntervals = intervals;
    }

    @Override
    public long getNextInterval() {
        if (mIntervalIndex < 0) {
            mIntervalIndex = 0;
        }
        // With intervals {1000, 5000}, calls return 1000, then 5000, then 5000 on every later
        // call.
        if (mIntervalIndex < mIntervals.length) {
            return mIntervals[mIntervalIndex++];
        } else {
            return mIntervals[mIntervals.length - 1];
        }
    }

    @Override
    public void onNetworkChanged(boolean info) {
        if (PatchProxy.proxy(new Object[]{new Byte(info ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25666).isSupported) {
            return;
        }
        // The index is reset before the parent clears pending callbacks, so the next start uses
        // the first interval again.
        mIntervalIndex = 0;
        super.onNetworkChanged(info);
    }
}
