/*
 * An activity hosts the meeting-number preview screen on the shared preview base activity. It
 * builds the presenter through createPresenter and passes its post-resume callback to that
 * presenter. It also listens for login changes from onCreate until onDestroy. It reports the
 * page-show statistic and gives the meeting number as the screen's identifier.
 */
package com.ss.android.vc.meeting.module.preview.meetingnumber;

import android.os.Bundle;

import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.dependency.ILoginChangeDependency;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.statistics.event.PreviewShowEvent;

public class MeetingPreviewMeetingNumberActivity extends MeetingPreviewBaseActivity<MeetingPreviewMeetingNumberPresenter> {

    private static final String TAG = "MeetingNumberActivity";

    /**
     * The isLogin value is ignored, so any login change triggers a nickname check. The null check
     * skips calls while no presenter is set.
     */
    private ILoginChangeDependency.ILoginChangeListener mLoginChangeListener = isLogin -> {
        if (mPresenter != null) {
            mPresenter.checkNicknameUpdate();
        }
    };

    @Override
    public void onPostResume() {
        super.onPostResume();
        // mPresenter is used here without a null check, so it must already be set when the
        // activity resumes.
        mPresenter.onPostResume();
    }

    @Override
    public MeetingPreviewMeetingNumberPresenter createPresenter(BaseActivity activity, ViewDependency dependency) {
        return new MeetingPreviewMeetingNumberPresenter(activity, dependency);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lambda captures this activity, which is why the listener is removed again in
        // onDestroy.
        VideoChatModule.getDependency().getLoginChangeDependency().addLoginChangeListener(mLoginChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoChatModule.getDependency().getLoginChangeDependency().removeLoginChangeListener(mLoginChangeListener);
    }

    @Override
    public void statisticsAfterPageShow() {
        // This screen always passes false and an empty string, along with the environment id from
        // the base class.
        PreviewShowEvent.sendPreviewShow(false, "", mEnvId);
    }

    @Override
    public String getMeetingOrUniqueIds() {
        // The presenter's meeting number is returned as this screen's identifier.
        return mPresenter.getMeetingNumber();
    }

    @Override
    public String getPreviewPageDesc() {
        return "\u4f1a\u8bae ID";
    }

}
