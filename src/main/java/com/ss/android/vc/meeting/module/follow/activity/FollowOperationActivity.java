/*
 * Runs the full-screen follow operation screen for one meeting, which it finds by the meeting id
 * passed in the intent. onCreate checks the intent, the id and the meeting, and finishes early if
 * any is missing or the meeting's follow control is destroyed. Otherwise it inflates the layout,
 * builds a FollowOperationPresenter from a FollowOperationView and the id, and reads the model and
 * view back from the presenter. The activity registers as a follow-exit listener so the follow
 * control can close it, and unregisters in onDestroy before the presenter is destroyed. onResume
 * and onStop switch the floating window and doc icon through FollowWindowUtil.
 */
package com.ss.android.vc.meeting.module.follow.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.VcBaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.FollowWindowUtil;
import com.ss.android.vc.meeting.module.meetingspace.reddot.MeetingSpaceRedDotViewControl;

public class FollowOperationActivity extends VcBaseActivity implements FollowControl.OnFollowExitListener {
    /**
     * Each method first calls PatchProxy.proxy with this field; when the result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FollowLog_" + FollowOperationActivity.class.getSimpleName();
    private FollowOperationPresenter mPresenter;
    /**
     * This field and followOperationView are set only at the end of a successful onCreate, so they
     * stay null when onCreate finishes early.
     */
    private FollowOperationModel followOperationModel;
    private FollowOperationView followOperationView;
    /**
     * Created only when the meeting space feature check passes, and released and nulled by
     * destroyRedDotViewControl.
     */
    private MeetingSpaceRedDotViewControl meetingSpaceRedDotViewControl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace opens with true here, and every exit path below closes it with a matching
        // false call.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity", "onCreate",
                true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29107).isSupported) {
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity",
                    "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent == null) {
            Logger.i(TAG, "activity finish with intent is null");
            finish();
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity",
                    "onCreate", false);
            return;
        }
        // The extra key is read exactly as spelled, so a sender must use the same string.
        String meetingId = intent.getStringExtra("key_meeing_id");
        // isEmpty rejects both a null and an empty id.
        if (TextUtils.isEmpty(meetingId)) {
            Logger.i(TAG, "activity finish with meetingId is null, meetingId:" + meetingId);
            finish();
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity",
                    "onCreate", false);
            return;
        }
        Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
        // The log prints only whether the meeting was null: true means no meeting was found, and
        // false means the follow control was already destroyed.
        if (meeting == null || meeting.getFollowControl().isDestroy()) {
            Logger.i(TAG, "activity finish with meetingId is " + (meeting == null));
            finish();
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity",
                    "onCreate", false);
            return;
        }
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw under the transparent status
        // bar while the insets stay fixed.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.BLACK);
        final LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.activity_follow_layout, null);
        setContentView(rootView);
        overridePendingTransition(R.anim.vc_activity_bottom_in, R.anim.fix_black_screen_anim);
        // create() must run before the model and view are read back. The casts assume the
        // presenter holds these concrete types.
        mPresenter = new FollowOperationPresenter(new FollowOperationView(rootView), meetingId);
        mPresenter.create();
        followOperationModel = (FollowOperationModel) mPresenter.getPresenterModel();
        followOperationView = (FollowOperationView) mPresenter.getPresenterView();
        // Registration is paired with removeOnFollowExitListener in onDestroy.
        followOperationModel.getFollowControl().addOnFollowExitListener(this);
        mPresenter.setActivity(this);
        mPresenter.getPresenterView().initView();
        // The null check stops a second red-dot control from being created over an existing one.
        if (followOperationModel.getMeeting().getMeetingSpaceControl().isEnableFG() && meetingSpaceRedDotViewControl == null) {
            meetingSpaceRedDotViewControl = new MeetingSpaceRedDotViewControl(mPresenter.getPresenterModel().getMeeting(), rootView);
            meetingSpaceRedDotViewControl.init();
        }
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity", "onCreate",
                false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity", "onResume",
                true);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29108).isSupported) {
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity",
                    "onResume", false);
            return;
        }
        super.onResume();
        // While this screen is in front, the floating window view is hidden and only the doc icon
        // is shown.
        FollowWindowUtil.showFloatingWindowDocIcon();
        FollowWindowUtil.hideFloatingWindowView();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity", "onResume",
                false);
    }

    @Override
    public void onFollowExist() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29109).isSupported) {
            return;
        }
        // The isFinishing guard stops a second finish call, and with it a second exit animation,
        // when the screen is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29110).isSupported) {
            return;
        }
        super.finish();
        // The transition is overridden after super.finish so the bottom-out exit animation
        // replaces the default one.
        overridePendingTransition(R.anim.vc_activity_bottom_in, R.anim.activity_bottom_out);
    }

    @Override
    public void onMeetingInfoUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29111).isSupported) {
            return;
        }
        // This uses the view that onCreate took from the presenter.
        followOperationView.onMeetingInfoUpdate();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29112).isSupported) {
            return;
        }
        // A user stop on a sharing device hides both the floating view and the doc icon. Every
        // other stop shows the floating view again.
        if (followOperationModel.getFollowControl().isSharingDevice() && followOperationView.isUserStopClicked) {
            FollowWindowUtil.hideFloatingWindowView();
            FollowWindowUtil.hideFloatingWindowDocIcon();
        } else {
            FollowWindowUtil.showFloatingWindowView();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29113).isSupported) {
            return;
        }
        // The null check is needed because onCreate may have finished before the model was
        // assigned.
        if (followOperationModel != null) {
            followOperationModel.getFollowControl().removeOnFollowExitListener(this);
        }
        destroyRedDotViewControl();

        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
    private void destroyRedDotViewControl(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29114).isSupported) {
            return;
        }
        if (meetingSpaceRedDotViewControl != null) {
            meetingSpaceRedDotViewControl.destroy();
            meetingSpaceRedDotViewControl = null;
        }
    }

    /**
     * Lets other code mute the camera through the same handler as the view's own control.
     */
    public void setVideoMuted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29115).isSupported) {
            return;
        }
        followOperationView.onClickMuteCamera();
    }

    /**
     * Lets other code mute audio through the same handler as the view's own control.
     */
    public void setAudioMuted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29116).isSupported) {
            return;
        }
        followOperationView.onClickMuteAudio();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
