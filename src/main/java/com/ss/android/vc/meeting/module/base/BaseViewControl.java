package com.ss.android.vc.meeting.module.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.record.RecordViewControl;
import com.ss.android.vc.meeting.module.setting.IMeetingSettingPresent;

/**
 * The base of the views of a meeting's features on the in-call page: reaches the page through
 * its IMeetingCallPresent. The page calls init once its views exist, destroy when it goes, and
 * passes on orientation and the appearing or hiding of its bars.
 */
public abstract class BaseViewControl implements IBarAniListener {

    protected IMeetingCallPresent mPresent;
    protected boolean mIsLandscape;

    public BaseViewControl(IMeetingCallPresent present) {
        mPresent = present;
    }

    public abstract void init();

    public abstract void destroy();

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
}
