package com.norriren.component.ui.toast;

import android.content.Context;
import android.support.annotation.DrawableRes;

/**
 * The global toast of this UI package: the LKUI global toast, with its icon, message and timed
 * show under the names its callers use.
 */
public class LKUIGlobalToast extends com.bytedance.ee.android.larkui.toast.LKUIGlobalToast {

    public LKUIGlobalToast(Context context) {
        super(context);
    }

    /**
     * Sets the icon; -1 hides it.
     */
    public void a(@DrawableRes int iconResId) {
        setIcon(iconResId);
    }

    public void a(String message) {
        setMessage(message);
    }

    /**
     * Shows the toast for duration ms.
     */
    public void a(long duration) {
        showFor(duration);
    }
}
