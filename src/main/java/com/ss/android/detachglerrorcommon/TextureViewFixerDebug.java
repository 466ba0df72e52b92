/*
 * Abstract TextureView whose three constructors each forward their arguments to the matching
 * TextureView constructor and then log the same debug message under the "TextureViewFixer" tag;
 * nothing else is overridden or added.
 */
package com.ss.android.detachglerrorcommon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

public abstract class TextureViewFixerDebug extends TextureView {

    public TextureViewFixerDebug(Context context) {
        super(context);
        Log.d("TextureViewFixer", "TextureViewFixer() called.");
    }
    public TextureViewFixerDebug(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("TextureViewFixer", "TextureViewFixer() called.");
    }

    public TextureViewFixerDebug(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d("TextureViewFixer", "TextureViewFixer() called.");
    }

}
