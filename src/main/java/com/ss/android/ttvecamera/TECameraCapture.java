/*
 * Exposes a camera session API whose operations, other than the deprecated startWithTexture, each
 * pass this instance to the shared TECameraServer.INSTANCE, which performs the actual work.
 * connect is where the settings, observer and picture-size callback are handed to the server.
 * Later calls such as start, focusAtPoint, switchFlashMode, takePicture, startZoom and disconnect
 * send only this instance plus their own arguments. Most methods first ask the Robust PatchProxy
 * whether an installed patch replaces them, and return its result if so. NullCameraObserver
 * supplies a shared observer that ignores every event.
 */
package com.ss.android.ttvecamera;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.List;

@TargetApi(21)
public class TECameraCapture {
    /**
     * Consulted by PatchProxy on each guarded call to decide whether a patch redirects the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TECameraSettings settings;
    /**
     * This do-nothing default is overwritten by the constructor with whatever observer is passed
     * in.
     */
    protected CameraObserver observer = NullCameraObserver.getInstance();
    protected PictureSizeCallBack pictureSizeCallBack;

    /*****************************  Observer and call back  *********************************/
    public interface CameraObserver {
        /**
         * 底层抛出状态
         */
        default void onStatus(int sta) {
        }

        /**
         *  底层抛出值
         */
        default void onValue(int key, int value) {
        }

        /**
         * 底层错误，错误子类型，错误原因
         */
        default void onFailure(int err, int subErr, String info) {
        }

        /**
         * 抛出消息
         */
        void onMessage(int msg, String arg);

        /**
         * 开始采集，ret 为 0 表示成功
         */
        void onCaptureStarted(int type, int ret);

        /**
         * 停止采集
         */
        void onCaptureStopped(int err);

        /**
         * 底层信息
         */
        void onInfo(int type, int code, String msg);
    }

    /**
     * Lets the caller choose the capture size from the supported preview and picture size lists;
     * the callback is handed to the server in connect.
     */
    public interface PictureSizeCallBack {
        TEFrameSizei selectPictureSize(List<TEFrameSizei> previewSizes, List<TEFrameSizei> pictureSizes);
    }

    public TECameraCapture(@NonNull CameraObserver observer, PictureSizeCallBack callBack) {
        this.observer = observer;
        pictureSizeCallBack = callBack;
    }

    /**
     * 连接相机服务
     */
    public int connect(TECameraSettings settings) {
        // The trailing number identifies this method to the patch system; if isSupported is true
        // the patched result is returned and the server is never called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 24033);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The settings are stored on this instance before being passed along, so the field holds
        // the most recent connect argument.
        this.settings = settings;
        return TECameraServer.INSTANCE.connect(this, observer, this.settings, pictureSizeCallBack);
    }

    /**
     * 断开连接
     */
    public int disconnect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24034);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return TECameraServer.INSTANCE.disConnect(this);
    }

    /**
     * 添加相机 provider
     *
     * @param settings provider 参数
     */
    public int addCameraProvider(TECameraProviderManager.ProviderSettings settings) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 24036);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return TECameraServer.INSTANCE.addCameraProvider(this, settings);
    }

    /**
     * 开始预览
     */
    public int start() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24040);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return TECameraServer.INSTANCE.start(this);
    }

    @Deprecated
    public int startWithTexture(SurfaceTexture texture, int transform) {
        // The texture and transform arguments are ignored; only a debug log is written before
        // falling through to start().
        TELogUtils.d("TECameraCapture", "Do not use this interface!!");
        return this.start();
    }

    /**
     * 在指定点聚焦
     */
    public int focusAtPoint(TEFocusSettings focusSettings) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{focusSettings}, this, changeQuickRedirect, false, 24051);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return TECameraServer.INSTANCE.focusAtPoint(this, focusSettings);
    }

    public int switchFlashMode(@TECameraSettings.FlashMode int mode) {
        // The int is boxed because PatchProxy takes its arguments as an Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false,
                24069);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return TECameraServer.INSTANCE.switchFlashMode(this, mode);
    }

    /**
     * Starts the camera's preview again, e.g. after a picture was taken.
     */
    public int startPreview() {
        // Same server call as start() but without the patch check, so a patch on start() does not
        // affect this path.
        return TECameraServer.INSTANCE.start(this);
    }

    /**
     * Forwards directly with no patch check; the width, height and callback go unchanged to the
     * server.
     */
    public int takePicture(int width, int height, TECameraSettings.PictureCallback callback) {
        return TECameraServer.INSTANCE.takePicture(this, width, height, callback);
    }

    public int startZoom(float zoomRatio, TECameraSettings.ZoomCallback callback) {
        return TECameraServer.INSTANCE.startZoom(this, zoomRatio, callback);
    }

    /**
     * Every callback is empty, so events sent to it are discarded.
     */
    public static class NullCameraObserver implements CameraObserver {
        private static volatile NullCameraObserver instance;
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStatus(int sta) {
        }

        @Override
        public void onValue(int key, int value) {
        }

        @Override
        public void onFailure(int err, int subErr, String info) {
        }

        @Override
        public void onMessage(int msg, String arg) {
        }

        @Override
        public void onCaptureStarted(int type, int ret) {
        }

        @Override
        public void onCaptureStopped(int err) {
        }

        @Override
        public void onInfo(int type, int code, String msg) {
        }

        /**
         * Lazily builds one shared instance using double-checked locking; the volatile field makes
         * the second null check inside the lock see a fully constructed object.
         */
        public static NullCameraObserver getInstance() {
            // The null target and true flag mark this as a static method call to the patch system.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24078);
            if (result.isSupported) {
                return (NullCameraObserver) result.result;
            }
            if (instance == null) {
                synchronized (NullCameraObserver.class) {
                    if (instance == null) {
                        instance = new NullCameraObserver();
                    }
                }
            }
            return instance;
        }
    }
}
