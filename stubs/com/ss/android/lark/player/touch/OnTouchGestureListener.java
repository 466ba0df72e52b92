/*
 * Stand-in for the video player engine's touch gestures (the lark player is a native media engine
 * not in this project): the long press a cover reports.
 */
package com.ss.android.lark.player.touch;

public interface OnTouchGestureListener {
    interface OnLongPressListener {
        void onLongPress();
    }
}
