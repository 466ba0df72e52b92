package com.norriren.component.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view of this UI package; the clipping is that of the LKUI one.
 */
public class LKUIRoundedImageView extends com.bytedance.ee.android.larkui.imageview.LKUIRoundedImageView {
    public LKUIRoundedImageView(Context context) {
        super(context);
    }

    public LKUIRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKUIRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
