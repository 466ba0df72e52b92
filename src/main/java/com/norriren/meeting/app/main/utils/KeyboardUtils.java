/*
 * Static helpers that hide or show the soft keyboard through the InputMethodManager of an
 * Activity, and do nothing for any other Context.
 */
package com.norriren.meeting.app.main.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * description: 键盘相关工具类
 */

public class KeyboardUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 隐藏键盘
     *
     * @param context
     */
    public static void hideKeyboard(Context context) {
        // When a hot patch replaces this method, PatchProxy runs the patch and reports
        // isSupported, so the body below is skipped; the same guard recurs in most methods below.
        if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8152).isSupported) {
            return;
        }
        // Only an Activity gives a current focus view, and its window token is needed to hide the
        // keyboard.
        if(!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity)context;

        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);//强制隐藏键盘
            }
        }
    }

    public static void showKeyboard(Context context) { // Displays keyboard
        if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8154).isSupported) {
            return;
        }
        if(!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity)context;

        if (activity == null) {
            return;
        }
        ((InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE
        )).toggleSoftInput(2, 0); // show
    }

}
