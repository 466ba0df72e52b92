/*
 * Hosts the meeting-space page and hands its work to a MeetingSpacePresenter built from a
 * MeetingSpaceEntryParameter passed as an intent extra. startMe() packs that parameter into the
 * intent. onCreate finishes when the parameter is absent; otherwise it creates the presenter. For
 * a page opened from a meeting that is on the call, onCreate also registers as the meeting's space
 * listener and sets isMeetingSpaceOpen. onDestroy undoes both and destroys the presenter, and the
 * entry source also selects meeting-style or default enter and exit animations.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.activity.ActivityAnimationManager;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

public class MeetingSpaceActivity extends BaseFragmentActivity implements MeetingSpaceControl.IMeetingSpaceListener {
    private static final String TAG = "MeetingSpaceActivity";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only for pages opened from a meeting that can be found, even if that meeting is not on
     * the call; back-press and destroy both work through it.
     */
    private Meeting mMeeting = null;
    /**
     * Stays null when onCreate finished early for a missing parameter, which is why onDestroy
     * checks it.
     */
    private MeetingSpacePresenter mPresenter;

    public static void startMe(Context context, MeetingSpaceEntryParameter params) {
        if (PatchProxy.proxy(new Object[]{context, params}, null, changeQuickRedirect, true, 29591).isSupported) {
            return;
        }
        Logger.i(TAG, "[startMe] ...");
        // A null parameter returns without starting anything, since onCreate would finish at once
        // without it.
        if (params == null) {
            Logger.i(TAG, "[startMe] parameter is null");
            return;
        }
        Intent intent = new Intent(context, MeetingSpaceActivity.class);
        intent.putExtra(Constants.PARAMETER_MS_ENTRY_DATA, params);
        // context must be non-null at this point.
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29592).isSupported) {
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both the intent and its parameter extra must exist; otherwise the page finishes without
        // a presenter.
        if (intent != null && intent.getParcelableExtra(Constants.PARAMETER_MS_ENTRY_DATA) != null) {
            initViewModel();
            MeetingSpaceEntryParameter parameter = intent.getParcelableExtra(Constants.PARAMETER_MS_ENTRY_DATA);
            if (parameter.getPageFrom() == MeetingSpaceEntryParameter.MSPageSource.InMeeting) {
                mMeeting = MeetingManager.getInstance().getMeeting(parameter.getAssociatedId());
                // Registration and the open flag are set only while the meeting is on the call, so
                // the flag is true only for a page registered with a live meeting.
                if (mMeeting != null && mMeeting.isOnTheCall()) {
                    mMeeting.getMeetingSpaceControl().addMeetingSpaceListener(this);
                    mMeeting.getMeetingSpaceControl().isMeetingSpaceOpen = true;
                }
            }
            // The presenter is created for every valid parameter, whatever page it came from.
            mPresenter = new MeetingSpacePresenter(this, parameter);
            mPresenter.create();
        } else {
            Logger.i(TAG, "[onCreate]intent or parameter is null");
            finish();
        }
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity", "onCreate", false);
    }

    @Override
    public ActivityAnimationManager.AnimationConfig getEnterAnimationConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29593);
        if (proxyResult.isSupported) {
            return (ActivityAnimationManager.AnimationConfig) proxyResult.result;
        }
        // For example, a parameter whose page source is InMeeting gives MEETING_ENTER_ANIMATION,
        // while any other source or a missing parameter gives the default.
        if (isFromInMeeting()) {
            return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.MEETING_ENTER_ANIMATION);
        }
        return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.DEFAULT_ENTER_ANIMATION);
    }

    @Override
    public ActivityAnimationManager.AnimationConfig getExitAnimationConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29594);
        if (proxyResult.isSupported) {
            return (ActivityAnimationManager.AnimationConfig) proxyResult.result;
        }
        if (isFromInMeeting()) {
            return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.MEETING_EXIT_ANIMATION);
        }
        return new ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.DEFAULT_EXIT_ANIMATION);
    }

    /**
     * Reads the source again from the intent instead of relying on mMeeting, so the answer holds
     * even when no meeting was found.
     */
    private boolean isFromInMeeting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29595);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        Intent intent = getIntent();
        if (intent != null) {
            MeetingSpaceEntryParameter parameter = intent.getParcelableExtra(Constants.PARAMETER_MS_ENTRY_DATA);
            return parameter != null && parameter.getPageFrom() == MeetingSpaceEntryParameter.MSPageSource.InMeeting;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29596).isSupported) {
            return;
        }
        // While the meeting is on the call, ByteRTCMeetingActivity.showExistOnTheCallView is
        // called for it before the normal back handling.
        if (mMeeting != null && mMeeting.isOnTheCall()) {
            ByteRTCMeetingActivity.showExistOnTheCallView(mMeeting);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29597).isSupported) {
            return;
        }
        // The open flag is cleared even if onCreate never set it, for example when the meeting was
        // found but was not on the call.
        if (mMeeting != null) {
            mMeeting.getMeetingSpaceControl().removeMeetingSpaceListener(this);
            mMeeting.getMeetingSpaceControl().isMeetingSpaceOpen = false;
        }
        // The presenter is destroyed before super.onDestroy().
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCloseMeetingSpacePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29598).isSupported) {
            return;
        }
        Logger.i(TAG, "onCloseMeetingSpacePage");
        finish();
    }

    private void initViewModel() {
    }

    @Override
    public void onResume() {
        // Resume and focus changes only add tracing around the base class behaviour.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
