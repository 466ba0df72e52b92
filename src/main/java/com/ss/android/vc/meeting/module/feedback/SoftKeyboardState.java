/*
 * Watches the global layout of one view and reports soft keyboard show and hide events by
 * comparing the height of the window's visible display frame between layouts. Either constructor
 * stores the view and registers the layout listener at once. A listener set later through the
 * setter hears only changes after that point. A drop of more than 200 pixels counts as shown and a
 * rise of more than 200 as hidden. Layouts that look like a width or orientation change only
 * update the stored size.
 */
package com.ss.android.vc.meeting.module.feedback;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoftKeyboardState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "SoftKeyboardState";
    private OnKeyboardStateChangedListener listener;
    private View observeView;

    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(boolean shown, int heightDiff);
    }

    public SoftKeyboardState(Activity activity) {
        this.observeView = activity.findViewById(16908290);
        initKeyboardListener();
    }

    public SoftKeyboardState(View observeView) {
        this.observeView = observeView;
        initKeyboardListener();
    }

    private void initKeyboardListener() {
        // When the patch proxy reports that it handled the call, no layout listener is registered.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28853).isSupported) {
            return;
        }
        this.observeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            private final Rect windowVisibleDisplayFrame = new Rect();
            // The Rect is declared first, so it exists here but is still empty, and both stored
            // sizes start at 0.
            private int lastVisibleDecorViewHeight = this.windowVisibleDisplayFrame.height();
            private int lastVisibleDecorViewWidth = this.windowVisibleDisplayFrame.width();

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28854).isSupported) {
                    return;
                }
                SoftKeyboardState.this.observeView.getWindowVisibleDisplayFrame(this.windowVisibleDisplayFrame);
                int visibleDecorViewHeight = this.windowVisibleDisplayFrame.height();
                int visibleDecorViewWidth = this.windowVisibleDisplayFrame.width();
                int heightDiff = visibleDecorViewHeight - this.lastVisibleDecorViewHeight;
                boolean orientationChanged = false;
                Log.i(SoftKeyboardState.this.TAG, "  onGlobalLayout called " + visibleDecorViewHeight + "  " + this.lastVisibleDecorViewHeight);
                // A changed width is treated as an orientation change unless the new width is
                // below the last height and the new height is above the last width. On the first
                // call both last values are 0, so any non-zero width is filtered and only
                // recorded.
                if (!((visibleDecorViewWidth < this.lastVisibleDecorViewHeight && visibleDecorViewHeight > this.lastVisibleDecorViewWidth) || visibleDecorViewWidth == this.lastVisibleDecorViewWidth)) {
                    orientationChanged = true;
                }
                if (orientationChanged) {
                    Log.i(SoftKeyboardState.this.TAG, "  onOrientation changed, filter!");
                } else if (this.lastVisibleDecorViewHeight != 0) {
                    // Example: visible height 2000 then 1200 gives heightDiff -800, reported as
                    // shown with 800; returning to 2000 gives +800, reported as hidden with 800.
                    if (heightDiff < -200) {
                        if (SoftKeyboardState.this.listener != null) {
                            SoftKeyboardState.this.listener.onKeyboardStateChanged(true, Math.abs(heightDiff));
                        }
                    } else if (heightDiff > 200 && SoftKeyboardState.this.listener != null) {
                        SoftKeyboardState.this.listener.onKeyboardStateChanged(false, Math.abs(heightDiff));
                    }
                }
                // The size is stored even when the layout was filtered, so the next layout
                // compares against the newest frame.
                this.lastVisibleDecorViewHeight = visibleDecorViewHeight;
                this.lastVisibleDecorViewWidth = visibleDecorViewWidth;
            }
        });
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener onKeyboardStateChangedListener) {
        this.listener = onKeyboardStateChangedListener;
    }
}
