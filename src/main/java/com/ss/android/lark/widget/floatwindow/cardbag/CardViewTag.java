/*
 * Per-card record of a height and four paddings, kept as a view tag. The paddings start at -1
 * until setPadding stores real values, and the height starts at 0.
 */
package com.ss.android.lark.widget.floatwindow.cardbag;

import com.meituan.robust.ChangeQuickRedirect;

public class CardViewTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 unless setHeight is called; the fan animation treats 0 as a request to let the top
     * card wrap its content.
     */
    private int height;
    private int paddingBottom = -1;
    private int paddingRight = -1;
    private int paddingLeft = -1;
    private int paddingTop = -1;

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingTop = top;
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
}
