/*
 * Wraps a WebRTC Camera1 capturer as the engine's local camera source. startCapture, stopCapture,
 * release and switchCamera each only post a private do* method to the video thread through
 * ThreadPool.runOnVideoThread, so capturer, surfaceTextureHelper and the started and muted flags
 * inherited from BaseVideoCapturer are changed there. The constructor posts initCapture, which
 * keeps a weak Context, creates the SurfaceTextureHelper and builds one CameraEventsHandler.
 * doStartCapture then picks a device by facing, initializes it with the helper and
 * capturerObserver, and starts it with the preset size. Device state changes go to the
 * EventHandler as MediaDeviceInfo events, and camera callbacks are forwarded to StatisticsReport.
 */
package com.ss.video.rtc.engine.client;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.device.ChangeDeviceNameEvent;
import com.ss.video.rtc.engine.event.device.DeviceError;
import com.ss.video.rtc.engine.event.device.DeviceState;
import com.ss.video.rtc.engine.event.device.DeviceType;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.mediaio.BaseVideoCapturer;
import com.ss.video.rtc.engine.statistics.CameraEvent;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.ExtVideoFrame;
import com.ss.video.rtc.engine.utils.ThreadPool;
import com.ss.video.rtc.engine.video.VideoPreset;

import java.lang.ref.WeakReference;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

public class LocalVideoCapturer extends BaseVideoCapturer {
    /**
     * Patch redirect checked at the top of every method: when PatchProxy reports a method as
     * supported by a loaded patch, the method returns at once, or returns the patch's result,
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private EventHandler eventHandler;
    private VideoCapturer capturer = null;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Held weakly so this capturer does not keep the Context alive; doStartCapture aborts with a
     * logged error if it is unset or already cleared.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Built once by initCameraEventsHandler and passed to every capturer that createVideoCapturer
     * creates.
     */
    private CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = null;

    /**
     * Facing that was last requested or confirmed: doSwitchCamera flips it, onCameraSwitchDone
     * overwrites it with the facing the camera reports, and getCameraFace turns it into 1 or 0.
     */
    private boolean frontCamera = true;

    public LocalVideoCapturer(Context context, EglBase.Context egl, EventHandler eventHandler) {
        this.eventHandler = eventHandler;
        // Setup is posted to the video thread, the thread that also runs doStartCapture and the
        // other do* methods.
        ThreadPool.runOnVideoThread(() -> initCapture(context, egl));
    }

    private void initCapture(Context context, EglBase.Context egl) {
        if (PatchProxy.proxy(new Object[]{context, egl}, this, changeQuickRedirect, false, 40731).isSupported) {
            return;
        }
        contextRef = new WeakReference<>(context);
        // The helper provides the SurfaceTexture the camera renders into, bound to the shared EGL
        // context; it is reused across restarts and disposed only in doDispose.
        surfaceTextureHelper = SurfaceTextureHelper.create("LocalCapturer", egl);
        initCameraEventsHandler();
    }

    @Override
    public void startCapture(int cameraIndex, VideoPreset subscribeVideoPreset) {
        if (PatchProxy.proxy(new Object[]{cameraIndex, subscribeVideoPreset}, this, changeQuickRedirect, false, 40719).isSupported) {
            return;
        }
        // Returns before the camera is opened; the outcome is reported later through
        // MediaDeviceInfo events.
        ThreadPool.runOnVideoThread(() -> doStartCapture(cameraIndex, subscribeVideoPreset));
    }

