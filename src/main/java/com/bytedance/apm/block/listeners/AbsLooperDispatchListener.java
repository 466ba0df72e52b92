/*
 * Tracks whether a looper message is being dispatched. markDispatchStart and markDispatchEnd set
 * and clear the public dispatching flag, and isDispatchBlocked reports false unless a subclass
 * overrides it.
 */
package com.bytedance.apm.block.listeners;

import android.support.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Listener of looper dispatch messages.
 */
public abstract class AbsLooperDispatchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean dispatching = false;

    /**
     * Overrides must call super, or dispatching is never set.
     */
    @CallSuper
    public void markDispatchStart() {
        dispatching = true;
    }


    @CallSuper
    public void markDispatchEnd() {
        dispatching = false;
    }

    /**
     * in blocked state
     */
    public boolean isDispatchBlocked() {
        return false;
    }
}
