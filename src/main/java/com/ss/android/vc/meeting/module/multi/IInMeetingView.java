/*
 * Declares the callbacks a presenter uses to push in-meeting changes back to the view layer:
 * active speaker, meeting info, video mute state, camera and microphone opening, new grid page
 * data, screen share and floating window updates. It also exposes the view's Context.
 */
package com.ss.android.vc.meeting.module.multi;

import android.content.Context;

import com.ss.android.vc.entity.VideoChatInMeetingInfo;

/**
 * 会中 View
 * Description : 会中View层接口 ：用于给Presenter回调View层
 */

public interface IInMeetingView {
    Context getContext();
    /**
     * 当前活跃用户发生变化
     */
    void onActiveSpeakerChanged(final String activeUserId);

    /**
     * 会议信息更新
     */
    void onInMeetingInfoUpdate(final VideoChatInMeetingInfo myMeetingInfo);


    /**
     * 静音状态变化
     */
    void onVideoMute(final boolean videoMuted);

    /**
     * 主动打开视频
     */
    void onHostOpenCamera();

    /**
     * 主动打开麦克风
     */
    void onHostOpenMicrophone();

    /**
     * 接收新宫格数据
     */
    void onNewPageInfo(int currentPageIndex, int totalUserCount);

    /**
     * 屏幕分享状态变化
     */
    void onShareScreenChanged();

    /**
     * 更新悬浮窗
     */
    void onUpdateFloatView();

}
