/*
 * Contract a meeting-call presenter exposes to its views: access to the root and overlay
 * containers, the meeting and its contexts, the settings presenter and recording control, plus
 * floating-window, bar animation and guide actions.
 */
package com.ss.android.vc.meeting.module.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.record.RecordViewControl;
import com.ss.android.vc.meeting.module.setting.IMeetingSettingPresent;

import java.util.List;

/***
 * Present 层的接口
 */

public interface IMeetingCallPresent {
    ViewGroup getRootView();
    IMeetingSettingPresent getSettingPresent();

    boolean isFromFloat();

    /***
     * 去小窗
     */
    void gotoFloatWindow(long width, boolean height);

    Meeting getVcMeeting();

    Context getVcContext();

    Context getVcAppContext();

    /**
     * Reports whether the top and bottom bars are currently shown.
     */
    boolean isBarVisiable();

    FrameLayout getRootContainer();

    FrameLayout getNoticeContainer();

    /**
     * 功能：为view引导流程
     * 参数：view--需要引导的view
     * 参数: strlist--需要引导文本
     */
    public void showGuideView(View view, List<String> strlist, List<String> guideNames);

    /**
     * Turns the top and bottom bar animation on or off according to the flag.
     */
    void toggleEnableTopBottomAnimator(boolean flag);

    RecordViewControl getRecordViewControl();

    <T extends View> T findViewById(@IdRes int id);
}
