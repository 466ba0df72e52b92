/*
 * Groups the recorder's callback interfaces as nested types; the class itself holds no state or
 * behaviour. Most interfaces declare a single method, so a lambda can implement them, but
 * OnARTextCallback and IBitmapCaptureCallback declare two and need a full implementation.
 * OnARTextBitmapCallback is the only one that returns a value: the recorder hands it the text and
 * its layout and gets back the drawn bitmap with its line count.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;

/**
 * Callback types that the recorder (TECameraVideoRecorder) reports through.
 */
public class VERecorder {

    public interface VECameraZoomListener {
        void onZoomChange(float zoom);
    }

    public interface VEFaceInfoCallback {
        void onResult(VEFaceAttributeInfo info, VEFaceDetectInfo detectInfo);
    }

    public interface OnFrameAvailableListenerExt {
        void onFrameAvailable(VEFrame frame);
    }

    public interface VESlamDetectListener {
        void onSlam(boolean detected);
    }

    public interface ITakePictureListener {
        void onTakePictureResult(int ret, int width, int height);
    }

    /**
     * Results come keyed by int in a SparseArray of Long values, together with one minimum
     * probability for the whole call.
     */
    public interface VEEffectAlgorithmCallback {
        void onResult(SparseArray<Long> algorithmResult, float minProbability);
    }

    public interface VEPreviewRadioListener {
        void onInfo(VEPreviewRadio radio, int info);
    }

    public interface VESkeletonDetectCallback {
        void onResult(VESkeletonInfo info);
    }

    public interface VESmartBeautyCallback {
        void onResult(VESmartBeautyInfo info);
    }

    public interface VEHandDetectCallback {
        void onHandDetect(int[] infos);
    }

    public interface VESceneDetectCallback {
        void onSceneDetect(SceneDetectInfo info);
    }

    public interface VECherEffectParamCallback {
        void onCherEffectParam(String[] names, double[] values, boolean[] flags);
    }

    public interface DetectListener {
        void onResult(int cmd, int code);
    }

    public interface OnARTextCallback {
        void onARTextCount(int count);

        void onARTextContent(String[] content);
    }

    /**
     * The implementor does the drawing: given the AR text and a BefTextLayout with size, colours,
     * line width and spacing, it returns the bitmap and the number of lines used.
     */
    public interface OnARTextBitmapCallback {
        BefTextLayoutResult onResult(String content, BefTextLayout layout);
    }

    /**
     * The three screen-shot callbacks differ only in what they carry beside the result code:
     * nothing, a Bitmap, or a VEFrame.
     */
    public interface IShotScreenCallback {
        void onShotScreen(int ret);
    }

    public interface IBitmapShotScreenCallback {
        void onShotScreen(Bitmap bitmap, int ret);
    }

    public interface IVEFrameShotScreenCallback {
        void onShotScreen(VEFrame frame, int ret);
    }

    /**
     * A taken picture: the rendered bitmap with the camera's own frame, then the result code
     * (negative on failure, -1000 when the camera gave no picture).
     */
    public interface IBitmapCaptureCallback {
        void onImage(Bitmap bitmap, VEFrame frame);

        void onResult(int type, int ret);
    }
}
