/*
 * Keeps a stack of BaseHandler entries for a floating dialog and lets callers look at the top, pop
 * it, or drop entries until a persistent one is on top. The stack is the only state.
 * getHandlerStack returns the field itself, so pushes made through it are what the other methods
 * later see. Each pop reports the removed handler to an optional listener, and reports
 * onStackEmpty when that pop leaves nothing.
 */
package com.ss.android.lark.ding.helper.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.floatwindow.BaseHandler;

import java.util.Stack;

public class FloatDialogModel implements IFloatDialogModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Stack<BaseHandler> handlerStack = new Stack<>();


    @Override
    public Stack<BaseHandler> getHandlerStack() {
        return handlerStack;
    }

    @Override
    public BaseHandler peekHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12421);
        if (proxy.isSupported) {
            return (BaseHandler) proxy.result;
        }
        if (handlerStack.empty()) {
            return null;
        }
        return handlerStack.peek();
    }

    @Override
    public void popHandler(OnNodePopListener onNodePopListener) {
        if (PatchProxy.proxy(new Object[]{onNodePopListener}, this, changeQuickRedirect, false, 12422).isSupported) {
            return;
        }
        if (!handlerStack.isEmpty()) {
            // The top is read before removal so it can still be reported. With a null listener the
            // pop happens silently, and onStackEmpty is not reported either.
            BaseHandler peek = handlerStack.peek();
            handlerStack.pop();
            if (onNodePopListener != null) {
                onNodePopListener.onNodePopped(peek);
                if (handlerStack.isEmpty()) {
                    onNodePopListener.onStackEmpty();
                }
            }
        }
    }

    @Override
    public BaseHandler popUntilReady(OnNodePopListener onNodePopListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{onNodePopListener}, this, changeQuickRedirect, false, 12424);
        if (proxy.isSupported) {
            return (BaseHandler) proxy.result;
        }
        if (handlerStack.isEmpty()) {
            return null;
        }
        // Example, bottom to top [A persistent, B, C]: C and then B are popped and reported, and A
        // is returned. If A were not persistent too, the stack would empty, onStackEmpty would
        // fire and null would come back.
        BaseHandler peek = handlerStack.peek();
        boolean persistent = peek.isPersistent();
        //pop until a persistent node is on top.
        while (!persistent) {
            handlerStack.pop();
            if (onNodePopListener != null) {
                onNodePopListener.onNodePopped(peek);
            }
            if (handlerStack.isEmpty()) {
                if (onNodePopListener != null) {
                    onNodePopListener.onStackEmpty();
                }
                return null;
            }
            peek = handlerStack.peek();
            persistent = peek.isPersistent();
        }
        return peek;
    }

}
