/*
 * Float helpers for gesture math: Euclidean distance, plus comparisons that treat differences
 * under 0.00001 as equal so rounding noise does not flip the result.
 */
package com.ss.android.vc.meeting.gesture;

public class MathUtils {
    private static final float FLOAT_EPSILON = 0.00001f;

    /**
     * 计算两点之间的距离
     */
    public static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(( x1 - x2 ) * ( x1 - x2 ) + ( y1 - y2 ) * ( y1 - y2 ));
    }

    /**
     * 判断两个float是否相等
     */
    public static boolean isFloatEqual(float float1, float float2) {
        return Math.abs(float1 - float2) < FLOAT_EPSILON;
    }

    public static boolean isFloatBigger(float float1, float float2) {
        // True only when the gap exceeds the epsilon, e.g. 1.000005 against 1 is not bigger.
        return ( float1 - float2 ) > FLOAT_EPSILON;
    }

    public static boolean isFloatSmaller(float float1, float float2) {
        return ( float1 - float2 ) < -FLOAT_EPSILON;
    }
}
