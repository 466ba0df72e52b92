/*
 * A Dialog that stretches its window to fill the screen when it starts, unless it was built with
 * containEditText set, and that switches its window animation style as focus changes. When focus
 * is gained, it posts a task on the main thread that sets the normal animation style 100 ms later,
 * but only if the dialog is still showing. When focus is lost, it cancels that pending task and
 * sets the "hold" animation style instead. The focus callback and the delayed task share one
 * main-looper handler and one runnable.
 */
package com.ss.android.vc.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;

public class CustomDialog extends Dialog {

    private static final String TAG = "CustomDialog";
    public static ChangeQuickRedirect changeQuickRedirect;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, onStart leaves the window size as the theme set it instead of forcing
     * MATCH_PARENT in both directions.
     */
    private boolean containEditText;

    public CustomDialog(@NonNull Context context, int themeResId, boolean containEditText) {
        super(context, themeResId);
        this.containEditText = containEditText;
    }

    public CustomDialog(@NonNull Context context, boolean containEditText) {
        super(context);
        this.containEditText = containEditText;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25953).isSupported) {
            return;
        }
        super.onStart();
        if (getWindow() != null && !containEditText) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25954).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (getWindow() != null) {
            if (hasFocus) {
                // Example: focus is gained at time t, so the normal animation is set at t+100 ms
                // unless focus is lost first, because the loss branch removes this same pending
                // callback.
                mainHandler.postDelayed(delayRunnable, 100);
            } else {
                // Removing the callback before setting the hold style stops a pending task from
                // overwriting the hold style moments later.
                mainHandler.removeCallbacks(delayRunnable);
                try {
                    getWindow().setWindowAnimations(R.style.CustomMeetingDialogAnimationHold);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The isShowing check means a dialog dismissed within the 100 ms delay keeps whatever
     * animation style it already has.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25955).isSupported) {
                return;
            }
            if (getWindow() == null) {
                return;
            }

            if (isShowing()) {
                try {
                    getWindow().setWindowAnimations(R.style.CustomMeetingDialogAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
