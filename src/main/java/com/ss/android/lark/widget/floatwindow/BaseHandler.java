/*
 * Contract for a floating-window UI handler that builds its view and reports its name, flags and
 * last update time.
 */
package com.ss.android.lark.widget.floatwindow;

import android.content.Context;
import android.view.View;

/**
 * 该 Handler 用于处理 UI。
 */
public interface BaseHandler<T> {
    View createView(Context context);

    String getName();

    boolean isPersistent();

    boolean isInteractive();

    long getLastUpdateTime();
}