    private void doStartCapture(int cameraIndex, VideoPreset subscribeVideoPreset) {
        if (PatchProxy.proxy(new Object[]{cameraIndex, subscribeVideoPreset}, this, changeQuickRedirect, false, 40730).isSupported) {
            return;
        }
        // Index 2 means keep the current facing: with frontCamera true it becomes 1, otherwise 0.
        // Only 0 (back) and 1 (front) match a device in createVideoCapturer.
        if (cameraIndex == 2) {
            cameraIndex = getCameraFace();
        }
        LogUtil.info("LocalVideoCapturer", "startCapture, position:" + cameraIndex +
                ", width:" + subscribeVideoPreset.getWidth() +
                ", height:" + subscribeVideoPreset.getHeight() +
                ", fps:" + subscribeVideoPreset.getFps() +
                ", bandwidth:" + subscribeVideoPreset.getBandwidth());
        if (contextRef == null || contextRef.get() == null) {
            LogUtil.error("LocalVideoCapturer", "LocalVideoCapturer start error : Context is null");
            return;
        }
        // A restart disposes the old capturer first so only one camera is open, and clears the
        // flags because the new capturer has not started yet.
        if (capturer != null) {
            capturer.dispose();
            capturer = null;
            started = false;
            muted = false;
        }
        capturer = createVideoCapturer(cameraIndex);
        if (capturer != null) {
            // Frames from the new capturer go to capturerObserver from BaseVideoCapturer, through
            // the shared texture helper.
            capturer.initialize(surfaceTextureHelper, contextRef.get(), capturerObserver);
        }

        // started is set even when createVideoCapturer returned null; startCaptureWithPreset then
        // returns early, so no START event is sent in that case.
        started = true;
        // width and height keep the preset's orientation; only the values handed to the camera are
        // swapped in startCaptureWithPreset.
        width = subscribeVideoPreset.getWidth();
        height = subscribeVideoPreset.getHeight();

        startCaptureWithPreset(subscribeVideoPreset);
    }

