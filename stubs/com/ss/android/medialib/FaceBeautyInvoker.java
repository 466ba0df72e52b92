package com.ss.android.medialib;

import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;

/**
 * Stand-in for the native video SDK's (medialib) FaceBeautyInvoker, the bridge to its native
 * effect and detection engine. There is no native engine here: it keeps the callbacks the host
 * registers, and the on* methods are where the engine's results come in (the native side calls
 * them) and are handed to those callbacks.
 */
public class FaceBeautyInvoker {

    public interface FaceInfoCallback {
        void onResult(FaceAttributeInfo attributeInfo, FaceDetectInfo detectInfo);
    }

    public interface EffectAlgorithmCallback {
        void onResult(int[] algorithms, long[] results, float minProbability);
    }

    public interface OnPreviewRadioListener {
        void onInfo(int radio, int info);
    }

    public interface OnSkeletonDetectCallback {
        void onResult(SkeletonInfo info);
    }

    public interface OnSmartBeautyCallback {
        void onResult(SmartBeautyInfo info);
    }

    public interface OnHandDetectCallback {
        void onResult(int[] infos);
    }

    public interface OnSceneDetectCallback {
        void onResult(SceneDetectInfo info);
    }

    public interface OnCherEffectParmaCallback {
        void onCherEffect(String[] names, double[] values, boolean[] flags);
    }

    public interface OnARTextCountCallback {
        void onResult(int count);
    }

    public interface OnARTextContentCallback {
        void onResult(String[] content);
    }

    public interface OnARTextBitmapCallback {
        BefTextLayoutResult onResult(String content, BefTextLayout layout);
    }

    private volatile FaceInfoCallback faceInfoCallback;
    private volatile EffectAlgorithmCallback effectAlgorithmCallback;
    private volatile OnPreviewRadioListener previewRadioListener;
    private volatile OnSkeletonDetectCallback skeletonDetectCallback;
    private volatile OnSmartBeautyCallback smartBeautyCallback;
    private volatile OnHandDetectCallback handDetectCallback;
    private volatile OnSceneDetectCallback sceneDetectCallback;
    private volatile OnCherEffectParmaCallback cherEffectParamCallback;
    private volatile OnARTextCountCallback arTextCountCallback;
    private volatile OnARTextContentCallback arTextContentCallback;
    private volatile OnARTextBitmapCallback arTextBitmapCallback;

    public void setFaceInfoCallback(FaceInfoCallback callback) {
        this.faceInfoCallback = callback;
    }

    public void setEffectAlgorithmCallback(EffectAlgorithmCallback callback) {
        this.effectAlgorithmCallback = callback;
    }

    public void setOnPreviewRadioListener(OnPreviewRadioListener listener) {
        this.previewRadioListener = listener;
    }

    public void setSkeletonDetectCallback(OnSkeletonDetectCallback callback) {
        this.skeletonDetectCallback = callback;
    }

    public void setSmartBeautyCallback(OnSmartBeautyCallback callback) {
        this.smartBeautyCallback = callback;
    }

    public void setHandDetectCallback(OnHandDetectCallback callback) {
        this.handDetectCallback = callback;
    }

    public void setSceneDetectCallback(OnSceneDetectCallback callback) {
        this.sceneDetectCallback = callback;
    }

    public void setCherEffectParamCallback(OnCherEffectParmaCallback callback) {
        this.cherEffectParamCallback = callback;
    }

    public void setARTextCountCallback(OnARTextCountCallback callback) {
        this.arTextCountCallback = callback;
    }

    public void setARTextContentCallback(OnARTextContentCallback callback) {
        this.arTextContentCallback = callback;
    }

    public void setARTextBitmapCallback(OnARTextBitmapCallback callback) {
        this.arTextBitmapCallback = callback;
    }

    public void onNativeFaceInfo(FaceAttributeInfo attributeInfo, FaceDetectInfo detectInfo) {
        FaceInfoCallback callback = faceInfoCallback;
        if (callback != null) {
            callback.onResult(attributeInfo, detectInfo);
        }
    }

    public void onNativeEffectAlgorithm(int[] algorithms, long[] results, float minProbability) {
        EffectAlgorithmCallback callback = effectAlgorithmCallback;
        if (callback != null) {
            callback.onResult(algorithms, results, minProbability);
        }
    }

    public void onNativePreviewRadio(int radio, int info) {
        OnPreviewRadioListener listener = previewRadioListener;
        if (listener != null) {
            listener.onInfo(radio, info);
        }
    }

    public void onNativeSkeleton(SkeletonInfo info) {
        OnSkeletonDetectCallback callback = skeletonDetectCallback;
        if (callback != null) {
            callback.onResult(info);
        }
    }

    public void onNativeSmartBeauty(SmartBeautyInfo info) {
        OnSmartBeautyCallback callback = smartBeautyCallback;
        if (callback != null) {
            callback.onResult(info);
        }
    }

    public void onNativeHandDetect(int[] infos) {
        OnHandDetectCallback callback = handDetectCallback;
        if (callback != null) {
            callback.onResult(infos);
        }
    }

    public void onNativeSceneDetect(SceneDetectInfo info) {
        OnSceneDetectCallback callback = sceneDetectCallback;
        if (callback != null) {
            callback.onResult(info);
        }
    }

    public void onNativeCherEffect(String[] names, double[] values, boolean[] flags) {
        OnCherEffectParmaCallback callback = cherEffectParamCallback;
        if (callback != null) {
            callback.onCherEffect(names, values, flags);
        }
    }

    public void onNativeARTextCount(int count) {
        OnARTextCountCallback callback = arTextCountCallback;
        if (callback != null) {
            callback.onResult(count);
        }
    }

    public void onNativeARTextContent(String[] content) {
        OnARTextContentCallback callback = arTextContentCallback;
        if (callback != null) {
            callback.onResult(content);
        }
    }

    public BefTextLayoutResult onNativeARTextBitmap(String content, BefTextLayout layout) {
        OnARTextBitmapCallback callback = arTextBitmapCallback;
        return callback == null ? null : callback.onResult(content, layout);
    }
}
