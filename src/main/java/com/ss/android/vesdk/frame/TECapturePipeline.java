package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;

import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.provider.TECameraProvider;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * How camera frames reach the recorder: the frame size, the listener that gets each frame, and
 * whether frames come rotated (portrait preview of a landscape sensor). The camera is handed
 * the pipeline as provider settings.
 */
public abstract class TECapturePipeline {
    protected final TEFrameSizei frameSize;
    protected final TECameraProvider.CaptureListener listener;
    protected final boolean rotated;
    protected final SurfaceTexture surfaceTexture;

    protected TECapturePipeline(TEFrameSizei frameSize, TECameraProvider.CaptureListener listener, boolean rotated,
                                SurfaceTexture surfaceTexture) {
        this.frameSize = frameSize;
        this.listener = listener;
        this.rotated = rotated;
        this.surfaceTexture = surfaceTexture;
    }

    public boolean isRotated() {
        return rotated;
    }

    public TEFrameSizei getFrameSize() {
        return frameSize;
    }

    public TECameraProvider.CaptureListener getListener() {
        return listener;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public abstract TECameraProviderManager.ProviderSettings toProviderSettings();
}
