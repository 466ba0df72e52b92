/*
 * Draws a solid horizontal bar under RecyclerView items and reserves room for it. getItemOffsets
 * adds dividerHeight pixels below every child, and onDrawOver paints into that gap after the
 * children are drawn, so the bar sits on top of item content. The Builder collects height, color
 * and insets and passes them to the private constructor, which owns the single Paint used for
 * every bar.
 */
package com.bytedance.ee.android.cmui.recycleview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Thickness in pixels, used both as the reserved bottom offset and as the painted bar height,
     * so the bar exactly fills the gap.
     */
    private int dividerHeight;
    /**
     * Pixels trimmed from the item's left and right edges when painting; the reserved offset
     * itself is never narrowed.
     */
    private int leftInset;
    private int rightInset;
    private Paint dividerPaint;

    private DividerDecoration (int dividerHeight, int leftInset, int rightInset, int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // When the PatchProxy hook reports the call as supported, the replacement has handled it
        // and nothing is drawn here.
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 3485).isSupported) {
            return;
        }
        int childCount = parent.getChildCount();
        // Stops before the last attached child, so the bottom-most visible item gets no bar; with
        // zero or one child nothing is drawn.
        for (int child = 0; child < childCount - 1; child++) {
            View view = parent.getChildAt(child);
            int mBottom = view.getBottom();
            int top = mBottom + dividerHeight;
            int leftRx = view.getLeft() + leftInset;
            int rightRx = view.getRight() - rightInset;
            // Rounds the translation to a whole pixel so the bar follows the item during
            // animations, e.g. 3.6 becomes (int) 4.1 = 4.
            int transY = (int) (view.getTranslationY() + 0.5f);
            c.save();
            // The bar runs from the item's bottom edge down dividerHeight pixels, shifted by the
            // translation: bottom 100, height 2 and translation 4 fill rows 104 to 106.
            c.drawRect(leftRx, mBottom + transY, rightRx, top + transY, dividerPaint);
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 3486).isSupported) {
            return;
        }
        // Only the bottom edge gets space, and every item gets it, including the last one.
        outRect.set(0, 0, 0, dividerHeight);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Resources resources;
        private int height;
        private int leftInset;
        private int rightInset;
        private int color;

        /**
         * Defaults are a 1 pixel bar, no insets and opaque black.
         */
        public Builder(Context context) {
            height = 1;
            // Kept so setColorRes can resolve color resources later.
            this.resources = context.getResources();
            this.leftInset = 0;
            this.rightInset = 0;
            this.color = 0xff000000;
        }

        public DividerDecoration.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DividerDecoration.Builder setColorRes(@ColorRes int color) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 3493);
            if (result.isSupported) {
                return (DividerDecoration.Builder) result.result;
            }

            // Resolves the id through the stored Resources and overwrites any earlier setColor
            // value, so whichever of the two setters runs last wins.
            return setColor(resources.getColor(color));
        }

        public DividerDecoration.Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerDecoration build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3494);
            if (result.isSupported) {
                return (DividerDecoration) result.result;
            }

            // Each call makes a new decoration with its own Paint, so one Builder can produce
            // several.
            return new DividerDecoration(height, leftInset, rightInset, color);
        }
    }


}
