/*
 * A dialog that reports touches landing outside its window to an optional listener and otherwise
 * uses the default Dialog touch handling. onTouchEvent asks isTouchOutside, which compares the
 * event's window-relative coordinates with the decor view's size, widened on every side by the
 * platform window touch slop. When the touch is outside and a listener is set, the listener
 * receives this dialog and the event's action code, and the event counts as consumed.
 */
package com.ss.android.lark.desktopmode.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FloatDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When null, outside touches fall through to super.onTouchEvent.
     */
    private DialogInterface.OnClickListener outsideClickListener;

    public FloatDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOutsideClickListener(DialogInterface.OnClickListener outsideClickListener) {
        this.outsideClickListener = outsideClickListener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // PatchProxy is consulted first, and when its result reports isSupported, that result is
        // returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12181);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (isTouchOutside(getContext(), event)) {
            if (outsideClickListener != null) {
                // The action code goes in the listener's "which" slot, so the listener runs once
                // for each outside event that reaches this method, for example once with
                // ACTION_DOWN and again with ACTION_UP.
                outsideClickListener.onClick(this, event.getAction());
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, event}, this, changeQuickRedirect, false, 12182);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Coordinates are relative to the dialog window, so negative values lie left of or above
        // it.
        int x = (int) event.getX();
        int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop(); //获得相应ViewGroup的touchslop
        final View decorView = getWindow().getDecorView();
        // With a decor width of 400 and a slop of 8, x = -5 or x = 405 still counts as inside,
        // while x = -9 or x = 409 counts as outside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
