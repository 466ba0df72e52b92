/*
 * Feeds one camera stream into several targets at once: readerCount ImageReaders, plus a Surface
 * built on the SurfaceTexture when the settings carry one. The constructor allocates the arrays
 * and the texture surface. configure, called directly or through chooseOutputSize, picks the frame
 * size, sizes the texture buffer and fills the reader slots of surfaces. getSurfaces hands the
 * whole array to the camera, and each reader's images become plane-based TECameraFrames passed to
 * onFrameCaptured on the camera handler. release closes the readers and the texture surface.
 */
package com.ss.android.ttvecamera.provider;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Surface;

import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TEPlane;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class TEMultiCamera2Provider extends TECameraProvider {

    /**
     * One reader per slot, all sharing the same size and format; entries stay null until configure
     * runs.
     */
    ImageReader[] imageReaders;
    Surface[] surfaces;
    SurfaceTexture surfaceTexture;
    int textureId;
    float[] transformMatrix = new float[16];

    public TEMultiCamera2Provider(TECameraProviderManager.ProviderSettings settings, TECameraBase caller) {
        super(settings, caller);
        surfaceTexture = settings.surfaceTexture;
        textureId = settings.textureId;
        imageReaders = new ImageReader[readerCount];
        // With a SurfaceTexture, slot 0 holds its surface and the readers follow.
        surfaces = new Surface[surfaceTexture != null ? readerCount + 1 : readerCount];
        if (surfaceTexture != null) {
            surfaces[0] = new Surface(surfaceTexture);
        }
    }

    @Override
    public Surface[] getSurfaces() {
        return surfaces;
    }

    @Override
    public Surface getSurface() {
        // Slot 0 holds the texture surface if there is one; otherwise it holds the first reader's
        // surface, which is null before configure.
        return surfaces != null ? surfaces[0] : null;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public int configure(List<TEFrameSizei> previewSizes, TEFrameSizei previewSize) {
        if (previewSizes != null && previewSizes.size() > 0) {
            frameSize = TECameraUtils.getClosestSize(previewSizes, frameSize);
        }

        if (surfaceTexture != null) {
            // The texture gets the same buffer size as the readers, so all targets are configured
            // alike.
            surfaceTexture.setDefaultBufferSize(frameSize.width, frameSize.height);
        }
        for (int i = 0; i < readerCount; ++i) {
            imageReaders[i] = ImageReader.newInstance(frameSize.width, frameSize.height,
                    TECameraFrame.getAndroidFormat(pixelFormat), 1);
            // Each reader gets its own listener, but all of them share pixelFormat and deliver
            // through onFrameCaptured on the camera handler.
            imageReaders[i].setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    Image img = reader.acquireNextImage();
                    if (img == null) {
                        return;
                    }
                    int w = img.getWidth();
                    int h = img.getHeight();
                    TECameraFrame frame = new TECameraFrame(w, h, System.currentTimeMillis() * 1000);
                    frame.initWithPlanes(new TEPlane(img.getPlanes()), camera.getFrameOrientation(), pixelFormat, camera.getFacing());
                    TEMultiCamera2Provider.this.onFrameCaptured(frame);
                    img.close();
                }
            }, camera.getHandler());
            // Reader surfaces shift up by one when the texture surface occupies slot 0.
            if (surfaceTexture != null) {
                surfaces[i + 1] = imageReaders[i].getSurface();
            } else {
                surfaces[i] = imageReaders[i].getSurface();
            }
        }

        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int chooseOutputSize(@NonNull StreamConfigurationMap map, TEFrameSizei previewSize) {
        int[] formats = map.getOutputFormats();
        int tePixelFormat = TECameraFrame.getAndroidFormat(pixelFormat);
        int androidPixelFormat = 0;
        for (int format: formats) {
            if (format == tePixelFormat) {
                androidPixelFormat = format;
                break;
            }
        }

        // If the requested format is not supported, fall back to YUV_420_888.
        if(androidPixelFormat == 0){
            androidPixelFormat = ImageFormat.YUV_420_888;
            pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
        }
        List<TEFrameSizei> frameSizeis = convertSizes(map.getOutputSizes(androidPixelFormat));
        return configure(frameSizeis, previewSize);
    }

    @Override
    public int getProviderType(){
        return 8;
    }

    @Override
    public void release() {
        super.release();
        if(imageReaders != null){
            for(ImageReader imageReader : imageReaders){
                if (imageReader != null) {
                    imageReader.close();
                }
            }
            imageReaders = null;
        }
        // Only slot 0 is released, and only when it was built from the SurfaceTexture; the other
        // slots belong to the readers closed above.
        if (surfaceTexture != null) {
            if (surfaces != null) {
                if (surfaces[0] != null) {
                    surfaces[0].release();
                }
            }
        }
    }

}
