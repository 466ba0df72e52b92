/*
 * Describes texture delivery of camera frames: toProviderSettings fills a ProviderSettings of type
 * 1 with the frame size, listener, SurfaceTexture and texture id given at construction.
 */
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.provider.TECameraProvider;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * The camera draws into the recorder's SurfaceTexture (an OES texture); frames arrive as
 * textures.
 */
public class TETextureCapturePipeline extends TECapturePipeline {
    private final int textureId;

    public TETextureCapturePipeline(TEFrameSizei frameSize, TECameraProvider.CaptureListener listener, boolean rotated,
                                    int textureId, SurfaceTexture surfaceTexture) {
        super(frameSize, listener, rotated, surfaceTexture);
        this.textureId = textureId;
    }

    public int getTextureId() {
        return textureId;
    }

    @Override
    public TECameraProviderManager.ProviderSettings toProviderSettings() {
        TECameraProviderManager.ProviderSettings settings = new TECameraProviderManager.ProviderSettings();
        // Unlike the buffer pipeline, no pixel format is set here, so ProviderSettings keeps its
        // own default; the texture id travels together with the SurfaceTexture.
        settings.type = 1;
        settings.frameSize = frameSize;
        settings.surfaceTexture = surfaceTexture;
        settings.textureId = textureId;
        settings.listener = listener;
        return settings;
    }
}
