/*
 * Converts the asynchronous Boolean answer on whether watermarks should show into a mode. It
 * stores that mode under global_watermark in GlobalSP and passes it to an optional settings
 * callback. True stores 0, false stores 1, and any error stores 0.
 */
package com.ss.android.lark.login.watermark;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.signinsdk.base.log.Log;

public class WatermarkServiceImpl$1 implements IGetDataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional listener; when null, the mode is only stored.
     */
    IWatermarkService.IWatermarkSettingReadyCallback settingCallback;

    @Override
    public void onSuccess(Object showWatermark) {
        handleWatermarkSetting((Boolean) showWatermark);
    }

    WatermarkServiceImpl$1(IWatermarkService.IWatermarkSettingReadyCallback iWatermarkSettingReadyCallback) {
        this.settingCallback = iWatermarkSettingReadyCallback;
    }

    public void handleWatermarkSetting(Boolean showWatermark) {
        if (PatchProxy.proxy(new Object[]{showWatermark}, this, changeQuickRedirect, false, 13866).isSupported) {
            return;
        }
        // Example: true gives 0 and false gives 1. 0 is the value addWatermark in
        // WatermarkServiceImpl checks before drawing.
        int mode = !showWatermark.booleanValue() ? 1 : 0;
        GlobalSP.getInstance().putInt("global_watermark", mode);
        if (this.settingCallback != null) {
            this.settingCallback.onSettingReady(mode);
        }
    }

    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13867).isSupported) {
            return;
        }
        Log.e("WATERMARK", errorResult.toString());
        // On failure the stored mode falls back to 0, which leaves watermarks enabled.
        GlobalSP.getInstance().putInt("global_watermark", 0);
        if (this.settingCallback != null) {
            this.settingCallback.onSettingReady(0);
        }
    }
}
