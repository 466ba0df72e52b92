/*
 * Wraps a name and an EGL context of either EGL API in one type, built through the two create
 * overloads. It carries a released flag that only release sets.
 */
package com.ss.video.rtc.engine.utils;

/**
 * Holds the EGL context (EGL14 or EGL10) that an external capturer's texture frames belong to.
 */
public class TextureHelper {
    private final String name;
    /**
     * Typed as Object so that one field holds either kind of EGL context. A caller must check its
     * class before casting it.
     */
    private final Object eglContext;
    private boolean released;

    private TextureHelper(String name, Object eglContext) {
        this.name = name;
        this.eglContext = eglContext;
    }

    public static TextureHelper create(String name, android.opengl.EGLContext context) {
        return new TextureHelper(name, context);
    }

    public static TextureHelper create(String name, javax.microedition.khronos.egl.EGLContext context) {
        return new TextureHelper(name, context);
    }

    public Object getEglContext() {
        return eglContext;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
