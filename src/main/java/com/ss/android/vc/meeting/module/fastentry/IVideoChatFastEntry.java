/*
 * Declares a fast entry's remote chat user and whether it shows a float window.
 */
package com.ss.android.vc.meeting.module.fastentry;

import com.ss.android.vc.net.service.VideoChatUser;

public interface IVideoChatFastEntry {
    VideoChatUser getRemoteChatUser();

    boolean showFloatWindowFastEntry();
}
