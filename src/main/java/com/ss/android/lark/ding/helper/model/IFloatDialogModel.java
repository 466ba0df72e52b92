package com.ss.android.lark.ding.helper.model;

import com.ss.android.lark.widget.floatwindow.BaseHandler;

import java.util.Stack;

public interface IFloatDialogModel {
    Stack<BaseHandler> getHandlerStack();

    BaseHandler peekHandler();

    void popHandler(OnNodePopListener onNodePopListener);

    /**
     * pops non-persistent elements from the top of the stack until a persistent one is on top.
     *
     * @return the persistent top element of stack, null if stack is empty or becomes empty.
     */
    BaseHandler popUntilReady(OnNodePopListener onNodeRemoveListener);

    /**
     * Callbacks fire after each pop; onStackEmpty fires once, after the node that emptied the
     * stack.
     */
    interface OnNodePopListener {
        void onNodePopped(BaseHandler node);

        void onStackEmpty();
    }

    /**
     * Adds nothing to OnNodePopListener and may be passed wherever that is expected.
     */
    interface OnNodeRemoveListener extends OnNodePopListener {

    }
}
