package com.bytedance.ee.android.larkui.dialog;

import android.support.annotation.ColorRes;

/**
 * One row of a list dialog: its title, text colour and style, and the selection state that the
 * adapter copies in before binding.
 */
public class LKUIListItemData {
    private CharSequence title;
    /**
     * 0 keeps the colour of the item layout.
     */
    @ColorRes
    private int textColorRes;
    /**
     * A {@link android.graphics.Typeface} style (NORMAL, BOLD, ...).
     */
    private int textStyle;
    private boolean selectionEnabled;
    private boolean selected;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColorRes(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
