/*
 * Clips what the children draw to a rounded rectangle that spans the layout, applying the clip in
 * dispatchDraw. A radius of zero or less draws the children unclipped.
 */
package com.bytedance.ee.android.larkui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.ee.android.larkui.util.LKUIUtils;

/**
 * Frame layout whose children are clipped to rounded corners; the radius is given in dp.
 */
public class LKUIRoundableLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public LKUIRoundableLayout(Context context) {
        this(context, null);
    }

    public LKUIRoundableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes dp and stores pixels; for example, 4 dp at density 3 is 12 px. The invalidate call
     * redraws the layout with the new shape.
     */
    public void setRadius(float radiusDp) {
        this.radius = LKUIUtils.dpToPx(getContext(), radiusDp);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Clipping here rather than in draw leaves the layout's own background square, so only what
     * the children draw is rounded.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
