/*
 * Static factories that return GlobalToast and OperationToast objects for callers to show
 * themselves. Both makeToast overloads build short toasts anchored to the bottom edge at a
 * vertical offset derived from the screen and navigation bar heights, computed on first use and
 * kept in a static field. makeGravityToast takes placement from the caller, and
 * createOperationToast configures the OperationToast returned by getInstance. Each factory first
 * asks PatchProxy, and when it reports the call as supported its result is returned in place of
 * the body.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.util.UiUtils;

@Deprecated
public class UIToast {

    private static final String TAG = "UIToast";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bottom offset in pixels shared by both makeToast overloads; 0 means not yet computed, so a
     * computed result of 0 is recalculated on every call.
     */
    private static int toastYOffset = 0;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GlobalToast makeToast(Context context, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 16088);
        if (result.isSupported) {
            return (GlobalToast) result.result;
        }
        GlobalToast toast = new GlobalToast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setMessage(text);
        if (toastYOffset == 0) {
            // Example: a 2000 px screen with a 100 px navigation bar gives (int)(2000 ×
            // 0.191904047976012) = 383, minus 100 = 283.
            toastYOffset = (int) (UiUtils.getScreenHeight(context) * 0.191904047976012) - UiUtils.getNavigationBarHeight(context);
        }
        toast.setGravity(Gravity.BOTTOM, 0, toastYOffset);
        return toast;
    }

    public static GlobalToast makeToast(Context context, int icoResId, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(icoResId), text}, null, changeQuickRedirect, true, 16089);
        if (result.isSupported) {
            return (GlobalToast) result.result;
        }
        GlobalToast toast = new GlobalToast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // -1 means no icon, so setIcon is skipped and the toast shows text only.
        if (icoResId != -1) {
            toast.setIcon(icoResId);
        }
        toast.setMessage(text);
        if (toastYOffset == 0) {
            toastYOffset = (int) (UiUtils.getScreenHeight(context) * 0.191904047976012) - UiUtils.getNavigationBarHeight(context);
        }
        toast.setGravity(Gravity.BOTTOM, 0, toastYOffset);
        return toast;
    }

    /**
     * @param text    文本
     * @param gravity Gravity.*
     */
    public static GlobalToast makeGravityToast(Context context, String text, int gravity, int xOffset, int yOffset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, null, changeQuickRedirect, true, 16090);
        if (result.isSupported) {
            return (GlobalToast) result.result;
        }
        GlobalToast toast = new GlobalToast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setMessage(text);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    /**
     * Returns the same object getInstance gave, after setup, so it carries whatever icon, text and
     * action were passed last.
     */
    static OperationToast createOperationToast(Context context, @DrawableRes int icon, @StringRes int text, @DrawableRes int action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(icon), new Integer(text), new Integer(action)}, null, changeQuickRedirect, true, 16091);
        if (result.isSupported) {
            return (OperationToast) result.result;
        }
        OperationToast operationToast = OperationToast.getInstance(context);
        operationToast.setup(icon, text, action);
        return operationToast;
    }

}
