package com.ss.android.vc.meeting.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.record.RecordViewControl;
import com.ss.android.vc.meeting.module.setting.IMeetingSettingPresent;

/**
 * The base of the views of a meeting's features on the in-call page: reaches the page through
 * its IMeetingCallPresent. The page calls init once its views exist, destroy when it goes, and
 * passes on orientation and the appearing or hiding of its bars.
 */
public abstract class BaseViewControl implements IBarAniListener {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    protected IMeetingCallPresent mPresent;
    protected boolean mIsLandscape;

    public BaseViewControl(IMeetingCallPresent present) {
        mPresent = present;
    }

    public void init() {
    }

    public void destroy() {
    }

    public void onOrientation(boolean landscape, boolean bySystem) {
        mIsLandscape = landscape;
    }

    @Override
    public void onBarAppearStart() {
    }

    @Override
    public void onBarDisappearStart() {
    }

    public Meeting getMeeting() {
        return mPresent.getVcMeeting();
    }

    protected Handler mH() {
        return MAIN_HANDLER;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return mPresent.findViewById(id);
    }

    public boolean isCallType() {
        return getMeeting() != null && getMeeting().getType() == VideoChat.Type.CALL;
    }

    public boolean isMeetType() {
        return getMeeting() != null && getMeeting().getType() == VideoChat.Type.MEET;
    }

    /**
     * The local device holds the host of the meeting's data.
     */
    public boolean isHost() {
        Meeting meeting = getMeeting();
        if (meeting == null || meeting.getMeetingData() == null
                || TextUtils.isEmpty(meeting.getMeetingData().getHostDeviceId())) {
            return false;
        }
        return TextUtils.equals(meeting.getMeetingData().getHostDeviceId(), VideoChatModuleDependency.getDeviceId());
    }

    public boolean isMeetHost() {
        return isMeetType() && isHost();
    }

    public boolean isMeetParticipant() {
        return isMeetType() && !isHost();
    }

    /**
     * The given device is on the call of this meeting.
     */
    public boolean isParticipant(String deviceId) {
        Meeting meeting = getMeeting();
        return meeting != null && meeting.getMeetingData() != null && meeting.getMeetingData().getParticipant(deviceId) != null;
    }

    public Context getContext() {
        return mPresent.getVcContext();
    }

    public Activity getActivity() {
        return VCCommonUtils.getActivity(mPresent.getVcContext());
    }

    public ViewGroup getRootView() {
        return mPresent.getRootView();
    }

    public IMeetingSettingPresent getSettingPresent() {
        return mPresent.getSettingPresent();
    }

    public RecordViewControl getRecordViewControl() {
        return mPresent.getRecordViewControl();
    }

    public boolean isFromFloat() {
        return mPresent.isFromFloat();
    }

    public FrameLayout getRootContainer() {
        return mPresent.getRootContainer();
    }

    public boolean isBarVisible() {
        return mPresent.isBarVisiable();
    }

    public Context getAppContext() {
        return VcContextDeps.getAppContext();
    }

    /**
     * Minimises the page to the floating window after delayMs; addFollowFlag keeps the shared
     * document on top.
     */
    public void gotoFloatWindow(long delayMs, boolean addFollowFlag) {
        mPresent.gotoFloatWindow(delayMs, addFollowFlag);
    }
}
