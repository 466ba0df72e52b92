/*
 * AppCompat dialog that hands its lifecycle steps to a DialogCallbacks object, keeps a
 * process-wide flag saying whether a dialog is showing, and can finish a host Activity when it
 * closes. setCallbacks must be called before onCreate, show or dismiss, which call the callbacks
 * without a null check. show proceeds only when the constructor context is an Activity that is not
 * finishing. dismiss hands the real dismissal to callbacks.postDismiss, so the window closes and
 * the flag clears only when that runnable runs. The attached activity, in contrast, is finished at
 * once.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.ee.android.larkui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LKUIDialog extends AppCompatDialog {
    /**
     * One boolean shared by every instance, not a count. It is set on each successful show and
     * cleared when any dismiss runnable runs.
     */
    private static boolean showing;
    private static boolean newStyleEnabled;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View contentView;
    private DialogCallbacks callbacks;
    private Activity activity;

    public LKUIDialog(Context context, int theme) {
        // A theme of 0 selects the LKUI_Dialog style.
        super(context, theme == 0 ? R.style.LKUI_Dialog : theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3627).isSupported) {
            return;
        }

        //设置adjustResize并默认隐藏键盘，清除不可聚焦标志使输入框可获取焦点
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Window flags are applied before onPreCreate, and onPostCreate runs after the superclass
        // has created the dialog.
        callbacks.onPreCreate(this);
        super.onCreate(savedInstanceState);
        callbacks.onPostCreate(this, savedInstanceState);
    }

    /**
     * 设置contentView
     */
    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3628).isSupported) {
            return;
        }

        this.contentView = view;
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResId)}, this, changeQuickRedirect, false, 3629).isSupported) {
            return;
        }

        // Inflating with a null root means the layout root's own layout_ attributes are not
        // applied.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3630).isSupported) {
            return;
        }

        // With an application or other non-Activity context, nothing is shown and onShow is not
        // called.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            super.show();
            showing = true;
            callbacks.onShow();
        }
    }

    /**
     * Whether builders made from now on take the new default layouts.
     */
    public static boolean isNewStyleEnabled() {
        return newStyleEnabled;
    }

    public static void setNewStyleEnabled(boolean enabled) {
        newStyleEnabled = enabled;
    }

    public static boolean hasShowingDialog() {
        return showing;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3631).isSupported) {
            return;
        }

        // The callbacks decide when the window really closes; until the runnable runs, the dialog
        // stays visible and hasShowingDialog stays true.
        callbacks.postDismiss(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3635).isSupported) {
                    return;
                }

                LKUIDialog.super.dismiss();
                showing = false;
            }
        });
        // The attached activity is finished right away, before the posted dismissal may have run.
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3632).isSupported) {
            return;
        }

        // Dialog.cancel goes through dismiss, which already finishes and clears the activity, so
        // this check normally finds it null.
        super.cancel();
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallbacks(DialogCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface OnClickListener {
    }

    public interface DialogCallbacks {
        void onPreCreate(LKUIDialog dialog);

        void onPostCreate(LKUIDialog dialog, Bundle savedInstanceState);

        /**
         * Receives the step that actually closes the dialog; it must be run for the dialog to go
         * away.
         */
        void postDismiss(Runnable runnable);

        void onShow();
    }
}
