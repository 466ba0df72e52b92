package com.ss.android.vc.net.service;

/**
 * The local user's part in the current call or meeting.
 */
public enum VideoChatUserRole {
    UNKNOWN,
    SINGLE_CALLER,
    SINGLE_CALLEE,
    GROUP_HOST,
    GROUP_PARTICIPANT
}
