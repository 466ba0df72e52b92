/*
 * Ties the page's Android lifecycle to the meeting it shows. onCreate reads the id from the intent
 * and calls init. init builds an InMeetingPresenter in ACTIVITY_MULTI mode and binds the meeting
 * through it; if that fails, the page finishes before any hook runs. Every later callback calls
 * super first and then its underscore hook, but only when meeting is non-null. onStart, onPause,
 * onStop and onDestroy are final, so subclasses customise the hooks instead. onDestroy runs
 * onDestroy_, then destroy to release the view model, and calls super last.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ss.android.vc.R;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.meeting.framework.meeting.present.IActivityLife;
import com.ss.android.vc.meeting.framework.meeting.present.IMeetingProvider;
import com.ss.android.vc.meeting.module.fastentry.IVideoChatFastEntry;
import com.ss.android.vc.meeting.newuiarch.presenter.InMeetingPresenter;

/**
 * The page of one meeting. It is opened with the meeting's creating id (extra "key_meeing_id"),
 * binds that meeting through its view model and hands both to its fragments (IMeetingProvider).
 * Activity lifecycle methods run the underscore hooks only while a meeting is bound; with no
 * meeting the page finishes. Leaving the page by Home turns it into the floating window.
 */
public class MeetingActivity extends BaseActivity implements IMeetingProvider, IActivityLife,
        IMeetingLifecycle, IMeetingListener {

    private static final String TAG = MeetingActivity.class.getSimpleName() + "@";
    /**
     * Launchers must put the meeting's creating id under exactly this key, or the page finds no
     * meeting and finishes.
     */
    public static final String KEY_MEETING_ID = "key_meeing_id";

    protected Meeting meeting;
    private InMeetingPresenter mViewModel;

    @Override
    public Meeting getMeeting() {
        return meeting;
    }

    @Override
    public InMeetingPresenter provideViewModel() {
        return mViewModel;
    }

    @Override
    public boolean init(String meetingId) {
        mViewModel = new InMeetingPresenter();
        // The mode is set before init, so it is already there when the view model binds the
        // meeting.
        mViewModel.setDisplayMode(Meeting.DisplayMode.ACTIVITY_MULTI);
        // Fails when no meeting with this id is known. meeting then stays null and every lifecycle
        // hook is skipped.
        if (!mViewModel.init(meetingId)) {
            return false;
        }
        // A page may set its own display mode when it hands out the view model.
        provideViewModel();
        // Taken from the view model only after init succeeds. This field is the null check that
        // every lifecycle callback relies on.
        meeting = mViewModel.getMeeting();
        // The page listens through the view model, not on the meeting itself, so removing it here
        // and destroying the view model together detach it.
        mViewModel.addMeetingListener(this);
        return true;
    }

    @Override
    public void destroy() {
        // mViewModel is assigned before its init can fail, so on a page that found no meeting,
        // destroy still releases a view model that has no meeting.
        if (mViewModel != null) {
            mViewModel.removeMeetingListener(this);
            mViewModel.destroy();
        }
    }

    public Fragment getMeetFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container_bytertc);
    }

    public IVideoChatFastEntry getMeetFastEntry() {
        Fragment fragment = getMeetFragment();
        // Null when the container is empty or holds a fragment that is not a fast entry.
        return fragment instanceof IVideoChatFastEntry ? (IVideoChatFastEntry) fragment : null;
    }

    /**
     * Shows the meeting in the floating window; each page knows how.
     */
    public void turnToFloatingWindowMode() {
        Logger.i(TAG, "turnToFloatingWindowMode");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or extra gives a null id, which is passed to init as it is.
        String meetingId = getIntent() != null ? getIntent().getStringExtra(KEY_MEETING_ID) : null;
        Logger.i(TAG, "onCreate " + meetingId);
        if (!init(meetingId)) {
            Logger.i(TAG, "onCreate no meeting, finish");
            // Returns right after finish, so onCreate_ never runs without a meeting. Later
            // lifecycle callbacks still arrive, and the null check skips their hooks.
            finish();
            return;
        }
        onCreate_(savedInstanceState);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        if (meeting != null) {
            onStart_();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (meeting != null) {
            onResume_();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (meeting != null) {
            onPause_();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (meeting != null) {
            onStop_();
        }
    }

    @Override
    protected final void onDestroy() {
        // The hook runs before destroy, so subclasses still have the meeting and the view model
        // while they clean up.
        if (meeting != null) {
            onDestroy_();
        }
        // Runs even when no meeting was bound, to release the view model made by init.
        destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (meeting != null) {
            onNewIntent_(intent);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // onUserLeaveHint arrives when the user leaves the page, for example by Home. A page that
        // is already finishing does not turn into the floating window.
        if (meeting != null && !isFinishing()) {
            turnToFloatingWindowMode();
        }
    }

    @Override
    public void onCreate_(@Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate_");
    }

    @Override
    public void onStart_() {
        Logger.i(TAG, "onStart_");
    }

    @Override
    public void onResume_() {
        Logger.i(TAG, "onResume_");
    }

    @Override
    public void onPause_() {
        Logger.i(TAG, "onPause_");
    }

    @Override
    public void onStop_() {
        Logger.i(TAG, "onStop_");
    }

    @Override
    public void onDestroy_() {
        Logger.i(TAG, "onDestroy_");
    }

    @Override
    public void onNewIntent_(Intent intent) {
        Logger.i(TAG, "onNewIntent_");
    }

    /**
     * Only logs here; subclasses override it to react to state changes.
     */
    @Override
    public void onStateTransform(int preState, int afterState, int event) {
        Logger.d(TAG, "onStateTransform prev " + preState + " next " + afterState + " event " + event);
    }

    @Override
    public void onMeetingVideoChat(VideoChat videoChat) {
    }

    @Override
    public void onMeetingCombinedInfo(VideoChatCombinedInfo videoChatCombinedInfo) {
    }
}
