/*
 * Subclass of ByteSurfaceView that adds no behaviour of its own: each constructor passes its
 * arguments unchanged to the matching superclass constructor, and disposeView only forwards to
 * onDispose, so it can stand wherever a ByteSurfaceView is expected.
 */
package com.ss.video.rtc.engine.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @deprecated use the ByteSurfaceView instead.
 */
@Deprecated
public class SurfaceViewRenderer extends ByteSurfaceView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @deprecated use the onDispose instead.
     */
    @Deprecated
    public void disposeView(){
        // Forwards to the inherited onDispose with nothing done before or after, so both names
        // release the view in exactly the same way.
        super.onDispose();
    }
}
