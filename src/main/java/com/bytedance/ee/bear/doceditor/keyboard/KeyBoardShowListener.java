/*
 * Layout listener that tries again to show the soft keyboard for the activity's currently focused
 * view on every global layout pass. It unregisters itself from the view's tree observer as soon as
 * the input method manager reports the keyboard as shown.
 */
package com.bytedance.ee.bear.doceditor.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyBoardShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three fields must be set before the listener is registered, because onGlobalLayout
     * dereferences each of them without a null check.
     */
    View view;
    Activity activity;
    InputMethodManager inputMethodManager;

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4050).isSupported) {
            return;
        }
        boolean shown = inputMethodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        Log.d("KeyBoardUtils", "showKeyboard: " + shown);
        if (shown) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
