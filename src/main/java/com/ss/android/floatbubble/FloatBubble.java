package com.ss.android.floatbubble;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A small window that floats over the screens (an application overlay), holding one content view.
 * Mode bits: 1 = the window takes no key focus, 2 = touches outside it go to the windows below.
 * Gravity and offset (in px) place it; show adds it to the window manager, hide or dismiss take it
 * off again and keep the content for the next show.
 */
public class FloatBubble extends FrameLayout {
    private final WindowManager windowManager;
    private int mode;
    private int gravity;
    private int offsetX;
    private int offsetY;
    private boolean attached;

    private FloatBubble(Context context, View content) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (content != null) {
            addView(content);
        }
    }

    public static FloatBubble create(Application application, View content) {
        return new FloatBubble(application, content);
    }

    public FloatBubble setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public FloatBubble setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatBubble setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    WindowManager.LayoutParams buildLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
        if ((mode & 1) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if ((mode & 2) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        params.gravity = gravity;
        params.x = offsetX;
        params.y = offsetY;
        return params;
    }

    /** Puts the bubble on screen (nothing happens when it already is, or without overlay permission). */
    public void show() {
        if (attached || !FloatBubblePermission.hasPermission(getContext())) {
            return;
        }
        windowManager.addView(this, buildLayoutParams());
        attached = true;
    }

    /** Takes the bubble off screen; its content stays for the next show. */
    public void hide() {
        if (!attached) {
            return;
        }
        windowManager.removeViewImmediate(this);
        attached = false;
    }

    public void dismiss() {
        hide();
    }
}
