/*
 * Takes still pictures on a camera reached through the Huawei camera library, on top of the base
 * camera mode. startPreview prepares preview and creates an ImageReader at the current picture
 * size. It points the preview request at the provider's surfaces and opens a session that also
 * includes the reader's surface. takePicture captures at once, or, when the requested size
 * differs, releases, picks a new YUV size, rebuilds the reader and opens a new session before
 * capturing. Frames reach the reader's listener, which wraps them as YUV420 frames for
 * pictureCallback; that field is set in takePicture, cleared in release, and read on every
 * completion and failure path.
 */
package com.ss.android.ttvecamera.hwcamera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Size;
import android.view.Surface;

import com.huawei.emui.himedia.camera.HwCameraCaptureSession;
import com.huawei.emui.himedia.camera.HwCameraManager;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.TEPlane;
import com.ss.android.ttvecamera.focusmanager.TEImageFocus;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 and ImageReader, used throughout, first exist at API level 21.
 */
@TargetApi(21)
public class TEHwImageMode extends TEHwCameraMode {
    /**
     * Recreated by createImageReader and set to null by release, so it is null between a release
     * and the next create.
     */
    private ImageReader imageReader;
    private TECameraSettings.PictureCallback pictureCallback;

    public TEHwImageMode(@NonNull TECamera2 camera, @NonNull Context ctx,
                         HwCameraManager manager, Handler handler) {
        super(camera, ctx, manager, handler);
        // The focus manager used by this mode is the image-focus kind, built around this mode
        // object.
        focusManager = new TEImageFocus(this);
    }

    @Override
    public int startPreview() throws Exception{
        TECameraProviderManager providerManager = camera.getProviderManager();
        // Returns -100 before any setup, so no reader or request exists afterwards.
        if (cameraDevice == null || providerManager == null) {
            TELogUtils.error(TAG, "CameraDevice or ProviderManager is null!");
            return -100;
        }

        // A non-zero result from preparePreview is passed back unchanged, before a reader is
        // created.
        int ret = super.preparePreview();
        if (ret != 0) {
            return ret;
        }

        //创建与当前拍照尺寸一致的ImageReader实例，用于接收拍照数据
        createImageReader(cameraSettings.mPictureSize.width, cameraSettings.mPictureSize.height);

        // The preview builder is kept in the shared field that triggerAutoFocus later changes and
        // that takePicture adds a target to.
        captureRequestBuilder = cameraDevice.b(CameraDevice.TEMPLATE_PREVIEW);

        List<Surface> surfaceList = new ArrayList<>();

        int needCallbackType = providerManager.getProvider().getProviderType();

        //设置预览数据输出，类型为8时需要设置多路Surface
        if (needCallbackType == 8){
            surfaceList.addAll(Arrays.asList(providerManager.getSurfaces()));
        }else {
            surfaceList.add(providerManager.getSurface());
        }

        //为CaptureRequest添加预览数据输出Surface
        for (Surface surface : surfaceList) {
            captureRequestBuilder.addTarget(surface);
        }

        // The reader surface is added to the session outputs only after the loop above, so preview
        // requests never target it; only the still request in captureStillPicture writes into the
        // reader.
        surfaceList.add(imageReader.getSurface());
        //创建CaptureSession
        createSession(surfaceList);
        return 0;
    }

    @Override
    public void release() {
        // Closing the reader here drops its listener, so frames from a later capture need
        // createImageReader to run again.
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (pictureCallback != null) {
            pictureCallback = null;
        }

        super.release();
    }

