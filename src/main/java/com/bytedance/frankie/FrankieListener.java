/*
 * Callbacks PatchManager fires for raw remote patch JSON, patch start, patch result and patch
 * errors.
 */
package com.bytedance.frankie;

import com.meituan.robust.Patch;

public interface FrankieListener {

    void onRemoteData(String json);

    void onPatchStart(String json);

    void onPatchResult(boolean isSuccess, Patch errorMsg);

    void onPatchError(int code, String msg);
}
