/*
 * Thin subclass of TextureViewFixerDebug that only passes its two constructors through: the
 * context-only one for creation in code and the one taking an AttributeSet for inflation from
 * layout XML.
 */
package com.bytedance.platform.godzilla.debug;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.detachglerrorcommon.TextureViewFixerDebug;

public class TextureViewWrapper extends TextureViewFixerDebug {
    public TextureViewWrapper(Context context) {
        super(context);
    }

    public TextureViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
