package com.ss.android.vc.irtc.impl.widget.webrtc;

/**
 * An EGL display and context shared by the video renderers. create() makes one on EGL 1.4.
 */
public abstract class EglBase {

    public interface Context {
        android.opengl.EGLContext getEglContext();
    }

    public static EglBase create() {
        return new EglBase14(null);
    }

    public abstract Context getEglBaseContext();

    public abstract boolean hasSurface();

    public abstract void release();
}
