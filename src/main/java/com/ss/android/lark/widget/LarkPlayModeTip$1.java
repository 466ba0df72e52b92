/*
 * Runnable that dismisses the toast for the context held by its LarkPlayModeTip. The tip field
 * must be set before run is called, otherwise reading tip.context throws a NullPointerException.
 */
package com.ss.android.lark.widget;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LarkPlayModeTip$1 implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        LarkPlayModeTip tip;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17082).isSupported) {
                return;
            }
            LKUIToast.dismiss(tip.context);
        }
    }
