/*
 * Holds the immutable text and look of one menu row, made only through the nested Builder. Builder
 * fields start at -1 for size, color and background and false for separation. MenuAdapter reads -1
 * as "use the default size or color" or "keep the position background". Fields are final and have
 * no setters, so a built item never changes.
 */
package com.ss.lark.signinsdk.base.widget.menu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int textSize;
    private final int textColor;
    private final int backgroundRes;
    private final String text;
    private final boolean isSeparated;

    /**
     * Private so instances come only from Builder.build().
     */
    private MenuItem(int textSize, int textColor, int backgroundRes, String text, boolean isSeparated) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
        this.text = text;
        this.isSeparated = isSeparated;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public String getText() {
        return text;
    }

    public boolean isSeparated() {
        return isSeparated;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * -1 marks "not set"; MenuAdapter then uses 17 sp.
         */
        private int textSize = -1;
        /**
         * -1 marks "not set"; MenuAdapter then uses its default color resource.
         */
        private int textColor = -1;
        /**
         * -1 marks "not set"; the row keeps the selector picked from its position.
         */
        private int backgroundRes = -1;
        private String text;
        /**
         * When true, MenuAdapter shows the row's header divider.
         */
        private boolean isSeparated = false;

        public Builder(String text) {
            this.text = text;
        }

        /**
         * Value is in sp when MenuAdapter applies it. Passing -1 restores the default.
         */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * A resolved color int, not a resource id, since MenuAdapter passes it straight to
         * setTextColor.
         */
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * A drawable resource id that replaces the position selector.
         */
        public Builder backgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder isSeparated (boolean isSeparated) {
            this.isSeparated = isSeparated;
            return this;
        }

        public MenuItem build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35767);
            if (result.isSupported) {
                return (MenuItem) result.result;
            }
            // Copies the current builder values, so the builder can be changed and reused for more
            // items.
            return new MenuItem(textSize, textColor, backgroundRes, text, isSeparated);
        }
    }
}