    @Override
    public int triggerAutoFocus(){
        // Returns -112 when either the builder or the session is null.
        if (captureRequestBuilder == null || captureSession == null) {
            return -112;
        }

        //取消当前的对焦触发
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        //设置当前对焦模式为连续拍照对焦
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        // Cancelling the trigger and then switching to continuous-picture focus replaces the
        // repeating request. A CameraAccessException is only printed, and 0 is still returned.
        captureRequest = captureRequestBuilder.build();
        try {
            captureSession.setRepeatingRequest(captureRequest, null, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public void setZoom(int level){
    }

    @Override
    public void takePicture(final int width, final int height,
                            TECameraSettings.PictureCallback pcb) {
        // The base class runs first, then the callback is stored for the reader listener and the
        // session callbacks.
        super.takePicture(width, height, pcb);
        pictureCallback = pcb;
        try {
            // Example: with a 1920x1080 picture size, a request for 1920x1080 captures at once,
            // while 4000x3000 rebuilds the reader and the session first.
            if (width != cameraSettings.mPictureSize.width || height != cameraSettings.mPictureSize.height) {
                release();
                // release() above cleared pictureCallback, so it is stored again here.
                pictureCallback = pcb;
                StreamConfigurationMap configMap = cameraCharacteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                // Only YUV_420_888 sizes are offered, matching the format the reader is created
                // with.
                Size[] sizeList = configMap.getOutputSizes(ImageFormat.YUV_420_888);
                List<TEFrameSizei> list = new ArrayList<>();
                for (Size size : sizeList) {
                    list.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
                }

                // The candidates are the YUV output sizes. The chosen size can differ from the
                // requested width and height.
                cameraSettings.mPictureSize = TECameraUtils.chooseSize(list, cameraSettings.getPreviewSize(),
                        new TEFrameSizei(width, height));
                // The reader now matches the chosen size, not necessarily the requested width and
                // height.
                createImageReader(cameraSettings.mPictureSize.width, cameraSettings.mPictureSize.height);

                List<Surface> surfaceList = new ArrayList<>();
                // Only the single provider surface is used here, even for the provider type that
                // startPreview gives several surfaces.
                surfaceList.add(camera.getProviderManager().getSurface());
                surfaceList.add(imageReader.getSurface());
                captureRequestBuilder.addTarget(camera.getProviderManager().getSurface());

                cameraDevice.a(surfaceList, new HwCameraCaptureSession.StateCallback() {
                    @Override
                    public void a(HwCameraCaptureSession cameraCaptureSession) {
                        sessionStateCallback.a(cameraCaptureSession);
                        captureStillPicture();
                    }

                    @Override
                    public void b(HwCameraCaptureSession cameraCaptureSession) {
                        // After forwarding, the picture callback gets a null frame instead of
                        // onTakenFail.
                        sessionStateCallback.b(cameraCaptureSession);
                        if (pictureCallback != null) {
                            pictureCallback.onPictureTaken(null, camera);
                        }
                    }
                }, handler);
            } else {
                captureStillPicture();
            }
        } catch (final Exception exception) {
            exception.printStackTrace();
            // The failure is posted to the handler, so onTakenFail runs on the handler's thread,
            // not the caller's.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (pictureCallback != null) {
                        pictureCallback.onTakenFail(exception);
                    }
                }
            });
        }
    }

    /**
     * Issues one still-template request whose only target is the reader. Capture failure reports a
     * null frame through onPictureTaken, while exceptions thrown here call onTakenFail directly on
     * the current thread.
     */
    private void captureStillPicture() {
        try {
            final CaptureRequest.Builder captureBuilder = cameraDevice
                    .b(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            // Repeating preview is stopped before the capture and is not restarted anywhere in
            // this method.
            captureSession.stopRepeating();

            captureSession.capture(captureBuilder.build(),
                    new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureFailed(@NonNull CameraCaptureSession session,
                                                    @NonNull CaptureRequest request,
                                                    @NonNull CaptureFailure failure) {
                            super.onCaptureFailed(session, request, failure);
                            if (pictureCallback != null) {
                                pictureCallback.onPictureTaken(null, camera);
                            }
                        }
                    },
                    handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (pictureCallback != null) {
                pictureCallback.onTakenFail(e);
            }
        }
    }

    private void createImageReader(int w, int h) {
        // With maxImages of 1, only one image can be held at a time, so the next image can be
        // acquired only after the close at the end of the listener.
        imageReader = ImageReader
                .newInstance(w, h, ImageFormat.YUV_420_888,
                        1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(final ImageReader reader) {
                final Image image = reader.acquireNextImage();
                // Nothing queued yields null, and the listener returns without calling back.
                if (image == null) {
                    return;
                }

                int width = image.getWidth();
                int height = image.getHeight();

                // The frame is built from the image's own planes, with the size the image reports.
                TECameraFrame imageFrame =
                        new TECameraFrame(
                                new TEPlane(image.getPlanes()),
                                TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420,
                                width,
                                height);

                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(imageFrame, camera);
                }

                // Runs even when no callback is set, freeing the reader's single slot.
                image.close();
            }
        }, handler);
    }
}
