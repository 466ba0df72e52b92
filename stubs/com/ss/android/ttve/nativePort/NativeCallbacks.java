package com.ss.android.ttve.nativePort;

/**
 * Stand-in for the video SDK's native callback interfaces (ttve nativePort): the hooks the native
 * recorder calls on its GL thread and when its native object is created.
 */
public class NativeCallbacks {

    public interface IOpenGLCallback {
        int onOpenGLCreate(int ret);

        int onOpenGLDestroy(int ret);

        int onOpenGLDrawBefore(int ret, double timestamp);

        int onOpenGLDrawAfter(int ret, double timestamp);

        int onPreviewSurface(int ret);
    }

    /**
     * Told when the native recorder object is created; nothing needs to be done by default.
     */
    public interface INativeCreateCallback {
        default void onNativeCreate(int ret) {
        }
    }
}
