/*
 * Rect helpers: a rect is valid only when it is non-null and its width and height both exceed the
 * epsilon.
 */
package com.ss.android.vc.meeting.gesture;

import android.graphics.RectF;

public class RectFUtils {
    public static boolean isRectFValid(RectF rectF) {
        if (rectF == null) {
            return false;
        }
        return MathUtils.isFloatBigger(rectF.right, rectF.left) && MathUtils.isFloatBigger(rectF.bottom, rectF.top);
    }

    /**
     * Zeroes all four edges in place and does nothing on null.
     */
    public static void clear(RectF rectF) {
        if (rectF == null) {
            return;
        }
        rectF.left = 0;
        rectF.right = 0;
        rectF.top = 0;
        rectF.bottom = 0;
    }
}
