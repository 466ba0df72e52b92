package com.ss.android.vc.meeting.module.follow;

import android.content.Context;

import com.ss.android.vc.entity.VideoChatInMeetingInfo;

/**
 * Callbacks for the follow view layer: showing the permission dialog in a given context and
 * receiving in-meeting info updates.
 */
public interface IMeetingFollowViewControlListener {
    void onShowPermissionDialog(Context context);
    void onPushWithInMeetingInfoUpdate(VideoChatInMeetingInfo videoChatInMeetingInfo);
}
