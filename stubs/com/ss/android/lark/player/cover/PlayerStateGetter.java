/*
 * Stand-in for the video player engine's state query, handed to the covers (the lark player is a
 * native media engine not in this project).
 */
package com.ss.android.lark.player.cover;

public interface PlayerStateGetter {
    /** The player state: -2 end, -1 error, 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed. */
    int getState();

    /** Whether the player waits for data. */
    boolean isLoading();
}
