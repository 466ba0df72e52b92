package com.norriren.component.ui.toast;

import android.content.Context;

/**
 * The global toast of this UI package: the LKUI global toast, shown with setIcon, setMessage and
 * showFor.
 */
public class LKUIGlobalToast extends com.bytedance.ee.android.larkui.toast.LKUIGlobalToast {

    public LKUIGlobalToast(Context context) {
        super(context);
    }
}
