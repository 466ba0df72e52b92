/*
 * Draws the image clipped to an oval or to a rounded rectangle that covers the whole view, by
 * clipping the canvas around the superclass drawing. Oval takes precedence over the corner radius,
 * and with neither set the image is drawn unclipped.
 */
package com.bytedance.ee.android.larkui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bytedance.ee.android.larkui.util.LKUIUtils;

/**
 * Image view clipped to a rounded rectangle, or to an oval. The drawable itself is kept as set,
 * so getDrawable returns what was given.
 */
public class LKUIRoundedImageView extends AppCompatImageView {
    /**
     * The path and rect are reused on every draw instead of being allocated for each frame.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * In pixels; for example, 8 dp at density 2 gives 16. Zero or less means no rounding.
     */
    private float cornerRadius;
    private boolean oval;

    public LKUIRoundedImageView(Context context) {
        this(context, null);
    }

    public LKUIRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LKUIRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadiusDP(float radiusDp) {
        this.cornerRadius = LKUIUtils.dpToPx(getContext(), radiusDp);
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public boolean isOval() {
        return oval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!oval && cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and then restoring to this count keeps the clip to this view's drawing, so
        // anything drawn later on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
