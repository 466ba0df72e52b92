/*
 * Abstract base for recorders that holds their shared state. This covers the render view,
 * listeners and callbacks, camera and encoding settings, sizes, zoom and focus levels, and the
 * source file range stored by prepareSource. Its methods only store or clear fields, or throw for
 * operations not supported at this level.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.ttve.model.BeautyBean;
import com.ss.android.ttve.model.EffectRequestBean;
import com.ss.android.ttve.model.FaceMakeupBean;
import com.ss.android.ttve.model.FilterBean;
import com.ss.android.ttve.model.ReshapeFaceBean;
import com.ss.android.vesdk.render.VERenderView;

public abstract class TERecorderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    BeautyBean beauty;
    ReshapeFaceBean reshapeFace;
    int sourceFlag;
    String tag;
    boolean released;
    FilterBean filter;
    FaceMakeupBean faceMakeup;
    Context context;
    VERenderView renderView;
    EffectRequestBean effectRequest;
    boolean audioEnabled;
    String filePath;
    VEListener.VERecorderStateListener recorderStateListener;
    VEListener.VECameraStateExtListener cameraStateListener;
    VERecorder.VECameraZoomListener cameraZoomListener;
    VEListener.VERecorderPreviewListener previewListener;
    VERecorder.VEFaceInfoCallback faceInfoCallback;
    VERecorder.OnFrameAvailableListenerExt frameAvailableListener;
    ConcurrentList<VERecorder.VESlamDetectListener> slamDetectListeners;
    VEListener.VEAudioRecordStateCallback audioRecordStateCallback;
    IStickerRequestCallback stickerRequestCallback;
    VERecorder.ITakePictureListener takePictureListener;
    VEListener.VEAudioRecorderStateListener audioRecorderStateListener;
    boolean flashEnabled;
    VECameraSettings cameraSettings;
    VEVideoEncodeSettings videoEncodeSettings;
    VEAudioEncodeSettings audioEncodeSettings;
    VESize previewSize;
    VESize outputSize;
    float zoomLevel;
    float focusLevel;
    VEReactSettings reactSettings;
    boolean mirrored;
    boolean enabled;
    VERecordMode recordMode;
    int previewRadio;
    VEWatermarkParam watermark;
    long startTime;
    long endTime;
    VEDuetSettings duetSettings;

    public VERenderView getRenderView() {
        return this.renderView;
    }

    public void setFrameAvailableListener(VERecorder.OnFrameAvailableListenerExt onFrameAvailableListenerExt) {
        this.frameAvailableListener = onFrameAvailableListenerExt;
    }

    /**
     * Subclasses that override this must call it so filePath, startTime, endTime and sourceFlag
     * are stored. It performs no validation and always returns 0.
     */
    @CallSuper
    public int prepareSource(String filePath, long startTime, long endTime, int sourceFlag) {
        this.filePath = filePath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sourceFlag = sourceFlag;
        return 0;
    }

    public void attachSurface(@Nullable Surface surface, VEListener.VECallListener vECallListener) {
        // The exception is thrown only when no patch handles the call, so without a patch every
        // caller gets UnsupportedOperationException.
        if (!PatchProxy.proxy(new Object[]{surface, vECallListener}, this, changeQuickRedirect, false, 33508).isSupported) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public void setCallListener(VEListener.VECallListener vECallListener) {
        // Unless a patch handles the call, this always throws, so a recorder that needs it must
        // override it.
        if (PatchProxy.proxy(new Object[]{vECallListener}, this, changeQuickRedirect, false, 33509).isSupported) {
            return;
        }
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The argument is ignored: whatever callback is stored is cleared, even if it differs from the
     * one passed in.
     */
    public void clearFaceInfoCallback(@NonNull VERecorder.VEFaceInfoCallback vEFaceInfoCallback) {
        this.faceInfoCallback = null;
    }
}
