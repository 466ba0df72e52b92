/*
 * Delivers camera frames as CPU-readable images. An ImageReader sized to a supported output size
 * receives the frames, and each one is wrapped as a plane-based TECameraFrame and passed to
 * onFrameCaptured. chooseOutputSize, or a direct call to configure, must run first because that is
 * where the pixel format is settled, the size is picked and the reader is created; until then
 * getSurface returns null. The camera writes into the reader's surface, and release closes the
 * reader after the base release.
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
public class TEImageReaderProvider extends TECameraProvider {

    /**
     * Created in configure and null before it and after release; its surface is what the camera
     * renders into.
     */
    ImageReader imageReader;

    public TEImageReaderProvider(TECameraProviderManager.ProviderSettings settings, TECameraBase caller) {
        super(settings, caller);
    }

    @Override
    public int configure(List<TEFrameSizei> previewSizes, TEFrameSizei previewSize) {
        // A null or empty size list leaves frameSize unchanged instead of searching for a closer
        // size.
        if (previewSizes != null && previewSizes.size() > 0) {
            frameSize = TECameraUtils.getClosestSize(previewSizes, frameSize);
        }
        // A maxImages of 1 means one buffer, so each image must be closed before the next one can
        // be acquired.
        imageReader = ImageReader.newInstance(frameSize.width, frameSize.height,
                TECameraFrame.getAndroidFormat(pixelFormat), 1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // acquireLatestImage drops any older queued image and returns null when none is
                // ready, which the check below handles.
                Image img = reader.acquireLatestImage();
                if (img == null) {
                    return;
                }
                try {
                    int w = img.getWidth();
                    int h = img.getHeight();
                    // The timestamp is wall-clock microseconds; for example, 1,700 ms becomes
                    // 1,700,000.
                    TECameraFrame frame = new TECameraFrame(w, h, System.currentTimeMillis() * 1000);
                    frame.initWithPlanes(new TEPlane(img.getPlanes()), camera.getFrameOrientation(), pixelFormat, camera.getFacing());
                    TEImageReaderProvider.this.onFrameCaptured(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }  finally {
                    // Closing in finally returns the single buffer even when building the frame
                    // throws, so the reader does not stall.
                    img.close();
                }
            }
        }, camera.getHandler());

        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int chooseOutputSize(@NonNull StreamConfigurationMap map, TEFrameSizei previewSize) {
        int[] formats = map.getOutputFormats();
        int tePixelFormat = TECameraFrame.getAndroidFormat(pixelFormat);
        // A value of 0 marks that no supported output format matched; the loop stops at the first
        // match.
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
    public Surface getSurface() {
        return imageReader == null ? null : imageReader.getSurface();
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public int getProviderType(){
        return 2;
    }

    @Override
    public void release() {
        super.release();
        if(imageReader != null){
            imageReader.close();
            imageReader = null;
        }
    }

}
