/*
 * Declares the watermark service contract: reading a global mode, building a watermark drawable
 * asynchronously for a callback, and adding, removing and releasing watermarks per Activity,
 * together with the callback types and strategy constants used with it.
 */
package com.ss.android.lark.login.watermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;

import com.ss.android.lark.base.watermark.IWatermarkable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IWatermarkService {
    int getGlobalWatermarkMode();
    /**
     * The drawable arrives later through the callback and may be null when it could not be built.
     */
    void loadWatermarkDrawable(Context context, @ColorRes int colorRes, @IWatermarkable.WatermarkMode int mode, IWatermarkReadyCallback callback);
    void loadWatermarkDrawable(Context context, @ColorRes int colorRes, IWatermarkReadyCallback callback);
    void addWatermark(Activity activity);
    void removeWatermark(Activity activity);
    void releaseWatermark(Activity activity);

    interface IWatermarkReadyCallback {
        void onWatermarkReady(@Nullable Drawable drawable);
    }

    interface IWatermarkSettingReadyCallback {
        void onSettingReady(int mode);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface WatermarkStrategy {
        int UNKNOWN = -1;
        int GLOBAL = 0;
        int PARTIAL = 1;
    }

}
