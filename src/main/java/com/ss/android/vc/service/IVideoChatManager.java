/*
 * Declares the entry points of a video chat manager: setup with a context and the current chatter,
 * teardown, an init check, tenant switching, app context setup, and handlers for pushed call
 * status, meeting management info and extra info, plus meeting creation from launch parameters.
 */
package com.ss.android.vc.service;

import android.content.Context;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.VideoChatExtraInfo;
import com.ss.android.vc.entity.VideoChatLaunchParams;

/**
 * Name: IVideoChatManager
 */

public interface IVideoChatManager {
    void init(Context context, OpenChatter openChatter);
    void unInit();
    boolean isInited();
    void switchTenant(OpenChatter openChatter);
    void initAppContext(Context applicationContext);
    void onPushStatus(Context context, VideoChat videoChat);
    void onPushMeetingManageInfo(VideoChatCombinedInfo videoChatCombinedInfo);
    void onPushExtraInfo(Context context, VideoChatExtraInfo videoChatExtraInfo);
    void creatingMeeting(VideoChatLaunchParams videoChatLaunchParams);
}
