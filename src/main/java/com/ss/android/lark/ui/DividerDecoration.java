/*
 * RecyclerView decoration that reserves dividerHeight pixels below every item and paints a
 * horizontal bar into that gap with dividerPaint, inset by paddingLeft and paddingRight.
 * getItemOffsets makes the room and onDrawOver fills it, so the two must use the same height.
 */
package com.ss.android.lark.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint dividerPaint;
    private int paddingLeft;
    private int paddingRight;
    private int dividerHeight;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 15937).isSupported) {
            // Adds space below each item, including the last one.
            outRect.set(0, 0, 0, this.dividerHeight);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 15936).isSupported) {
            // onDrawOver runs after the items are drawn, so each bar is painted on top of anything
            // in the gap.
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View childView = parent.getChildAt(i);
                int top = childView.getBottom();
                int bottom = top + this.dividerHeight;
                int left = childView.getLeft() + this.paddingLeft;
                int right = childView.getRight() - this.paddingRight;
                // Shifts the bar with the item's translation so it moves along during item
                // animations; adding 0.5 rounds positive offsets, e.g. 2.6 becomes 3.
                int translationY = (int) (childView.getTranslationY() + 0.5F);
                c.save();
                c.drawRect((float) left, (float) (top + translationY), (float) right, (float) (bottom + translationY), this.dividerPaint);
                c.restore();
            }

        }
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
