/*
 * Shows an arbitrary view as a toast-type window by reaching into a Toast's internal TN object
 * through reflection and calling its show and hide directly, rather than calling Toast.show. show
 * puts the view on the toast and runs initReflection. initReflection fetches the TN handle, its
 * show and hide methods and its window layout params, then rewrites those params for a fullscreen
 * portrait window. show then invokes the TN's show, and hide invokes the stored hide method. The
 * shown flag makes a second show do nothing until hide has run.
 */
package com.ss.android.lark.widget.floatwindow;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widgets.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * feature toast hook
 */
public class ToastFloatingWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the TN's own params object, edited in place, so the changes reach the TN directly.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * hide invokes this only after a successful show, so by then it has been resolved.
     */
    private Method hideMethod;
    private WindowManager windowManager;
    private Method showMethod;
    private int type = 2;
    /**
     * Becomes true only after the reflective show call returns without throwing; hide resets it.
     */
    private boolean shown = false;
    /**
     * Assigned wholesale to the params' flags in initReflection, replacing whatever flags the
     * toast had set.
     */
    private int flags = 262664;
    /**
     * Copied into the toast params on each show.
     */
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * The defaults give a full-width window whose height wraps its content; setSize replaces both.
     */
    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    /**
     * The toast's private TN instance, read from its mTN field.
     */
    private Object tnHandle;
    private Context context;
    private Toast toast;
    private View view;

    public ToastFloatingWindow(Context context2, View view2) {
        this.context = context2;
        if (this.toast == null) {
            this.toast = new Toast(this.context);
        }
        // The view is only stored here; it is attached to the toast on show or through setView.
        this.view = view2;
    }

    public void show() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17267).isSupported) {
            return;
        }
        if (!this.shown) {
            // The view must be on the toast before initReflection runs, because initReflection
            // copies toast.getView() into the TN's mNextView.
            this.toast.setView(this.view);
            // If reflection fails before showMethod is set, initReflection only logs the error; on
            // a first show the invoke below then throws a NullPointerException and shown stays
            // false.
            initReflection();
            try {
                // On SDK levels above 24 the TN's show takes an IBinder window token, passed here
                // as null; otherwise it takes no arguments. This branch must match the signature
                // looked up in initReflection.
                if (isAboveApi24()) {
                    this.showMethod.invoke(this.tnHandle, new Object[]{null});
                } else {
                    this.showMethod.invoke(this.tnHandle, new Object[0]);
                }
                this.shown = true;
            } catch (InvocationTargetException e) {
                throw e;
            } catch (IllegalAccessException e2) {
                throw e2;
            } catch (Exception e3) {
                throw e3;
            }
        }
    }

    public void hide() {
        // Does nothing unless a show succeeded, which guarantees that hideMethod is set when it is
        // invoked.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17268).isSupported || !this.shown) {
            return;
        }
        // Errors from the hide call are only printed; shown is reset either way, so a later show
        // tries again.
        try {
            this.hideMethod.invoke(this.tnHandle, new Object[0]);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        this.shown = false;
    }

    public void setView(View view2) {
        // A null view is ignored and the current view is kept. A new view reaches the TN only at
        // the next show, when initReflection copies it into mNextView.
        if (!PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 17270).isSupported && view2 != null) {
            this.view = view2;
            this.toast.setView(view2);
        }
    }

    private void initReflection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17271).isSupported) {
            return;
        }
        try {
            // mTN, mParams and mNextView are private framework fields; if any of them is missing,
            // the catch below logs the error and the rest of this setup is skipped.
            Field tnField = this.toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            this.tnHandle = tnField.get(this.toast);
            // The show lookup uses the same SDK test as the invoke in show, so the argument lists
            // match.
            if (isAboveApi24()) {
                this.showMethod = this.tnHandle.getClass().getMethod("show", IBinder.class);
            } else {
                this.showMethod = this.tnHandle.getClass().getMethod("show", new Class[0]);
            }
            this.hideMethod = this.tnHandle.getClass().getMethod("hide", new Class[0]);
            Field paramsField = this.tnHandle.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            this.layoutParams = (WindowManager.LayoutParams) paramsField.get(this.tnHandle);
            this.layoutParams.flags = this.flags;
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            int systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // Below SDK 19 the navigation bar is not hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            this.layoutParams.systemUiVisibility = systemUiVisibility;
            this.layoutParams.format = PixelFormat.TRANSPARENT;
            // The window is locked to portrait while it is shown.
            this.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            this.layoutParams.height = this.height;
            this.layoutParams.width = this.width;
            // The enter and exit animation comes from the widget style resource instead of the
            // toast default.
            this.layoutParams.windowAnimations = R.style.AnimBottomInFadeOut;
            Field nextViewField = this.tnHandle.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            // Toast.show is never called, so the view is handed to the TN here directly.
            nextViewField.set(this.tnHandle, this.toast.getView());
            this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gravity is set on the toast itself, and Toast treats the offsets as pixels.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, this, changeQuickRedirect, false, 17272).isSupported) {
            this.toast.setGravity(gravity, xOffset, yOffset);
        }
    }

    /**
     * Takes the height first and the width second.
     */
    public void setSize(int i, int i2) {
        this.height = i;
        this.width = i2;
    }

    /**
     * True for SDK 25 and up; SDK 24 itself does not count as above.
     */
    private boolean isAboveApi24() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N;
    }
}
