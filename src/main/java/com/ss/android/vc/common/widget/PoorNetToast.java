/*
 * Shows a weak-network toast for the quality codes 4, 5 and 6, with one icon for each code, then
 * blocks further toasts for 10 seconds. A flag that the main looper resets ends the blocking
 * period.
 */
package com.ss.android.vc.common.widget;

import android.os.Handler;
import android.os.Looper;

import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.VcContextDeps;

/**
 * Desc:弱网toast
 */
public class PoorNetToast {

    /**
     * volatile so that a show call on any thread sees the reset made on the main thread.
     */
    private static volatile boolean canShowToast = true;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int QUALITY_BAD = 4;
    public static final int QUALITY_DOWN = 6;
    public static final int QUALITY_VBAD = 5;

    private static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void show(int networkQuality) {
        if (PatchProxy.proxy(new Object[]{networkQuality}, null, changeQuickRedirect, true, 26009).isSupported) {
            return;
        }
        boolean needShow = networkQuality == QUALITY_BAD
                || networkQuality == QUALITY_DOWN
                || networkQuality == QUALITY_VBAD;

        // This default icon is used for code 4. Codes outside 4 to 6 also get it, but needShow
        // stops them from being shown.
        int res = R.drawable.ic_low_network_bad;
        if (networkQuality == QUALITY_VBAD) {
            res = R.drawable.ic_low_network_vbad;
        } else if (networkQuality == QUALITY_DOWN) {
            res = R.drawable.ic_low_network_down;
        }

        // Example: code 5 at t=0 shows the vbad icon. Every call up to t=10 s is dropped, and the
        // first call after that shows again.
        if (canShowToast && needShow) {
            LKUIToast.show(VcContextDeps.getAppContext(), res, R.string.View_VM_UnstableConnection);
            canShowToast = false;
            mMainHandler.postDelayed(() -> {
                canShowToast = true;
            }, 10000);
        }

    }
}
