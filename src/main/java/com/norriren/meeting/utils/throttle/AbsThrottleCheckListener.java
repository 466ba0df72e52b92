/*
 * Check-change listener that sends each toggle through the throttle inherited from
 * BaseThrottleListener. This way onThrottleCheckChanged runs at most once per interval, and
 * toggles inside that window are dropped. If a subclass sets the throttle to null, the callback
 * runs directly.
 */
package com.norriren.meeting.utils.throttle;

import android.view.View;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbsThrottleCheckListener extends BaseThrottleListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array. A handled call
        // skips the throttle entirely.
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, AbsThrottleCheckListener.changeQuickRedirect, false, 10429).isSupported) {
            return;
        }
        if (this.throttle != null) {
            // When the throttle is not busy, it runs this callback synchronously on the current
            // thread with the same button and state.
            this.throttle.throttle(() -> AbsThrottleCheckListener.this.dispatchCheckChanged(compoundButton, isChecked));
        } else {
            this.onThrottleCheckChanged(compoundButton, isChecked);
        }
    }

    private void dispatchCheckChanged(final CompoundButton compoundButton, final boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, AbsThrottleCheckListener.changeQuickRedirect, false, 10430).isSupported) {
            return;
        }
        this.onThrottleCheckChanged(compoundButton, isChecked);
    }

    public abstract void onThrottleCheckChanged(final View view, final boolean isChecked);
}
