/*
 * Sets up EGL 1.4 in the constructor: it gets the default display, initializes it, chooses one
 * RGBA8888 GLES2 config and creates a GLES 2 context. Any failed step returns early and leaves the
 * remaining fields at their EGL_NO_* defaults. getEglBaseContext wraps the context so other
 * instances can share it, and release tears down the surface, the context and the display in that
 * order. After release the fields are back at EGL_NO_* values, so a second release does nothing.
 */
package com.ss.android.vc.irtc.impl.widget.webrtc;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * EglBase on EGL 1.4: opens the default display, picks an RGBA8888 GLES2 config and creates a
 * context, shared with the given one when it is not null.
 */
public class EglBase14 extends EglBase {
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig mEglConfig;

    public static class Context implements EglBase.Context {
        private final EGLContext egl14Context;

        public Context(EGLContext eglContext) {
            this.egl14Context = eglContext;
        }

        @Override
        public EGLContext getEglContext() {
            return egl14Context;
        }
    }

    public EglBase14(Context sharedContext) {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // Without a display nothing else can be set up, so the context stays EGL_NO_CONTEXT.
        if (mEglDisplay == null || mEglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
            return;
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // At most one config is requested, because configs has length 1. A count of zero means no
        // config matched the attributes.
        if (!EGL14.eglChooseConfig(mEglDisplay, attributes, 0, configs, 0, configs.length, numConfigs, 0)
                || numConfigs[0] <= 0) {
            return;
        }
        mEglConfig = configs[0];
        // Client version 2 matches the GLES2 renderable bit requested in the config.
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // With no shared context the new context stands alone.
        EGLContext shared = sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext.getEglContext();
        mEglContext = EGL14.eglCreateContext(mEglDisplay, mEglConfig, shared, contextAttributes, 0);
    }

    @Override
    public Context getEglBaseContext() {
        // A new wrapper is made on each call around the same EGLContext; after a failed
        // constructor it wraps EGL_NO_CONTEXT.
        return new Context(mEglContext);
    }

    @Override
    public boolean hasSurface() {
        return mEglSurface != EGL14.EGL_NO_SURFACE;
    }

    public EGLConfig getEglConfig() {
        return mEglConfig;
    }

    @Override
    public void release() {
        if (mEglDisplay != null && mEglDisplay != EGL14.EGL_NO_DISPLAY) {
            if (mEglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            }
            if (mEglContext != null && mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            }
            // The display is terminated only after the surface and the context on it have been
            // destroyed.
            EGL14.eglTerminate(mEglDisplay);
        }
        mEglSurface = EGL14.EGL_NO_SURFACE;
        mEglContext = EGL14.EGL_NO_CONTEXT;
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
    }
}
