package com.ss.android.dragger;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The floating copy of a dragged view: a bitmap of it laid over the container that follows the
 * finger, keeping the point where the finger went down under the finger.
 */
public class DragView extends ImageView {
    private final int touchOffsetX;
    private final int touchOffsetY;

    public DragView(ViewGroup container, Bitmap bitmap, int touchOffsetX, int touchOffsetY) {
        super(container.getContext());
        this.touchOffsetX = touchOffsetX;
        this.touchOffsetY = touchOffsetY;
        setImageBitmap(bitmap);
        container.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Places the copy so that the finger at (x, y) stays over the point it went down on.
     */
    public void moveTo(float x, float y) {
        setTranslationX(x - touchOffsetX);
        setTranslationY(y - touchOffsetY);
    }

    /**
     * Tints the copy with the colour; 0 removes the tint.
     */
    public void setColor(int color) {
        if (color == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
