/*
 * Limits a relative zoom factor so the resulting absolute scale stays within the given bounds.
 */
package com.ss.android.photoeditor.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TransformUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 限制缩放的倍数
     */
    public static float clampScale(float newScale, float maxScale, float minScale,
                                   float scale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(newScale), new Float(maxScale),
                new Float(minScale), new Float(scale)}, null, changeQuickRedirect, true, 21963);
        if (result.isSupported) {
            return (Float) result.result;
        }
        Math.abs(newScale * scale - scale);

        // newScale multiplies the current scale; if the product leaves the range, the factor is
        // changed to land exactly on the bound, for example scale 2, newScale 3 and max 4 give 6,
        // so 2 is returned.
        if (newScale * scale > maxScale) {
          newScale = maxScale / scale;
        } else if (newScale * scale < minScale) {
            newScale = minScale / scale;

        }

        return newScale;
    }
}
