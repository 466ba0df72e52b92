/*
 * Binds a render view to a user and sets how frames fill it. isScreen picks the user's screen
 * stream instead of the camera stream.
 */
package com.ss.video.rtc.engine;

import com.ss.video.rtc.engine.ui.RenderView;

/**
 * A view that a user's video is drawn in, with its render mode (1 fill, 2 fit, 3 balanced).
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int RENDER_MODE_ADAPTIVE = 3;

    public RenderView view;
    public int renderMode;
    public String uid;
    public boolean isScreen;

    /**
     * Uses fill mode with no uid, so isValid stays false until uid is set.
     */
    public VideoCanvas(RenderView view) {
        this(view, RENDER_MODE_HIDDEN, null, false);
    }

    public VideoCanvas(RenderView view, int renderMode, String uid) {
        this(view, renderMode, uid, false);
    }

    public VideoCanvas(RenderView view, int renderMode, String uid, boolean isScreen) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
        this.isScreen = isScreen;
    }

    /**
     * Valid only when both the view and the uid are set; renderMode is not checked.
     */
    public boolean isValid() {
        return view != null && uid != null;
    }
}
