/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

import android.util.Size;
import android.view.Surface;

public class ModeConfig {
    public static class Builder {
        Surface previewSurface;
        Size imageSize;
        int imageFormat;
        Surface videoSurface;

        /** Preview surface. */
        public Builder a(Surface surface) {
            this.previewSurface = surface;
            return this;
        }

        /** Still image size and format. */
        public Builder a(Size size, int format) {
            this.imageSize = size;
            this.imageFormat = format;
            return this;
        }

        /** Video surface. */
        public Builder b(Surface surface) {
            this.videoSurface = surface;
            return this;
        }

        public Surface getPreviewSurface() {
            return previewSurface;
        }

        public Size getImageSize() {
            return imageSize;
        }
    }
}
