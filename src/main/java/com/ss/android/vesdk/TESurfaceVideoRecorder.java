/*
 * Joins a camera, a native video recorder and a display view into a live preview. Preview starts
 * only when three flags are all true: recorderReady from the GL-create callback, surfaceReady from
 * the view callbacks, and cameraOpened from the camera observer. Each of those callbacks calls
 * startPreview, so whichever event arrives last starts the preview. Callers pick a view with
 * setSurfaceView or setTextureView, then call openCamera, and call startCamera once GL creation
 * has produced the texture. The texture id and SurfaceTexture are created and freed by the GL
 * callbacks.
 */
package com.ss.android.vesdk;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ttve.nativePort.TEVideoRecorder;
import com.ss.android.ttvecamera.TECameraCapture;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/** <br>
 *  [功能]视频录制、采集功能。<br>
*/
public class TESurfaceVideoRecorder {
    /**
     * Robust热修复补丁入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 相机
     */
    private TECameraCapture cameraCapture;
    /**
     * 录制模块
     */
    TEVideoRecorder videoRecorder;
    /**
     * 纹理id
     */
    protected int textureId;
    /**
     * 相机要输出的纹理
     */
    protected SurfaceTexture surfaceTexture;
    /**
     * 录制状态
     */
    private boolean recording;
    /**
     * 启动是否完毕
     */
    volatile boolean recorderReady;

    /**
     * Set when the camera observer sees a capture start with 0, and cleared on a clean stop. It is
     * volatile, so a write from a callback thread is visible to startPreview.
     */
    volatile boolean cameraOpened;
    /**
     * surface状态
     */
    private volatile boolean surfaceReady;

    /**
     * Frames drawn in the current FPS window; it runs from 0 to 30 and is reset when it reaches 30
     * after a draw.
     */
    int frameCount;
    /**
     * Wall-clock milliseconds; lastTimestamp marks the start of the current 30-frame window, and
     * currentTimestamp marks its end.
     */
    long currentTimestamp;
    long lastTimestamp;

    /**
     * Creates the native recorder and the camera client with their callbacks: GL events ($5),
     * errors and infos ($1, $2), native creation ($7) and the camera's capture events ($6).
     */
    public TESurfaceVideoRecorder() {
        videoRecorder = new TEVideoRecorder();
        TESurfaceVideoRecorder$5 openGLCallback = new TESurfaceVideoRecorder$5();
        // owner must be assigned before registration, because the callback dereferences it as soon
        // as the native side fires.
        openGLCallback.owner = this;
        videoRecorder.setOpenGLCallback(openGLCallback);
        videoRecorder.setErrorCallback(new TESurfaceVideoRecorder$1());
        videoRecorder.setInfoCallback(new TESurfaceVideoRecorder$2());
        videoRecorder.setNativeCreateCallback(new TESurfaceVideoRecorder$7());
        TESurfaceVideoRecorder$6 cameraObserver = new TESurfaceVideoRecorder$6();
        cameraObserver.owner = this;
        cameraCapture = new TECameraCapture(cameraObserver, null);
    }

    /**
     * The preview is drawn on this view's surface ($3 follows its holder).
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        TESurfaceVideoRecorder$3 callback = new TESurfaceVideoRecorder$3();
        callback.owner = this;
        // Each call adds one more callback to the holder, so calling this twice delivers each
        // surface event to onSurfaceCreated twice.
        surfaceView.getHolder().addCallback(callback);
    }

    /**
     * The preview is drawn on this view's surface texture ($4 follows it).
     */
    public void setTextureView(TextureView textureView) {
        TESurfaceVideoRecorder$4 listener = new TESurfaceVideoRecorder$4();
        listener.owner = this;
        // setSurfaceTextureListener replaces any listener already set on the view.
        textureView.setSurfaceTextureListener(listener);
    }

    /**
     * Opens the camera; startCamera() starts its capture once it is open.
     */
    public int openCamera(TECameraSettings settings) {
        // The result of connect is returned unchanged.
        return cameraCapture.connect(settings);
    }

    /**
     * Starts the camera's capture into the recorder's texture, which exists once GL is created;
     * -1 before that.
     */
    public int startCamera() {
        if (surfaceTexture == null) {
            return -1;
        }
        TECameraProviderManager.ProviderSettings provider = new TECameraProviderManager.ProviderSettings();
        provider.type = 1;
        provider.surfaceTexture = surfaceTexture;
        provider.textureId = textureId;
        int ret = cameraCapture.addCameraProvider(provider);
        // A non-zero result from adding the provider is returned without starting capture;
        // otherwise the result of start() is returned.
        return ret != 0 ? ret : cameraCapture.start();
    }

    /**
     * 启动预览，等待surface_created ， openGL_created 和 camera_created三个事件都完成时，执行
     *
     * @return 成功返回0，否则返回-1
     */
    public synchronized int startPreview() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33563);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The method is synchronized, so concurrent calls from the GL, view and camera callbacks
        // run one at a time.
        if (recorderReady && surfaceReady && cameraOpened) {
            // 让相机输出到纹理
            cameraCapture.startWithTexture(surfaceTexture, textureId);
            // 启动录制器的预览
            videoRecorder.startPreview();
            return 0;
        } else {
            // Only the first missing condition is logged, checked in the order surface, recorder,
            // camera. For example, with no surface and no camera, only "Surface not created"
            // appears.
            if (!surfaceReady) {
                VELogUtil.logInfo("TESurfaceVideoRecorder", "Surface not created");
            } else if (!recorderReady) {
                VELogUtil.logInfo("TESurfaceVideoRecorder", "Video recorder is not ready!");
            } else {
                VELogUtil.logInfo("TESurfaceVideoRecorder", "Camera not open!");
            }
        }

        return -1;
    }
    /**
     * Surface创建后交给录制器，并尝试开启预览
     */
    final void onSurfaceCreated(Surface surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 33564).isSupported) {
            return;
        }
        VELogUtil.logInfo("TESurfaceVideoRecorder", "surfaceCreated...");
        // The flag is set before startPreview so that this call sees the surface as ready.
        surfaceReady = true;
        // 设置Surface
        videoRecorder.setSurface(surface);


        // 尝试开启预览Surface绘制
        startPreview();
    }

    /**
     * Called by the view callbacks when the display surface goes away.
     */
    final void onSurfaceDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33565).isSupported) {
            return;
        }
        VELogUtil.logInfo("TESurfaceVideoRecorder", "surfaceDestroyed...");
        // Clearing the flag first makes any later startPreview fail until a new surface arrives.
        surfaceReady = false;

        // A non-zero return from detaching the surface is logged, and the stop steps are skipped.
        int ret = videoRecorder.setSurface(null);
        if (ret == 0) {
            // The recorder and preview are stopped only while recording is true.
            if (recording) {
                videoRecorder.stopRecorder();
                videoRecorder.stopPreview();
            }
        } else {
            VELogUtil.logError("TESurfaceVideoRecorder", "set surface to null failed. ret " + ret);
        }

    }


}
