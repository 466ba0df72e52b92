package com.ss.android.vesdk;

/**
 * Plain recording, side by side with another video (duet), or reacting to one (reaction).
 */
public enum VERecordMode {
    DEFAULT,
    DUET,
    REACTION
}
