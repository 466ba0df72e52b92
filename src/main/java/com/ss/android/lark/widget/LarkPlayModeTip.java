/*
 * Bundles the handler, context and hideRunnable that the two Runnables read through their tip
 * field to show and hide toasts.
 */
package com.ss.android.lark.widget;

import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;

public class LarkPlayModeTip {
    public static ChangeQuickRedirect changeQuickRedirect;

    Handler handler;
    Context context;
    Runnable hideRunnable;
}
