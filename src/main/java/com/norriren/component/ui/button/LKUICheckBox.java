package com.norriren.component.ui.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The check box of this UI package; drawing and the radio look are those of the LKUI one.
 */
public class LKUICheckBox extends com.bytedance.ee.android.larkui.button.LKUICheckBox {
    public LKUICheckBox(Context context) {
        super(context);
    }

    public LKUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
