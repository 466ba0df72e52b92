/*
 * GridLayoutManager that passes each constructor straight to the superclass and changes one
 * behavior: it turns off predictive item animations.
 */
package com.ss.android.lark.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

public class StableGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public StableGridLayoutManager(Context context, int spanCount, int orientation,
                                   boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public StableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false means RecyclerView runs no pre-layout pass for predictive animations, so
     * layout only works on the data after a change.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
