/*
 * Draws a horizontal line of a fixed pixel height and one colour under the rows of a RecyclerView.
 * The Builder turns a colour resource into a colour with its context and passes plain size and
 * colour to the private constructor, so a decoration can only be made through build().
 * getItemOffsets reserves the gap under each row, and onDrawOver paints into that gap after the
 * rows are drawn.
 */
package com.norriren.component.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given size (px) and colour under every row but the last.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    private DividerDecoration(int size, @ColorInt int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no line; with 4
        // children, lines go under children 0 to 2.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // Adds the child's rounded vertical translation so the line follows a row while it
            // animates.
            int top = child.getBottom() + (int) (child.getTranslationY() + 0.5f);
            c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the gap under every row, the last one included, although no line is drawn under
        // the last.
        outRect.set(0, 0, 0, size);
    }

    public static class Builder {
        private final Context context;
        /**
         * Until the setters change them, the defaults are a 1 px line in opaque black.
         */
        private int size = 1;
        @ColorInt
        private int color = 0xff000000;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setColorRes(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(size, color);
        }
    }
}
