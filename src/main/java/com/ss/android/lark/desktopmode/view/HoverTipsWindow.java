/*
 * Defines a popup window for desktop hover tips, with a nested builder that holds the default
 * text, text size, text colour and background.
 */
package com.ss.android.lark.desktopmode.view;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.desktopmode.R;

/**
 * 桌面模式悬停提示框
 */

public class HoverTipsWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String text = "";
        private int textSize = 12;
        /**
         * The annotations mark these ints as a colour value and a drawable resource id, so lint
         * can check what is assigned to them.
         */
        @ColorInt
        private int textColor = Color.WHITE;
        @DrawableRes
        private int backgroundRes = R.drawable.hover_tips_bg;


    }
}
