package com.ss.android.lark.ui;

import android.widget.PopupWindow;

/**
 * Base of the app's popups: a PopupWindow of the given size whose content the subclass sets.
 */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(int width, int height) {
        super(width, height);
    }
}
