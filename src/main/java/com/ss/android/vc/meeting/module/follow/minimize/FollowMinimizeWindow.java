/*
 * Shows a small floating bubble for the minimized follow view and reports taps on it to a
 * listener. The bubble and its layout are built lazily on the first show() from the application
 * context and reused until destroy(). destroy() hides the bubble, empties it and drops the
 * references, so the next show() builds it again. A one-second click guard drops repeated taps,
 * and setBackgroundAlpha only takes effect while the bubble's views exist.
 */
package com.ss.android.vc.meeting.module.follow.minimize;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.floatbubble.FloatBubble;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;

import java.util.concurrent.atomic.AtomicBoolean;

public class FollowMinimizeWindow implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FollowLog_" + FollowMinimizeWindow.class.getSimpleName();
    private FloatBubble minimizeBubble;
    private FollowMinimizeListener listener;
    /**
     * Set by the first accepted tap and cleared by a delayed task one second later. While it is
     * set, onClick returns at once.
     */
    private AtomicBoolean clickMutex = new AtomicBoolean(false);
    private View minimizeBackgroundView;

    public FollowMinimizeWindow(FollowMinimizeListener listener) {
        this.listener = listener;
    }

    /**
     * The context is cast to Application, so callers must pass the application context, as show()
     * does with VcContextDeps.getAppContext().
     */
    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29176).isSupported) {
            return;
        }
        FrameLayout floatLayout = (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.follow_float_mini_layout, null);
        // Only the follow_float_mini view listens for taps. The background view is kept so its
        // alpha can be changed.
        floatLayout.findViewById(R.id.follow_float_mini).setOnClickListener(this);
        minimizeBackgroundView = floatLayout.findViewById(R.id.follow_float_mini_bg);
        minimizeBubble = FloatBubble.create((Application) context, floatLayout);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29177).isSupported) {
            return;
        }
        if (minimizeBubble == null) {
            initWindow(VcContextDeps.getAppContext());
        }
        Logger.i(TAG, "show: " + minimizeBubble.isShown());
        // If the bubble is already visible, nothing happens, so repeated show() calls do not add
        // it again.
        if (!minimizeBubble.isShown()) {
            minimizeBubble.setMode(3)
                    .setGravity(Gravity.LEFT | Gravity.TOP)
                    .setOffset(8, 2)
                    .show();
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29178).isSupported) {
            return;
        }
        if (minimizeBubble != null && minimizeBubble.isShown()) {
            Logger.i(TAG, "dismiss");
            minimizeBubble.hide();
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29179).isSupported) {
            return;
        }
        Logger.i(TAG, "destroy: " + minimizeBubble);
        if (minimizeBubble != null) {
            if (minimizeBubble.isShown()) {
                minimizeBubble.hide();
            }
            // Clearing both fields turns setBackgroundAlpha into a no-op and makes the next show()
            // inflate a fresh layout.
            minimizeBackgroundView = null;
            minimizeBubble.removeAllViews();
            minimizeBubble = null;
        }
    }

    public void setBackgroundAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 29180).isSupported) {
            return;
        }
        if (minimizeBackgroundView != null) {
            // The alpha is inverted: passing 0.25 sets the background opacity to 0.75, and passing
            // 1 makes it fully transparent.
            minimizeBackgroundView.setAlpha(1f - alpha);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29181).isSupported) {
            return;
        }
        if (clickMutex.get()) {
            return;
        }
        clickMutex.set(true);
        // Ignore further clicks for one second
        new Handler().postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29182).isSupported) {
                return;
            }
            clickMutex.set(false);
        }, 1000L);
        // The guard is set before the listener runs, so taps in the following second are dropped
        // even while the listener is still working.
        if (listener != null) {
            listener.onFollowMinimize();
        }
    }


    public interface FollowMinimizeListener {
        void onFollowMinimize();
    }
}
