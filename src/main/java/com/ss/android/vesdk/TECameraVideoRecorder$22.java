/*
 * Adapts effect-algorithm results into a SparseArray keyed by algorithm id and passes it, with the
 * minimum probability, to the wrapped callback.
 */
package com.ss.android.vesdk;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;

public class TECameraVideoRecorder$22 implements FaceBeautyInvoker.EffectAlgorithmCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    VERecorder.VEEffectAlgorithmCallback val$callback;

    @Override
    public void onResult(int[] algorithms, long[] results, float minProbability) {
        if (!PatchProxy.proxy(new Object[]{algorithms, results, new Float(minProbability)}, this, changeQuickRedirect, false, 33454).isSupported) {
            SparseArray<Long> algorithmResult = new SparseArray<>();
            // algorithms and results are parallel arrays read at the same index. A repeated
            // algorithm id keeps its last result, and empty arrays give an empty map.
            for (int i = 0; i < algorithms.length; i++) {
                algorithmResult.put(algorithms[i], Long.valueOf(results[i]));
            }
            this.val$callback.onResult(algorithmResult, minProbability);
        }
    }
}
