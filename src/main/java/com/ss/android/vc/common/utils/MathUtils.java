package com.ss.android.vc.common.utils;

/**
 * Number helpers of the list sorters. The float comparisons are in meeting.gesture.MathUtils.
 */
public class MathUtils {

    /**
     * Negative, zero or positive as left is smaller than, equal to or bigger than right.
     */
    public static int compareLong(long left, long right) {
        return Long.compare(left, right);
    }
}
