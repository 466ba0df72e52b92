/*
 * Callbacks reporting a patch attempt's failure, success and completion with its Patch.
 */
package com.bytedance.frankie.patch;

import com.meituan.robust.Patch;

public interface PatchCallBack {
    void onFailure(int code, String message);

    void onSuccess(String message);

    void onComplete(boolean success, Patch patch);
}
