/*
 * Contract for a dialog content holder: show a handler's view with a close callback, hide or
 * restore it, report visibility, set padding, and queue work on its view.
 */
package com.ss.android.lark.ding.helper.view;

import android.view.View;

import com.ss.android.lark.widget.floatwindow.BaseHandler;

public interface IContentViewWrapper {
    View getView();

    void show(BaseHandler model, ContentViewWrapper.OnContentViewCloseListener listener);

    /**
     * 隐藏对话框，不会调用关闭回调
     */
    void hide();

    void restore();

    boolean isShowing();

    void setLayoutPadding(int verticalPadding, int horizontalPadding);

    void setCloseListener(ContentViewWrapper.OnContentViewCloseListener listener);

    void post(Runnable runnable);
}
