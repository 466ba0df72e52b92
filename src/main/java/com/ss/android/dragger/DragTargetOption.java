/*
 * Per-target drag settings with defaults of long-press trigger, enabled, a gray background at
 * alpha 238 of 255, and full opacity; only enabled, background color and alpha have getters.
 */
package com.ss.android.dragger;

import android.graphics.Color;

public class DragTargetOption {

    private DragTriggerAction triggerAction = DragTriggerAction.LONG_PRESS;

    private boolean enabled = true;

    private int backgroundColor = Color.argb(238, 193, 193, 193);

    private float alpha = 1f;

    public boolean isEnabled() {
        return enabled;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getAlpha() {
        return alpha;
    }
}
