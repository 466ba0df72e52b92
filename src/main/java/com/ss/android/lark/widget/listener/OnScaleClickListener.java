/*
 * Abstract click listener with a 0.75 scale factor; ScaleClickAnimatorListener calls its
 * onScaleClick after an animation ends.
 */
package com.ss.android.lark.widget.listener;

import android.view.View;

public abstract class OnScaleClickListener implements View.OnClickListener {
    private float scaleFactor = 0.75f;

    public OnScaleClickListener() {
        scaleFactor = 0.75f;
    }

    public abstract void onScaleClick(View view);
}
