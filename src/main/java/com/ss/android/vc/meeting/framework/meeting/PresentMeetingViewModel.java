/*
 * View model for present-mode meetings that passes each meeting callback on to MeetingViewModel
 * unless a Robust patch takes over the call.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;

public class PresentMeetingViewModel extends MeetingViewModel implements IPresentMeetingListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unlike the facade's field, this one is not initialised here, so it stays null until
     * something assigns it.
     */
    protected MeetingPresent mMeetingPresent;

    public void onMeetingVideoChat(VideoChat videoChat) {
        // When a patch handles the call, super is not invoked and the base view model sees no
        // update.
        if (!PatchProxy.proxy(new Object[]{videoChat}, this, changeQuickRedirect, false, 27820).isSupported) {
            super.onMeetingVideoChat(videoChat);
        }
    }

    public void onMeetingCombinedInfo(VideoChatCombinedInfo videoChatCombinedInfo) {
        if (!PatchProxy.proxy(new Object[]{videoChatCombinedInfo}, this, changeQuickRedirect, false, 27821).isSupported) {
            super.onMeetingCombinedInfo(videoChatCombinedInfo);
        }
    }
}
