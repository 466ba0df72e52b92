/*
 * Describes buffer delivery of camera frames to the provider layer: toProviderSettings fills a
 * ProviderSettings with the frame size, the listener and a YUV420 pixel format. The mode chosen at
 * construction selects the provider type and decides whether the preview SurfaceTexture is passed
 * on.
 */
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.provider.TECameraProvider;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * The camera hands YUV frames in buffers (an ImageReader). Mode 1 also keeps the SurfaceTexture
 * for the preview (frames and surface), mode 0 gives frames only.
 */
public class TEBufferCapturePipeline extends TECapturePipeline {
    private final int mode;

    public TEBufferCapturePipeline(TEFrameSizei frameSize, TECameraProvider.CaptureListener listener, boolean rotated,
                                   SurfaceTexture surfaceTexture, int mode) {
        super(frameSize, listener, rotated, surfaceTexture);
        this.mode = mode;
    }

    @Override
    public TECameraProviderManager.ProviderSettings toProviderSettings() {
        TECameraProviderManager.ProviderSettings settings = new TECameraProviderManager.ProviderSettings();
        // Only mode 1 selects type 8 and keeps the SurfaceTexture; every other value, 0 included,
        // selects type 2 and sends a null SurfaceTexture.
        settings.type = mode == 1 ? 8 : 2;
        settings.frameSize = frameSize;
        settings.pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
        settings.surfaceTexture = mode == 1 ? surfaceTexture : null;
        settings.listener = listener;
        return settings;
    }
}
