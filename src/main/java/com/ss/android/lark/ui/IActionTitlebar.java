package com.ss.android.lark.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * A title bar that carries actions on its right side. Each action becomes a view made by
 * {@link ActionTitleBarHelper#createActionView}; a click on it calls {@link Action#performAction}.
 */
public interface IActionTitlebar {

    /**
     * Adds the action at the end of the right side and returns its view.
     */
    View addAction(Action action);

    /**
     * Adds the action at index among the right side actions and returns its view.
     */
    View addAction(Action action, int index);

    int getActionCount();

    View getActionView(int index);

    /**
     * One action of the title bar. Subclasses override performAction to react to clicks.
     */
    abstract class Action {
        private Object tag;

        public String getText() {
            return null;
        }

        @DrawableRes
        public int getDrawableRes() {
            return 0;
        }

        /**
         * Background drawable resource of the action's view, 0 for none.
         */
        @DrawableRes
        public int getBackground() {
            return 0;
        }

        /**
         * Called with the action's view when it is clicked.
         */
        public void performAction(View view) {
        }

        public Object getTag() {
            return tag;
        }

        public Action setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    /**
     * An action shown as an icon, from a drawable resource or a drawable.
     */
    class ImageAction extends Action {
        @DrawableRes
        private final int drawableRes;
        private final Drawable drawable;

        public ImageAction(@DrawableRes int drawableRes) {
            this.drawableRes = drawableRes;
            this.drawable = null;
        }

        public ImageAction(Drawable drawable) {
            this.drawableRes = 0;
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public int getDrawableRes() {
            return drawableRes;
        }
    }

    /**
     * An action shown as text; size in sp, colour -1 for the default selector.
     */
    class TextAction extends Action {
        private final String text;
        private final float textSize;
        @ColorRes
        private final int textColorRes;

        public TextAction(String text) {
            this(text, 16f, -1);
        }

        public TextAction(String text, float textSize, @ColorRes int textColorRes) {
            this.text = text;
            this.textSize = textSize;
            this.textColorRes = textColorRes;
        }

        @Override
        public String getText() {
            return text;
        }

        public float getTextSize() {
            return textSize;
        }

        public int getTextColorRes() {
            return textColorRes;
        }
    }

    /**
     * An action shown as a given view.
     */
    class ViewAction extends Action {
        private final View view;

        public ViewAction(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
