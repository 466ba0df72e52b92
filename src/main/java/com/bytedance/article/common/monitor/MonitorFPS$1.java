/*
 * Runnable that, while the monitor is running, invalidates its record view and posts itself again
 * after 10 ms, so the view keeps redrawing and FPSRecordView.onDraw can count frames.
 */
package com.bytedance.article.common.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MonitorFPS$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    MonitorFPS monitor;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1942).isSupported) {
            return;
        }
        if (monitor.running) {
            monitor.recordView.invalidate();
            monitor.recordView.postDelayed(this, 10);
        }
    }
}
