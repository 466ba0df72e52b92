/*
 * Mutable holder for a reset flag that the animator hands to its listener on every update.
 */
package com.ss.android.vc.meeting.gesture;

public class AnimatorExtraParams {
    private boolean needReset; //是否需要重置的标记位

    public boolean isNeedReset() {
        return needReset;
    }

    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }
}
