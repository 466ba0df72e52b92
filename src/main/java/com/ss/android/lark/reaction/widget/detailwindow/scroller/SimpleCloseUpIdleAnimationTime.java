/*
 * Gives the same fixed idle time on every call, whatever layout, height or header positions are
 * passed.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public class SimpleCloseUpIdleAnimationTime implements CloseUpIdleAnimationTime {

    private final long idleTime;

    public SimpleCloseUpIdleAnimationTime(long idleTime) {
        this.idleTime = idleTime;
    }

    @Override
    public long getIdleTime(ScrollableLayout layout, int height, int scrollableHeaderBottomY,
                            int scrollableHeaderTopY) {
        return idleTime;
    }
}