    // Stops capturing on the video thread.
    @Override
    public void stopCapture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40720).isSupported) {
            return;
        }
        ThreadPool.runOnVideoThread(() -> doStopCapture());
    }

    private void doStopCapture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40729).isSupported) {
            return;
        }
        LogUtil.info("LocalVideoCapturer", "stopCapture");
        // muted becomes true only after capturer.startCapture succeeded in startCaptureWithPreset,
        // so only a running camera is stopped here; otherwise nothing is stopped and no STOP event
        // is sent.
        if (capturer != null && started && muted) {
            try {
                // WebRTC's stopCapture waits for the camera to stop and can throw
                // InterruptedException, which is reported as a STOP event with an unknown-error
                // code.
                capturer.stopCapture();
                muted = false;
                eventHandler.onMediaDeviceInfo(
                        new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.STOP,
                                DeviceError.DEVICE_NO_ERROR, ""));
            } catch (InterruptedException e) {
                e.printStackTrace();
                eventHandler.onMediaDeviceInfo(
                        new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.STOP,
                                DeviceError.VIDEO_DEVICE_UNKNOWN_ERROR, "InterruptedException"));
            }
        }
    }

    // Releases the capturer and the surface texture helper on the video thread.
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40721).isSupported) {
            return;
        }
        ThreadPool.runOnVideoThread(() -> doDispose());
    }

    private void doDispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40728).isSupported) {
            return;
        }
        // Order matters: the camera is stopped and disposed before the texture helper it renders
        // into, and observers are told capture stopped last.
        if (capturer != null) {
            // Called directly rather than through stopCapture because this already runs on the
            // video thread and the camera must stop before the dispose below.
            doStopCapture();
            capturer.dispose();
            capturer = null;
        }

        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        onCapturerDisposed();
        started = false;
        muted = false;
    }

    // Switches between front and back camera on the video thread.
    @Override
    public void switchCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40722).isSupported) {
            return;
        }
        ThreadPool.runOnVideoThread(() -> doSwitchCamera());
    }

    private void doSwitchCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40727).isSupported) {
            return;
        }
        LogUtil.info("LocalVideoCapturer", "switchCamera");
        // Switching needs a started capturer; earlier calls only log.
        if (capturer == null || !started) {
            return;
        }
        if (capturer instanceof CameraVideoCapturer) {
            // Flipped before the asynchronous switch completes so the device name sent below
            // reflects the requested facing.
            frontCamera = !frontCamera;
            ((CameraVideoCapturer) capturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isFrontCamera ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40732).isSupported) {
                        return;
                    }
                    // The facing the camera reports replaces the value flipped before the switch.
                    LocalVideoCapturer.this.frontCamera = isFrontCamera;
                    LogUtil.info("LocalVideoCapturer", "switch camera successfully, mIsFrontCamera:" + LocalVideoCapturer.this.frontCamera);
                    StatisticsReport.reportCamera("", CameraEvent.SWITCH_DONE, isFrontCamera);
                }

                @Override
                public void onCameraSwitchError(String errorDesc) {
                    if (PatchProxy.proxy(new Object[]{errorDesc}, this, changeQuickRedirect, false, 40733).isSupported) {
                        return;
                    }
                    LogUtil.info("LocalVideoCapturer", "switch camera failed, error:" + errorDesc);
                    StatisticsReport.reportCamera(errorDesc, CameraEvent.SWITCH_ERROR, LocalVideoCapturer.this.frontCamera);
                }
            });
        }
        // Sent right after the switch is requested, without waiting for onCameraSwitchDone.
        eventHandler.onChangeDeviceName(
                new ChangeDeviceNameEvent(DeviceType.CAMERA,
                        frontCamera ? "front_camera" : "back_camera"));
    }

    // Returns 1 for the front camera, 0 for the back camera.
    public int getCameraFace() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40723);
        if (proxyResult.isSupported) {
            // The patch supplies the face value as a boxed Integer.
            return (Integer)proxyResult.result;
        }
        LogUtil.info("LocalVideoCapturer", "getCameraFace:" + frontCamera);
        return frontCamera ? 1 : 0;
    }

    private VideoCapturer createVideoCapturer(int cameraIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cameraIndex}, this, changeQuickRedirect, false, 40724);
        if (proxyResult.isSupported) {
            return (VideoCapturer)proxyResult.result;
        }
        try {
            CameraEnumerator enumerator = new Camera1Enumerator(false, ConfigureManager.instance().isDesktopMode());
            // Returns the first device whose facing matches the index and whose capturer could be
            // created; e.g. index 1 on a phone with a back and a front camera skips the back one.
            // Indexes other than 0 and 1 never match, so null is returned.
            for (String deviceName : enumerator.getDeviceNames()) {
                if (enumerator.isFrontFacing(deviceName) && cameraIndex == 1) {
                    LogUtil.info("LocalVideoCapturer", "Enter front camera create");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, cameraEventsHandler);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
                if (enumerator.isBackFacing(deviceName) && cameraIndex == 0) {
                    LogUtil.info("LocalVideoCapturer", "Enter back camera create");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, cameraEventsHandler);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            LogUtil.info("LocalVideoCapturer", "Create VideoCapture fail : " + e.getMessage());
        }
        return null;
    }

    // 宽小于高时交换宽高，保证传入 capturer 的宽不小于高
    private void startCaptureWithPreset(@NonNull VideoPreset preset) {
        if (PatchProxy.proxy(new Object[]{preset}, this, changeQuickRedirect, false, 40725).isSupported) {
            return;
        }
        if (capturer == null) {
            return;
        }
        try {
            int videoResWidth = preset.getWidth();
            int videoResHeight = preset.getHeight();

            // Example: a portrait 720x1280 preset starts the camera at 1280x720, while a 1280x720
            // or square preset is passed unchanged.
            if (videoResWidth < videoResHeight) {
                LogUtil.info("LocalVideoCapturer", "Switch width and height when start video capture, result:["
                        + videoResHeight + "x" + videoResWidth + "]");
                int temp = videoResHeight;
                videoResHeight = videoResWidth;
                videoResWidth = temp;
            }
            capturer.startCapture(videoResWidth, videoResHeight, preset.getFps());
            // muted marks a running camera here; doStopCapture and onCameraDisconnected read it.
            muted = true;
            eventHandler.onMediaDeviceInfo(
                    new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.START,
                            DeviceError.DEVICE_NO_ERROR, ""));
        } catch (IllegalArgumentException e) {
            // An unsupported size or rate surfaces as IllegalArgumentException; the START event
            // then carries an unknown-error code and muted stays false.
            LogUtil.info("LocalVideoCapturer", "VideoCapture startCapture fail : " + e.getMessage());
            eventHandler.onMediaDeviceInfo(
                    new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.START,
                            DeviceError.VIDEO_DEVICE_UNKNOWN_ERROR, ""));
        }
    }

    private void initCameraEventsHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40726).isSupported) {
            return;
        }
        // Runs once per instance: if a handler already exists, an INIT event with an error code is
        // sent and the existing handler is kept.
        if (cameraEventsHandler != null) {
            eventHandler.onMediaDeviceInfo(
                    new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.INIT,
                            DeviceError.VIDEO_DEVICE_UNKNOWN_ERROR, "CAMERA_EVENTS_HANDLER_NULL"));
            return;
        }
        cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCameraError(String errorDescription) {
                if (PatchProxy.proxy(new Object[]{errorDescription}, this, changeQuickRedirect, false, 40734).isSupported) {
                    return;
                }
                StatisticsReport.reportCamera(errorDescription, CameraEvent.ERROR, frontCamera);
                // Each camera error is raised to the app as ERROR_CAMERA_FAILED with code -1042
                // for the local user "self".
                eventHandler.onErrorReport(
                        new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_CAMERA_FAILED, -1042,
                                "self", errorDescription));
            }

            @Override
            public void onCameraDisconnected() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40735).isSupported) {
                    return;
                }
                StatisticsReport.reportCamera(null, CameraEvent.DISCONNECTED, frontCamera);
                // The error report is raised only while a capture is running; the REMOVE event
                // below is sent every time.
                if (muted) {
                    eventHandler.onErrorReport(
                            new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_CAMERA_FAILED, -1042,
                                    "self", "cameraDisconnected"));
                }
                eventHandler.onMediaDeviceInfo(
                        new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.REMOVE,
                                DeviceError.VIDEO_DEVICE_UNKNOWN_ERROR, "ON_CAMERA_DISCONNECTED"));
            }

            @Override
            public void onCameraFreezed(String errorDescription) {
                if (PatchProxy.proxy(new Object[]{errorDescription}, this, changeQuickRedirect, false, 40736).isSupported) {
                    return;
                }
                StatisticsReport.reportCamera(errorDescription, CameraEvent.FREEZED, frontCamera);
            }

            @Override
            public void onCameraOpening(String cameraName) {
                if (PatchProxy.proxy(new Object[]{cameraName}, this, changeQuickRedirect, false, 40737).isSupported) {
                    return;
                }
                StatisticsReport.reportCamera(cameraName, CameraEvent.OPEN, frontCamera);
            }

            @Override
            public void onFirstFrameAvailable() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40738).isSupported) {
                    return;
                }
                StatisticsReport.reportCamera(null, CameraEvent.FIRST_FRAME_AVAILABLE, frontCamera);
            }

            @Override
            public void onCameraClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40739).isSupported) {
                    return;
                }
                StatisticsReport.reportCamera(null, CameraEvent.CLOSED, frontCamera);
            }

            @Override
            public void onCameraConfig(int videoResWidth, int videoResHeight, CameraEnumerationAndroid.CaptureFormat.FramerateRange framerateRange) {
                if (PatchProxy.proxy(new Object[]{videoResWidth, videoResHeight, framerateRange}, this, changeQuickRedirect, false, 40740).isSupported) {
                    return;
                }
                // WebRTC framerate ranges are in thousandths of a frame per second, so dividing by
                // 1000 gives fps; e.g. 15000 to 30000 becomes fpsMin:15 fpsMax:30.
                String info = String.format("width:%d height:%d fpsMin:%d fpsMax:%d", videoResWidth,
                        videoResHeight, framerateRange.min / 1000, framerateRange.max / 1000);
                StatisticsReport.reportCamera(info, CameraEvent.CONFIG_PARAMETERS, true);
            }
        };
        // This success INIT event is sent only when a new handler was built.
        eventHandler.onMediaDeviceInfo(
                new MediaDeviceInfo(DeviceType.CAMERA, DeviceState.INIT,
                        DeviceError.DEVICE_NO_ERROR, ""));
    }

    /**
     * Tells the registered observers that capture has stopped for good.
     */
    private void onCapturerDisposed() {
        capturerObserver.onCapturerStopped();
    }

    @Override
    public void pushExtFrame(ExtVideoFrame extVideoFrame) {

    }

}
