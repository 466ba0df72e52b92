/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

import android.graphics.Rect;
import android.os.Handler;

public class Mode {
    private final String cameraId;
    private final int type;
    private final ModeStateCallback callback;
    private final Handler handler;
    private final ModeConfig.Builder configBuilder = new ModeConfig.Builder();
    private boolean configured;
    private boolean released;
    private int flashMode = 1;
    private float zoom = 1.0f;
    private int focusType;
    private Rect focusRect;
    private boolean faceDetection;

    Mode(String cameraId, int type, ModeStateCallback callback, Handler handler) {
        this.cameraId = cameraId;
        this.type = type;
        this.callback = callback;
        this.handler = handler;
    }

    /** The builder the next configure reads. */
    public ModeConfig.Builder d() {
        return configBuilder;
    }

    /** Configures the mode from its builder and starts preview; fails without a preview surface. */
    public void a() {
        final boolean ok = configBuilder.previewSurface != null && !released;
        configured = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.b(Mode.this);
                } else {
                    callback.a(Mode.this, -1);
                }
            }
        });
    }

    /** Releases the mode. */
    public void b() {
        released = true;
        configured = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.c(Mode.this);
            }
        });
    }

    /** Stops preview. */
    public void c() {
        configured = false;
    }

    /** Sets the flash mode; 0 on success. */
    public int a(int mode) {
        if (released) {
            return -1;
        }
        flashMode = mode;
        return 0;
    }

    /** Sets the zoom ratio; 0 on success, -1 outside 1..10. */
    public int a(float ratio) {
        if (released || ratio < 1.0f || ratio > 10.0f) {
            return -1;
        }
        zoom = ratio;
        return 0;
    }

    /** Turns face detection of a type on or off. */
    public int a(int faceType, boolean enable) {
        if (released) {
            return -1;
        }
        faceDetection = enable;
        return 0;
    }

    /** Focuses with a type on an area in -1000..1000 coordinates. */
    public int a(int type, Rect rect) {
        if (released) {
            return -1;
        }
        focusType = type;
        focusRect = new Rect(rect);
        return 0;
    }

    public String getCameraId() {
        return cameraId;
    }

    public int getType() {
        return type;
    }

    public boolean isConfigured() {
        return configured;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public float getZoom() {
        return zoom;
    }

    public int getFocusType() {
        return focusType;
    }

    public Rect getFocusRect() {
        return focusRect;
    }

    public boolean isFaceDetection() {
        return faceDetection;
    }
}
