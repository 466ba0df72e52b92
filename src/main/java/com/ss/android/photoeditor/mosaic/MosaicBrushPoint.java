/*
 * A mutable touch point with x, y and a brush angle in degrees; drawing code shifts its
 * coordinates between touch and image space in place and then restores them.
 */
package com.ss.android.photoeditor.mosaic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 画笔点，包含坐标与角度
 */
public class MosaicBrushPoint {

    public static ChangeQuickRedirect changeQuickRedirect;
    public float x;
    public float y;
    //角度
    public float angle;

    public MosaicBrushPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public MosaicBrushPoint(float x, float y, float angle) {
        this.x = x;
        this.y = y;
        this.angle = angle;
    }


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22270);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Text form that shows x, y and angle.
        return "x:" + x + ";y:" + y + ";" + "angle:" + angle;
    }
}
