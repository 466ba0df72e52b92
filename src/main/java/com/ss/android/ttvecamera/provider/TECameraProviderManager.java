package com.ss.android.ttvecamera.provider;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.List;

/**
 * Holds the one provider of a camera. Types: 1 SurfaceTexture, 2 ImageReader, 8 several
 * ImageReaders with an optional SurfaceTexture.
 */
public class TECameraProviderManager {
    /**
     * What the caller wants: provider type, frame size and format, the SurfaceTexture and its
     * texture id for type 1 (and optionally 8), the reader count for type 8, and the frame
     * listener.
     */
    public static class ProviderSettings {
        public int type = 1;
        public TEFrameSizei frameSize = new TEFrameSizei(1280, 720);
        public TECameraFrame.ETEPixelFormat pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
        public SurfaceTexture surfaceTexture;
        public int textureId;
        public int readerCount = 1;
        public TECameraProvider.CaptureListener listener;
    }

    private final TECameraBase camera;
    private TECameraProvider provider;

    public TECameraProviderManager(TECameraBase camera) {
        this.camera = camera;
    }

    /**
     * Replaces the provider with one of the given type; -200 for an unknown type.
     */
    public int addProvider(ProviderSettings settings) {
        TECameraProvider newProvider;
        if (settings.type == 1) {
            newProvider = new TESurfaceTextureProvider(settings, camera);
        } else if (settings.type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newProvider = new TEImageReaderProvider(settings, camera);
        } else if (settings.type == 8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newProvider = new TEMultiCamera2Provider(settings, camera);
        } else {
            return -200;
        }
        if (provider != null) {
            provider.release();
        }
        provider = newProvider;
        return 0;
    }

    public TECameraProvider getProvider() {
        return provider;
    }

    public int getProviderType() {
        return provider == null ? 0 : provider.getProviderType();
    }

    public Surface getSurface() {
        return provider == null ? null : provider.getSurface();
    }

    public Surface[] getSurfaces() {
        return provider == null ? null : provider.getSurfaces();
    }

    public SurfaceTexture getSurfaceTexture() {
        return provider == null ? null : provider.getSurfaceTexture();
    }

    /**
     * Configures the provider with the camera's sizes and writes the size it chose into
     * previewSize.
     */
    public int applyPreviewSize(List<TEFrameSizei> previewSizes, TEFrameSizei previewSize) {
        if (provider == null) {
            return -100;
        }
        int ret = provider.configure(previewSizes, previewSize);
        TEFrameSizei chosen = provider.getFrameSize();
        if (ret == 0 && chosen != null && previewSize != null) {
            previewSize.width = chosen.width;
            previewSize.height = chosen.height;
        }
        return ret;
    }

    public void release() {
        if (provider != null) {
            provider.release();
            provider = null;
        }
    }
}
