/*
 * Shows one shared loading dialog at a time, with a spinning image and a message, placed a quarter
 * of the screen height above the bottom edge. The static show creates the dialog only when no
 * instance is held, so a call made while one exists does nothing and its message is dropped.
 * dismissNow dismisses the dialog and clears the static reference, so the next show builds a fresh
 * one. The constructor inflates the layout and finds its views. onCreate, which runs on the first
 * show, then installs the content, sizes the window to its content, starts the rotation and sets
 * the position. The dialog cannot be cancelled, but the back key routes to dismissNow.
 */
package com.ss.android.vc.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;

public class LoadingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mLoading;
    private TextView mText;
    private View mContentView;

    /**
     * Holds the only instance, and through it the dialog's context, until dismissNow clears it.
     */
    private static LoadingDialog mDialog;

    public static void show(Context context, String msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 25991).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (mDialog == null) {
            mDialog = new LoadingDialog(context);
            mDialog.setCancelable(false);
            // The text can be set before show because the constructor has already inflated the
            // views.
            mDialog.setText(msg);
            mDialog.show();
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface, keyCode, keyEvent}, this, changeQuickRedirect, false, 25997);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The back key is consumed and dismisses the dialog; any other key returns
                    // false and keeps its default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissNow();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public static void dismissNow() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25992).isSupported) {
            return;
        }
        if (mDialog == null || mDialog.getContext() == null) {
            return;
        }
        // Dialog wraps the context it was given in a ContextThemeWrapper, so the base context is
        // the one that was passed to show.
        Context activity = ((ContextWrapper) mDialog.getContext()).getBaseContext();
        if (activity == null) {
            return;
        }
        // If checkActivity rejects the activity, the method returns with mDialog still set, so
        // later show calls create nothing until a dismiss succeeds.
        if (activity instanceof Activity && !VCCommonUtils.checkActivity((Activity) activity)) {
            return;
        }

        // Only a showing dialog is dismissed and cleared; a held dialog that is not showing stays
        // referenced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Used by show with LoadingTheme; the public constructor lets other callers choose a different
     * style.
     */
    private LoadingDialog(Context context) {
        this(context, R.style.LoadingTheme);
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_videochat_loading_dialog, null);
        mLoading = mContentView.findViewById(R.id.confirm_loading_image);
        mText = mContentView.findViewById(R.id.loading_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25993).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
        // This runs after setContentView so that the window shrinks to the inflated content rather
        // than the theme's default size.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        startLoading();
        setPosition();
    }

    private void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25994).isSupported) {
            return;
        }
        // The pivot is at the centre of the image (0.5 of its own width and height), so the image
        // spins in place through a full turn.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatCount(Animation.INFINITE);
        // With a linear interpolator, infinite repeats and 1200 ms per turn, the image turns at a
        // constant 300 degrees per second.
        animation.setDuration(1200);

        mLoading.startAnimation(animation);
    }

    private void setPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25995).isSupported) {
            return;
        }
        // Example: a screen 2000 px high gives y = 500. With bottom gravity, lp.y is measured up
        // from the bottom edge, so the dialog sits 500 px above it.
        int y = (int) (VCDeviceUtils.getScreenHeight() / 4.0);

        Window dialogWindow = getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = y;
        dialogWindow.setAttributes(lp);
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 25996).isSupported) {
            return;
        }
        mText.setText(text);
    }
}
