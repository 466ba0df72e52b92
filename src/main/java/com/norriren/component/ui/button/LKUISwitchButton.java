package com.norriren.component.ui.button;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch used on the settings screens; checked state and its listener are SwitchCompat's.
 */
public class LKUISwitchButton extends SwitchCompat {
    public LKUISwitchButton(Context context) {
        super(context);
    }

    public LKUISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKUISwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
