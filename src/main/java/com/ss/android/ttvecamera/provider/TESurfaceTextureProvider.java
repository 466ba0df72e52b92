/*
 * Delivers camera frames as GPU textures. The camera renders into a Surface built on the caller's
 * SurfaceTexture, and each frame-available callback produces a texture-backed TECameraFrame that
 * carries the texture id, the transform matrix and the timestamp. configure, usually reached
 * through chooseOutputSize, sets the buffer size and installs the listener, so no frames are
 * reported before it runs.
 */
package com.ss.android.ttvecamera.provider;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Surface;

import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.List;

public class TESurfaceTextureProvider extends TECameraProvider {

    SurfaceTexture surfaceTexture;
    int textureId;
    Surface surface;
    /**
     * Holds the 4x4 texture transform and is refilled from the SurfaceTexture on every frame
     * instead of being allocated each time.
     */
    float[] transformMatrix = new float[16];

    public TESurfaceTextureProvider(TECameraProviderManager.ProviderSettings settings, TECameraBase caller) {
        super(settings, caller);
        surfaceTexture = settings.surfaceTexture;
        textureId = settings.textureId;
        surface = new Surface(surfaceTexture);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public int configure(List<TEFrameSizei> previewSizes, TEFrameSizei previewSize) {
        if (previewSizes != null && previewSizes.size() > 0) {
            frameSize = TECameraUtils.getClosestSize(previewSizes, frameSize);
        }
        // Sets the size the camera renders at, which the frames below report as their width and
        // height.
        surfaceTexture.setDefaultBufferSize(frameSize.width, frameSize.height);
        setFrameListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Orientation and facing come from camera, so a frame that arrives without one is
                // dropped.
                if(camera == null){
                    return;
                }
                surfaceTexture.getTransformMatrix(transformMatrix);
                // getTimestamp is in nanoseconds, unlike the microsecond wall clock used by the
                // ImageReader providers.
                TECameraFrame frame = new TECameraFrame(frameSize.width, frameSize.height, surfaceTexture.getTimestamp());
                frame.initWithTexture(textureId, camera.getFrameOrientation(), transformMatrix, pixelFormat, camera.getFacing());
                TESurfaceTextureProvider.this.onFrameCaptured(frame);
            }
        });
        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int chooseOutputSize(@NonNull StreamConfigurationMap map, TEFrameSizei previewSize) {
        // Sizes come from the SurfaceTexture output class, so no pixel format is negotiated here.
        List<TEFrameSizei> frameSizeis = convertSizes(map.getOutputSizes(SurfaceTexture.class));

        return configure(frameSizeis, previewSize);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void release() {
        super.release();
        if(surface != null){
            surface.release();
            surface = null;
        }
    }


    @Override
    public int getProviderType(){
        return 1;
    }


    /**
     * 监听来自 SurfaceTexture 的采集帧。
     * @param listener 图像帧采集回调。
     */
    private void setFrameListener(@NonNull SurfaceTexture.OnFrameAvailableListener listener) {
        // The Handler overload exists from API 21; on earlier versions the listener is set without
        // choosing a thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            surfaceTexture.setOnFrameAvailableListener(listener, camera.getHandler());
        } else {
            surfaceTexture.setOnFrameAvailableListener(listener);
        }
    }
}
