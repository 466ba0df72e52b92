/*
 * Passes a click to onSingleClick only when at least 500 ms of uptime have passed since the
 * previous click.
 */
package com.ss.android.lark.reaction.widget.listener;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class OnSingleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long minClickInterval = 500L;
    /**
     * Zero at start, so the first click passes whenever uptime exceeds 500 ms.
     */
    private long lastClickTime;

    public OnSingleClickListener() {
    }

    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15003).isSupported) {
            long elapsedRealtime = SystemClock.uptimeMillis();
            long elapsedTime = elapsedRealtime - this.lastClickTime;
            // Updated before the check, so dropped clicks also restart the window: taps every 300
            // ms are all rejected after the first.
            this.lastClickTime = elapsedRealtime;
            if (elapsedTime < this.minClickInterval) {
                Log.i("OnSingleClickListener", "elapsedTime is short than LENGTH_SHORT");
            } else {
                this.onSingleClick(v);
            }
        }
    }

    public abstract void onSingleClick(View view);
}
