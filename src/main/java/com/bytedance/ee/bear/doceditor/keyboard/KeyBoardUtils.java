/*
 * Static helpers that hide, show and detect the soft keyboard for a given view. showKeyboard asks
 * the input method manager directly and, when that fails, keeps retrying from a global layout
 * listener. isKeyboardShowing compares the app display height with the bottom of the window's
 * visible frame, correcting by a navigation bar height from getNavigationBarHeight, which reads
 * the full screen height through getRealHeight.
 */
package com.bytedance.ee.bear.doceditor.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class KeyBoardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void hideKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4041).isSupported) {
            return;
        }
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide request is sent only while the input method manager is active; flags 0
            // means the hide is not limited to implicitly shown keyboards.
            if (manager != null && manager.isActive()) {
                boolean hide = manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                Log.d("KeyBoardUtils", "hideKeyboard: " + hide);
            }
        }
    }

    public static void showKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4043).isSupported) {
            return;
        }
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // SHOW_IMPLICIT marks the request as not made explicitly by the user. Each call
                // that gets false registers its own listener below, so several listeners can be
                // pending at once until a layout pass succeeds.
                boolean show = manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                Log.d("KeyBoardUtils", "showKeyboard: " + show);
                if (!show) {
                    // retry on each layout pass until the keyboard is shown
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onGlobalLayout() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4049).isSupported) {
                                return;
                            }
                            boolean shown = manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                            Log.d("KeyBoardUtils", "showKeyboard: " + shown);
                            if (shown) {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The view must be non-null. Example: heightPixels 1920, navigation bar 120, visible bottom
     * 1100 gives 1920 - 1100 - 120 = 700 > 0, so true; a visible bottom of 1800 gives 0, so false.
     * Returns false when no window manager is available.
     */
    public static boolean isKeyboardShowing(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4046);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int heightDiff = displayMetrics.heightPixels;
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            return heightDiff - rect.bottom - getNavigationBarHeight(view) > 0;
        }
        return false;
    }

    /**
     * Example: real height 2040 and app display height 1920 give 120. The result is 0 whenever the
     * real height is not larger, including when getRealHeight falls back to the app height.
     */
    private static int getNavigationBarHeight(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4047);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int navigationBarHeight = 0;
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);
            // Read before getRealHeight runs, because getRealHeight fills this same displayMetrics
            // object and overwrites heightPixels with the real height.
            int heightDiff = displayMetrics.heightPixels;
            int realHeight = getRealHeight(display, displayMetrics, heightDiff);
            if (realHeight > heightDiff) {
                navigationBarHeight = realHeight - heightDiff;
            }
        }
        return navigationBarHeight;
    }

    /**
     * Invokes getRealMetrics on the display through reflection, which writes into displayMetrics.
     * Below API 17, or when the lookup or call throws, displayHeight is returned unchanged.
     * getDeclaredMethod only searches the display's own runtime class.
     */
    private static int getRealHeight(Display display, DisplayMetrics displayMetrics, int displayHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{display, displayMetrics, displayHeight}, null, changeQuickRedirect, true, 4048);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Method method = display.getClass().getDeclaredMethod(
                        "getRealMetrics", new Class[]{displayMetrics.getClass()});
                method.invoke(display, displayMetrics);
                return displayMetrics.heightPixels;
            } catch (Exception e) {
                return displayHeight;
            }
        } else {
            return displayHeight;
        }
    }

}
