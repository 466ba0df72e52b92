/*
 * Hides the soft keyboard through InputMethodManager, using either the Activity's focused view or
 * a given view. Whether the keyboard is showing is judged from the decor view's visible frame. The
 * class also keeps a volatile int written through setKeyboardState.
 */
package com.ss.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 键盘工具类
 */
public class KeyboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25170);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Both this guard and the next line resolve the Activity through UIUtils; without an
        // Activity nothing happens.
        if (UIUtils.getActivityFromContext(context) == null) return;
        Activity activity = UIUtils.getActivityFromContext(context);
        if (activity != null) {
            // The manager comes from the passed Context but the window token from the Activity's
            // focused view, so nothing is hidden while no view has focus.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //已经激活键盘
            if (inputMethodManager != null && inputMethodManager.isActive()
                    && activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboardForView(Context context, View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, view}, null, changeQuickRedirect, true, 25171);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //已经激活键盘
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                // Only the view's window token is used. A null context or view makes the method do
                // nothing.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * 判断软键盘是否显示
     */
    public static boolean isKeyboardShowing(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25174);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        int height = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Any gap between the decor height and the bottom of the visible frame counts as showing.
        // A 2400 px decor with the frame ending at 1500 returns true; only an exact match returns
        // false.
        return height - rect.bottom != 0;
    }

    /**
     * Written only through setKeyboardState; volatile, so a write on one thread is seen by readers
     * on others.
     */
    private static volatile int keyboardState;

    public static void setKeyboardState(int state) {
        // The field is written only when the value actually changes.
        if (keyboardState != state) {
            keyboardState = state;
        }
    }
}
