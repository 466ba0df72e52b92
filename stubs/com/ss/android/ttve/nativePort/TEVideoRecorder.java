package com.ss.android.ttve.nativePort;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.android.ttve.common.TECommonCallback;

/**
 * Stand-in for the video SDK's native recorder (a renderer): there is no native GL thread here.
 * Handing it a surface creates its "GL context" on the caller's looper (as the native thread would,
 * later), taking the surface away destroys it; a started preview draws a frame through the GL
 * callback for each surface update. Recording only keeps its state and the position in ms.
 */
public class TEVideoRecorder {
    private final Handler glHandler;
    private NativeCallbacks.IOpenGLCallback openGLCallback;
    private NativeCallbacks.INativeCreateCallback nativeCreateCallback;
    private TECommonCallback errorCallback;
    private TECommonCallback infoCallback;
    private Surface surface;
    private boolean glCreated;
    private boolean previewing;
    private boolean recording;
    private long recordStartMs;
    private long recordedMs;

    public TEVideoRecorder() {
        TENativeLibsLoader.loadLibrary();
        Looper looper = Looper.myLooper();
        glHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOpenGLCallback(NativeCallbacks.IOpenGLCallback callback) {
        this.openGLCallback = callback;
    }

    public void setNativeCreateCallback(NativeCallbacks.INativeCreateCallback callback) {
        this.nativeCreateCallback = callback;
        if (callback != null) {
            callback.onNativeCreate(0);
        }
    }

    public void setErrorCallback(TECommonCallback callback) {
        this.errorCallback = callback;
    }

    public void setInfoCallback(TECommonCallback callback) {
        this.infoCallback = callback;
    }

    /**
     * A surface creates the GL context (once); null destroys it and stops the preview. 0 on
     * success, -100 when null is set without a surface.
     */
    public synchronized int setSurface(Surface surface) {
        if (surface == null) {
            if (this.surface == null) {
                return -100;
            }
            this.surface = null;
            previewing = false;
            if (glCreated) {
                glCreated = false;
                if (openGLCallback != null) {
                    openGLCallback.onOpenGLDestroy(0);
                }
            }
            return 0;
        }
        this.surface = surface;
        if (!glCreated) {
            glHandler.post(() -> {
                synchronized (TEVideoRecorder.this) {
                    if (this.surface == null || glCreated) {
                        return;
                    }
                    glCreated = true;
                }
                if (openGLCallback != null) {
                    openGLCallback.onOpenGLCreate(0);
                }
            });
        }
        return 0;
    }

    /**
     * Starts drawing the preview; -101 without a GL context.
     */
    public synchronized int startPreview() {
        if (!glCreated) {
            if (errorCallback != null) {
                errorCallback.onCallback(1, -101, 0, "GL context not created");
            }
            return -101;
        }
        previewing = true;
        if (infoCallback != null) {
            infoCallback.onCallback(1, 0, 0, "preview started");
        }
        return 0;
    }

    /**
     * One frame of the preview: the surface texture is latched and the frame is drawn. Returns
     * what onOpenGLDrawBefore returned, or -1 when not previewing.
     */
    public int drawFrame() {
        if (!previewing || openGLCallback == null) {
            return -1;
        }
        double ts = SystemClock.uptimeMillis() / 1000.0;
        int ret = openGLCallback.onOpenGLDrawBefore(0, ts);
        openGLCallback.onOpenGLDrawAfter(ret, ts);
        return ret;
    }

    public synchronized int stopPreview() {
        previewing = false;
        return 0;
    }

    public synchronized int startRecord() {
        if (!previewing) {
            return -102;
        }
        recording = true;
        recordStartMs = SystemClock.uptimeMillis();
        return 0;
    }

    public synchronized int stopRecorder() {
        if (recording) {
            recordedMs += SystemClock.uptimeMillis() - recordStartMs;
            recording = false;
        }
        return 0;
    }

    public synchronized long getCurrentPosition() {
        return recording ? recordedMs + SystemClock.uptimeMillis() - recordStartMs : recordedMs;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    public synchronized boolean isRecording() {
        return recording;
    }
}
