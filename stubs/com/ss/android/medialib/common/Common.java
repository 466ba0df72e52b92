package com.ss.android.medialib.common;

/**
 * Stand-in for the native video SDK's (medialib) callback types of its GL thread and screen shots.
 */
public class Common {

    /**
     * Called on the native GL thread: once when its context is made, once per frame (a negative
     * return ends the frame loop), once when it is torn down.
     */
    public interface IOnOpenGLCallback {
        void onOpenGLCreate();

        int onOpenGLRunning();

        void onOpenGLDestroy();
    }

    public interface IShotScreenCallback {
        void onShotScreen(int error);
    }
}
