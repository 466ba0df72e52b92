/*
 * Base class for a camera frame sink. The constructor copies type-independent values from
 * ProviderSettings. Subclasses choose the output size, from a size list in configure or from a
 * stream map in chooseOutputSize, and supply the surface. Frames pass through onFrameCaptured to
 * the listener until release clears it, after which they are dropped.
 */
package com.ss.android.ttvecamera.provider;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a camera's frames go: a surface the camera draws into, and the frames handed to the
 * settings' listener. frameSize starts as the requested size and becomes the chosen one.
 */
public abstract class TECameraProvider {
    public interface CaptureListener {
        void onFrameCaptured(TECameraFrame frame);
    }

    protected TECameraBase camera;
    protected TEFrameSizei frameSize;
    protected TECameraFrame.ETEPixelFormat pixelFormat;
    protected int readerCount;
    protected CaptureListener listener;

    public TECameraProvider(TECameraProviderManager.ProviderSettings settings, TECameraBase caller) {
        this.camera = caller;
        // This is the same TEFrameSizei object as in the settings, so writing its fields changes
        // the caller's settings too.
        this.frameSize = settings.frameSize;
        this.pixelFormat = settings.pixelFormat;
        this.readerCount = settings.readerCount;
        this.listener = settings.listener;
    }

    public abstract int configure(List<TEFrameSizei> previewSizes, TEFrameSizei previewSize);

    public abstract int chooseOutputSize(StreamConfigurationMap map, TEFrameSizei previewSize);

    public abstract Surface getSurface();

    public abstract SurfaceTexture getSurfaceTexture();

    public abstract int getProviderType();

    /**
     * This is a one-element array that holds null when getSurface returns null.
     */
    public Surface[] getSurfaces() {
        return new Surface[]{getSurface()};
    }

    public TEFrameSizei getFrameSize() {
        return frameSize;
    }

    /**
     * After release the listener is null, and frames are silently dropped.
     */
    protected void onFrameCaptured(TECameraFrame frame) {
        if (listener != null) {
            listener.onFrameCaptured(frame);
        }
    }

    /**
     * A null array gives an empty list, not null.
     */
    protected List<TEFrameSizei> convertSizes(Size[] sizes) {
        List<TEFrameSizei> result = new ArrayList<>();
        if (sizes != null) {
            for (Size size : sizes) {
                result.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
            }
        }
        return result;
    }

    public void release() {
        listener = null;
    }
}
