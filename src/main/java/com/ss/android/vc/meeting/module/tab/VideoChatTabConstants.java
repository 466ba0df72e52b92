/*
 * Holds the key string that tags the video chat tab.
 */
package com.ss.android.vc.meeting.module.tab;

final public class VideoChatTabConstants {
    public static final String TAG_KEY = "videochat";
}
