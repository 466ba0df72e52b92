package com.ss.android.vc.meeting.module.tab.interfaces;

import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

/**
 * @see VcMainTabAdapter #mRvClickListener
 */
public interface IVcTabMainRvClickListener {
    /**
     * 创建会议按钮 -- 点击回调
     */
    void onCreateMeeting();

    /**
     * 以ID加入按钮 -- 点击回调
     */
    void onJoinMeetingById();

    /**
     * 即将开始的日程 - 【加入会议】-- 点击回调
     */
    void onJoinMeeting(VcMainTabItemModel model);

    /**
     * 即将开始的日程 - 【查看更多】-- 点击回调
     */
    void onUpComingShowAllClicked();

    /**
     * 历史会议 - 【所有通话】 -- 点击回调
     */
    void onHistotyHeaderClicked();

    /**
     * 点击某条日程/历史记录 -- 点击回调
     */
    void onItemClick(VcMainTabItemModel model);
}
