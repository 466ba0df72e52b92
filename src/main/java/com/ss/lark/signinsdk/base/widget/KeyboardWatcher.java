package com.ss.lark.signinsdk.base.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content view for the soft keyboard: when the visible part of the window
 * shrinks by more than a quarter of the root view's height the keyboard counts as shown, and as
 * closed when it grows back. onKeyboardWillShow is not fired here; the screens fire it themselves
 * when an input gets focus.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private View mRootView;
    private OnKeyboardToggleListener mListener;
    private boolean mShown;

    public KeyboardWatcher(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            mRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (mRootView != null) {
                mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    public void setListener(OnKeyboardToggleListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (mRootView == null) {
            return;
        }
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mRootView.getRootView().getHeight();
        boolean shown = rootHeight > 0 && rootHeight - visible.height() > rootHeight / 4;
        if (shown == mShown) {
            return;
        }
        mShown = shown;
        if (mListener != null) {
            if (shown) {
                mListener.onKeyboardShown();
            } else {
                mListener.onKeyboardClosed();
            }
        }
    }

    public void destroy() {
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mRootView = null;
        }
        mListener = null;
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardWillShow();

        void onKeyboardShown();

        void onKeyboardClosed();
    }
}
