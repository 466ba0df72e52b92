package com.ss.android.lark.base.watermark;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A screen that chooses how the global watermark is drawn over it.
 */
public interface IWatermarkable {
    /** 0: the ordinary watermark (0.1 opacity); 1: the meeting screens' watermark. */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    @interface WatermarkMode {
    }

    @WatermarkMode
    int getWatermarkMode();

    boolean enableGlobalWatermark();
}
