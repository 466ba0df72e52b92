package com.ss.android.ttvecamera.focusmanager;

import com.ss.android.ttvecamera.hwcamera.TEHwCameraMode;

/**
 * Focus of a picture-taking camera mode: works on the mode's preview request and session.
 */
public class TEImageFocus {
    private final TEHwCameraMode mode;

    public TEImageFocus(TEHwCameraMode mode) {
        this.mode = mode;
    }
}
