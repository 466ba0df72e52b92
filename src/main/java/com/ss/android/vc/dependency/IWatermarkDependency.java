package com.ss.android.vc.dependency;

import android.widget.FrameLayout;

import com.ss.android.lark.base.watermark.IWatermarkable;

/**
 * type must be one of the IWatermarkable.WatermarkMode values.
 */
public interface IWatermarkDependency {

    /**
     * Automatically get watermark data and attach it to the frameLayout.
     */
    void attachWatermark(FrameLayout frameLayout, @IWatermarkable.WatermarkMode int type);
}
