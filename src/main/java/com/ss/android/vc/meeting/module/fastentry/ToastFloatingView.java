/*
 * Shows a content view in a toast window by calling the Toast's private TN object through
 * reflection. show attaches the view to the Toast and then runs initTN. initTN fetches TN and its
 * show and hide methods, rewrites TN's window parameters from the stored flags and size, and
 * points TN at the view. show then invokes TN's show method, and hide invokes its hide method. The
 * isShow flag keeps repeated show or hide calls from doing anything. Several methods first ask
 * PatchProxy whether to run their body, and return early when the proxy result is supported.
 */
package com.ss.android.vc.meeting.module.fastentry;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ToastFloatingView {

    private static final String TAG = "ToastFloatingView";
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public static final int LENGTH_ALWAYS = 0;
    public static final int LENGTH_SHORT = 2;
    public static final int LENGTH_LONG = 4;

    private int mDuration = LENGTH_SHORT;
    private View mView;
    private Toast toast;
    private Object mTN;
    private Method show;
    private Method hide;
    /**
     * Set only after the reflected show call returns, and cleared by hide.
     */
    private boolean isShow = false;
    private WindowManager.LayoutParams mParams;
    private WindowManager mWM;
    /**
     * Copied into TN's window parameters each time initTN runs, so a change applies from the next
     * show.
     */
    private int mParamsFlags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    /**
     * By default the window wraps its content in height and fills the parent in width.
     */
    private int mWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mWindowWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * The Toast is created here, but the content view is attached to it only in show or setView.
     */
    public ToastFloatingView(Context context, View contentView) {
        mContext = context;
        if (toast == null) {
            toast = new Toast(mContext);
        }
        mView = contentView;
    }


    public void show() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28717).isSupported) {
            return;
        }

        if (isShow) {
            return;
        }

        // This must run before initTN, which copies toast.getView() into TN's mNextView.
        toast.setView(mView);

        initTN();
        try {
            // On SDK levels above N, TN.show takes an IBinder token, so a null token is passed;
            // older levels use the no-argument form.
            if (isBeyondAndroid7()) {
                show.invoke(mTN, new Object[]{null});
            } else {
                show.invoke(mTN);
            }
            // If invoke throws, this line is skipped, isShow stays false and the exception reaches
            // the caller.
            isShow = true;
        } catch (InvocationTargetException e) {
            throw e;
        } catch (IllegalAccessException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }

    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28718).isSupported) {
            return;
        }

        if (!isShow) {
            return;
        }
        try {
            hide.invoke(mTN);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is cleared even when the hide call threw, so a later show will try again.
        isShow = false;
    }

    public View getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28719);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Returns null until show or setView has attached a view to the Toast.
            return toast.getView();
        }
    }

    public void setView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 28720).isSupported) {
            return;
        }

        // A null view is ignored and the previous view is kept.
        if (null != contentView) {
            mView = contentView;
            toast.setView(mView);
        }
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Takes effect on the next show, when initTN writes mParamsFlags into the window parameters.
     */
    public void setWindowLayoutParamsFlag(int paramsFlags) {
        mParamsFlags = paramsFlags;
    }

    private void initTN() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28721).isSupported) {
            return;
        }

        try {
            // Reads the Toast's private TN instance, whose show and hide methods add and remove
            // the toast window.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            mTN = tnField.get(toast);

            if (isBeyondAndroid7()) {
                // The method signature looked up here must match the invoke form chosen by the
                // same version check in show.
                show = mTN.getClass().getMethod("show", IBinder.class);
            } else {
                show = mTN.getClass().getMethod("show");
            }

            hide = mTN.getClass().getMethod("hide");

            Field tnParamsField = mTN.getClass().getDeclaredField("mParams");
            tnParamsField.setAccessible(true);
            mParams = (WindowManager.LayoutParams) tnParamsField.get(mTN);

            // Overwrites TN's own flags and window type with this class's settings before the
            // window is shown.
            mParams.flags = mParamsFlags;
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST; // Toast类型

            // Only the KITKAT-and-later branch adds SYSTEM_UI_FLAG_HIDE_NAVIGATION.
            mParams.systemUiVisibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    :
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            mParams.format = PixelFormat.TRANSLUCENT;    // 设置背景透明
            mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // 竖屏显示

            // Takes the size last given to setWindowSize, or the defaults.
            mParams.height = mWindowHeight;
            mParams.width = mWindowWidth;
            mParams.windowAnimations = R.style.VcAnimBottomInFadeOut;

            // TN shows whatever view is in mNextView, so the Toast's current view is written
            // there.
            Field tnNextViewField = mTN.getClass().getDeclaredField("mNextView");
            tnNextViewField.setAccessible(true);
            tnNextViewField.set(mTN, toast.getView());

            mWM = (WindowManager) mContext.
                    getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, this, changeQuickRedirect, false, 28722).isSupported) {
            return;
        }

        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * Height comes first and width second; the new size applies on the next show.
     */
    public void setWindowSize(int height, int width) {
        mWindowHeight = height;
        mWindowWidth = width;
    }

    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28723);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return toast.getGravity();
        }
    }

    /**
     * Returns null until initTN has read TN's parameters. It returns the same object TN uses, not
     * a copy.
     */
    public WindowManager.LayoutParams getWindowLayoutParams() {
        return mParams;
    }

    /**
     * True for SDK levels above N, which means 25 and up.
     */
    private boolean isBeyondAndroid7() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N;
    }
}
