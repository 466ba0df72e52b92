/*
 * Shows or refreshes a floating dialog from a handler stack and dismisses it; ViewDelegate
 * receives a confirm command or a cancel.
 */
package com.ss.android.lark.ding.helper.view;

import com.ss.android.lark.widget.floatwindow.BaseHandler;

import java.util.Stack;

public interface IFloatDialogView {
    void show(Stack<BaseHandler> handlers);

    void refresh(Stack<BaseHandler> handlers);

    void dismiss();

    interface ViewDelegate {
        void onConfirm(String command);

        void onCancel();
    }


}
