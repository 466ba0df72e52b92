/*
 * Static helpers that hide or force-show the soft keyboard through the system InputMethodManager,
 * and guess whether it is open by comparing the decor view's height with its visible frame. Every
 * method first hands the call to the PatchProxy hot-patch hook and runs its own body only when no
 * patch takes it. The three hide methods differ only in which window token they pass: the content
 * view's, the focused view's, or a view the caller supplies. The Context overloads do nothing
 * unless the context is an Activity.
 */
package com.ss.lark.signinsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KeyboardUtils {
    /**
     * Shared hook that PatchProxy.proxy reads in every method of this class to decide whether a
     * patched version replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void forceHideKeyBoard(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 36158).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Any view in the activity's window gives the same window token, so the root content view
        // is used; this works even when no view has focus.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The no-argument isActive() checks whether an input method is active at all, and
            // hiding is skipped if it is not.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboard(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36159).isSupported) {
            return;
        }

        // Other contexts, such as an application context, are ignored because a focused view can
        // only be read from an Activity.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity target = (Activity) context;
        if (target != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focus check comes first because without a focused view there is no window token
            // to hide from.
            if (inputMethodManager.isActive()
                    && target.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(target.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboard(Context context, View targetView) {
        if (PatchProxy.proxy(new Object[]{context, targetView}, null, changeQuickRedirect, true, 36160).isSupported) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }
        Activity target = (Activity) context;
        if (target != null && targetView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token is taken from targetView, so this works whether or not that view currently
            // has focus.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36161).isSupported) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity target = (Activity) context;
        if (target != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE);
            // forceShowKeyboard
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 判断软键盘是否弹起
     */
    public static boolean isSoftShowing(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 36162);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        //获取当前屏幕内容的高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        // 获取屏幕的可视区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //获取View可见区域的bottom
        return screenHeight - rect.bottom >= 400;
    }
}
