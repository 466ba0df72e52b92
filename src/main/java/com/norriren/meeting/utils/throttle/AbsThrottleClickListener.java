/*
 * Click listener whose final onClick sends every click through its own NeoSimpleThrottle, so
 * subclasses implement onThrottleClick and cannot bypass the throttle. With the default
 * constructor, a click within one second after a click that ran is ignored.
 */
package com.norriren.meeting.utils.throttle;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbsThrottleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NeoSimpleThrottle mSimpleThrottle;

    public AbsThrottleClickListener() {
        this.mSimpleThrottle = new NeoSimpleThrottle();
    }

    /**
     * intervalMillis is the throttle interval in milliseconds; the default constructor uses 1000.
     */
    public AbsThrottleClickListener(final int intervalMillis) {
        this.mSimpleThrottle = new NeoSimpleThrottle(intervalMillis);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, AbsThrottleClickListener.changeQuickRedirect, false, 10431).isSupported) {
            return;
        }
        if (this.mSimpleThrottle != null) {
            // The lambda makes its own patch check, so a patch can suppress the forwarded click
            // even after it has passed the throttle.
            this.mSimpleThrottle.throttle(() -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10432).isSupported) {
                    return;
                }
                AbsThrottleClickListener.this.onThrottleClick(view);
            });
        } else {
            this.onThrottleClick(view);
        }
    }

    public abstract void onThrottleClick(final View view);
}
