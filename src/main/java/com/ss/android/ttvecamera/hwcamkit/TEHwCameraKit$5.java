/*
 * An ImageReader listener whose callback ignores every image that arrives.
 */
package com.ss.android.ttvecamera.hwcamkit;

import android.media.ImageReader;

public class TEHwCameraKit$5 implements ImageReader.OnImageAvailableListener {

    @Override
    public void onImageAvailable(ImageReader reader) {}
}
