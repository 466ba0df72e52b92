/*
 * Drives the follow-mode control panel shown over a shared document in a meeting or 1v1 call. It
 * finds its views under a root view and wires their clicks to a FollowControl and a delegate. The
 * delegate passed to setViewDelegate supplies the meeting, activity and follow control, so it must
 * be set before initView. initView looks up the views and picks the share-entry layout, then
 * initAction fills in their state and performClick attaches the listeners. Tracking events go to
 * the meeting or call event class, chosen by a scene string read from the activity intent, and
 * many actions finish the hosting activity.
 */
package com.ss.android.vc.meeting.module.follow.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.switch_button.SwitchButton;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCPermissionUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.common.widget.MediaButton;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.share.ShareDocView;
import com.ss.android.vc.meeting.module.follow.trans.FollowTransPresenterView;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.statistics.event.CallOnTheCallEvent;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

import java.util.List;

public class FollowOperationView implements IFollowOperationContract.IView {
    /**
     * Passed to every PatchProxy.proxy call below; the integer in each call picks which method or
     * lambda is being dispatched, and when the returned result is supported the method returns
     * that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "FollowLog_"+FollowOperationView.class.getSimpleName();


    /**
     * Intent extra key read in initAction. Its value is compared against the two scene constants
     * below to choose between MeetingOnTheCallEvent and CallOnTheCallEvent; any other value sends
     * no tracking event at all.
     */
    public static final String KEY_FOLLOW_SCENE_EXTRA = "follow_activity_trigger_scene";

    public static final String FOLLOW_SCENE_MEETING = "follow_scene_meeting";
    public static final String FOLLOW_SCENE_CALL = "follow_scene_call";

    // 保存是否是因为用户"点击"了退出的
    public boolean isUserStopClicked = false;

    /** Interface implement {@link IFollowOperationContract.IView#setViewDelegate} */
    private FollowOperationViewDelegate mViewDelegate;
    /**
     * Every control is looked up under this view; the constructor only stores it, so no field
     * below is usable until initView has run.
     */
    private final View mRootView;

    private TextView mFollowShareTv;
    private ConstraintLayout mPanelContainer;
    /**
     * Which container this points to depends on the meeting-space flag and the meeting type
     * checked in initView; performClick attaches its listener without a null check.
     */
    private RelativeLayout shareNew;
    /**
     * Assigned only in the multi-party branch with the meeting-space flag on; otherwise it stays
     * null and performClick skips its listener.
     */
    private RelativeLayout meetingSpace;
    private Button followActionBtn;
    private LinearLayout refresh;
    private LinearLayout stopFollow;
    private LinearLayout forceFollow;
    private RelativeLayout followContainerRl;
    private SwitchButton forceSelectedButton;
    private LinearLayout transFollow;
    /**
     * Cached in initAction so the click lambdas in performClick can use it after setup.
     */
    private FollowControl mFollowControl;

    private FrameLayout mAudioContainer;
    private MediaButton mAudio;
    private ImageView mAudioForbid;
    private FrameLayout mVideoContainer;
    private MediaButton mVideo;
    private ImageView mCameraForbid;
    private MediaButton mHangView;
    private ConstraintLayout mParticipantsContainer;
    private MediaButton mParticipantsView;
    private TextView mParticipantNumTv;
    /**
     * Scene string from the intent, compared with equals in every tracking branch.
     */
    private String mScene;

    @Override
    public Meeting getMeeting() {
        // Forwards to the delegate, so calling this before setViewDelegate throws; nearly every
        // other method depends on it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29139);
        if (result.isSupported) {
            return (Meeting) result.result;
        }
        return mViewDelegate.getMeeting();
    }

    public FollowOperationView(View rootView) {
        mRootView = rootView;
    }

    @Override
    public Drawable getDrawable(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 29140);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Resolves through the delegate's activity, so resource lookups also need the delegate set
        // first.
        return getActivity().getDrawable(resId);
    }

    @Override
    public String getString(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 29141);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getActivity().getString(resId);
    }

    @Override
    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29142);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return mViewDelegate.getActivity();
    }

    @Override
    public FollowControl getFollowControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29143);
        if (result.isSupported) {
            return (FollowControl) result.result;
        }
        return mViewDelegate.getFollowControl();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29144).isSupported) {
            return;
        }
        // These lookups must happen before initAction and performClick, which read and attach
        // listeners to the fields without null checks.
        refresh = mRootView.findViewById(R.id.ll_refresh_container);
        stopFollow = mRootView.findViewById(R.id.ll_stop_follow_container);
        forceFollow = mRootView.findViewById(R.id.ll_force_follow_container);
        followContainerRl = mRootView.findViewById(R.id.follow_page_container);
        followActionBtn = mRootView.findViewById(R.id.follow_button);
        forceSelectedButton = mRootView.findViewById(R.id.force_follow_switch);

        transFollow = mRootView.findViewById(R.id.ll_follow_trans_presenter);

        mAudioContainer = this.mRootView.findViewById(R.id.follow_microphone_container);
        mVideoContainer = this.mRootView.findViewById(R.id.follow_video_container);
        mParticipantsContainer = this.mRootView.findViewById(R.id.follow_participants_container);
        mHangView = this.mRootView.findViewById(R.id.follow_meeting_huang_up);
        mAudio = this.mRootView.findViewById(R.id.follow_microphone);
        mVideo = this.mRootView.findViewById(R.id.follow_video);
        mParticipantsView = this.mRootView.findViewById(R.id.follow_participants);
        mParticipantNumTv = this.mRootView.findViewById(R.id.follow_participant_num_textview);
        mAudioForbid = this.mRootView.findViewById(R.id.follow_audio_forbid);
        mCameraForbid = this.mRootView.findViewById(R.id.follow_camera_forbid);


        mPanelContainer = mRootView.findViewById(R.id.follow_panel_container);
        mFollowShareTv = mRootView.findViewById(R.id.follow_share_tv);
        // With the meeting-space flag on and a multi-party meeting, the share and meeting-space
        // entries come from the panel container. With the flag off, or in a 1v1 call, the
        // standalone share container is shown, the panel is hidden, and meetingSpace stays null.
        if (getMeeting().getMeetingSpaceControl().isEnableFG()){
            if (getMeeting().getMeetingType() == VideoChat.Type.CALL){
                //1v1的情况
                shareNew = mRootView.findViewById(R.id.ll_share_new_container_normal);
                shareNew.setVisibility(View.VISIBLE);
                mPanelContainer.setVisibility(View.GONE);
            }else{
                //多人通话情况
                meetingSpace = mPanelContainer.findViewById(R.id.ll_meeting_space);
                shareNew = mPanelContainer.findViewById(R.id.ll_share_new_container);
            }
        }else{
            shareNew = mRootView.findViewById(R.id.ll_share_new_container_normal);
            shareNew.setVisibility(View.VISIBLE);
            mPanelContainer.setVisibility(View.GONE);
        }

        // Runs last because it reads almost every field assigned above.
        this.initAction();
    }

    private void enableVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29145).isSupported) {
            return;
        }
        // true shows the stop and force-follow rows and hides the follow button; false does the
        // reverse. initAction passes isSharingDevice, so the sharer gets stop/force controls and
        // everyone else gets the follow toggle.
        stopFollow.setVisibility(visibility ? View.VISIBLE : View.GONE);
        forceFollow.setVisibility(visibility ? View.VISIBLE : View.GONE);
        followActionBtn.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    private void setDisableFollowStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29146).isSupported) {
            return;
        }
        // disable follow view
        if (followActionBtn != null) {
            // Only restyles the button as greyed; the disabled case simply never gets a click
            // listener attached in initAction.
            followActionBtn.setBackground(getDrawable(R.drawable.follow_bottom_button_layout_disabled));
            followActionBtn.setTextColor(Color.parseColor("#4dffffff"));
        }
    }


    private void initAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29147).isSupported) {
            return;
        }

        // The scene comes from the hosting activity's intent, not from the meeting.
        Intent intent = getActivity().getIntent();
        mScene = intent.getStringExtra(KEY_FOLLOW_SCENE_EXTRA);
        mFollowControl = getFollowControl();

        // Both flags are captured once, and the follow button lambda closes over followState. A
        // click therefore toggles relative to the state when the panel opened, not whatever the
        // state is at click time.
        final boolean followState = mFollowControl.getFollowState();
        final boolean forceFollow = mFollowControl.isForceFollow();
        if (mFollowControl.isDocSharing()){
            // Only switches the label when a document is already being shared; otherwise the
            // layout's default text is kept.
            mFollowShareTv.setText(R.string.View_VM_ShareNew);
        }

        enableVisibility(mFollowControl != null && mFollowControl.isSharingDevice());

        // Example: followState true shows View_VM_ViewBySelf, and a click then calls
        // changeFollowState(false, true) and setUserSelectedFollow(false).
        followActionBtn.setText(followState ? getString(R.string.View_VM_ViewBySelf) : getString(R.string.View_VM_FollowSpeaker));
        // The switch is inverted relative to force-follow: checked means viewers may browse on
        // their own. Example: isForceFollow true leaves the switch unchecked. This runs before
        // performClick adds the listener, so it does not trigger it.
        forceSelectedButton.setChecked(!forceFollow);
        // The follow button works only when force-follow is off and the control supports sending
        // doc actions; otherwise it gets the disabled style and no listener.
        if (!mFollowControl.isForceFollow() && mFollowControl.supportSendDocAction()) {
            followActionBtn.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{new Byte(followState ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 29167).isSupported) {
                    return;
                }

                if (getMeeting() != null) {
                    mFollowControl.changeFollowState(!followState, true);
                    mFollowControl.setUserSelectedFollow(!followState);

                    if(mScene.equals(FOLLOW_SCENE_MEETING)){
                        MeetingOnTheCallEvent.sendFollowAndUnFollowEvent(!followState , getMeeting().getVideoChat());
                    } else if (mScene.equals(FOLLOW_SCENE_CALL)){
                        CallOnTheCallEvent.sendFollowAndUnFollowEvent(!followState , getMeeting().getVideoChat());
                    }

                }
                // The activity is finished even when there is no meeting and nothing was changed.
                getActivity().finish();
            });
        } else {
            setDisableFollowStyle();
        }
        // The hand-over-presenter row is shown only to the sharer and only with more than one
        // on-call participant. Example: 1 participant hides it, 3 show it. When the list is null
        // or empty, its visibility is left as the layout set it.
        if (mFollowControl.isSharingDevice()) {
            List<Participant> onTheCallParticipants = getOnTheCallParticipants();
            if (!CollectionUtils.isEmpty(onTheCallParticipants)) {
                if (onTheCallParticipants.size() <= 1) {
                    transFollow.setVisibility(View.GONE);
                } else {
                    transFollow.setVisibility(View.VISIBLE);
                    transFollow.setOnClickListener((v) -> {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29166).isSupported) {
                            return;
                        }
                        // Ignores the tap once following has stopped; the dialog is built from the
                        // current activity and meeting.
                        if (!mFollowControl.isStop()) {
                            Logger.i(TAG, "[OnClick] trans follow presenter");
                            FollowTransPresenterView transView = new FollowTransPresenterView(getActivity(), getMeeting());
                            transView.show();
                        }
                    });
                }
            }
        } else {
            transFollow.setVisibility(View.GONE);
        }

        // Without camera permission the forbid badge is shown and the off icon is forced
        // regardless of mute state. With permission the badge is hidden and the icon follows
        // isVideoMuted.
        if (VCPermissionUtils.checkCameraPermission(getActivity())) {
            this.mCameraForbid.setVisibility(View.INVISIBLE);
            if (getMeeting().getMeetingSpecificData().isVideoMuted()) {
                this.mVideo.setIconImg(R.drawable.ic_camera_off_selector);
            } else {
                this.mVideo.setIconImg(R.drawable.ic_camera_on_selector);
            }
        } else {
            this.mCameraForbid.setVisibility(View.VISIBLE);
            this.mVideo.setIconImg(R.drawable.ic_camera_off_selector);
        }

        // Same rule for the microphone, using record permission and isAudioMuted.
        if (VCPermissionUtils.checkRecordPermission(getActivity())) {
            this.mAudioForbid.setVisibility(View.INVISIBLE);
            if (getMeeting().getMeetingSpecificData().isAudioMuted()) {
                this.mAudio.setIconImg(R.drawable.ic_microphone_off_selector);
            } else {
                this.mAudio.setIconImg(R.drawable.ic_microphone_on_selector);
            }
        } else {
            this.mAudioForbid.setVisibility(View.VISIBLE);
            this.mAudio.setIconImg(R.drawable.ic_microphone_off_selector);
        }

        // Each getOnTheCallParticipants call rebuilds the list from meeting data. When it returns
        // null, the count text keeps its previous value.
        if (!CollectionUtils.isEmpty(getOnTheCallParticipants())) {
            Logger.i(TAG, "getOnTheCallParticipants size=" + getOnTheCallParticipants().size());
            this.mParticipantNumTv.setText(String.valueOf(getOnTheCallParticipants().size()));
        }

        // The lock icon is updated only when both the video chat and its settings exist; otherwise
        // the icon is left unchanged.
        VideoChat videoChat = getMeeting().getVideoChat();
        if (videoChat != null) {
            VideoChatSettings videoChatSettings = videoChat.getVideoChatSettings();
            if (videoChatSettings != null) {
                if (videoChatSettings.isLocked()) {
                    mParticipantsView.setIconImg(R.drawable.ic_participant_locked_selector);
                } else {
                    mParticipantsView.setIconImg(R.drawable.ic_participant_selector);
                }
            }
        }

        // The phone-call toast is shown once: clearing the flag right after keeps later panel
        // openings from repeating it.
        if (getMeeting().getTelephoneControl().isNeedShow()) {
            VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallMicCameraOff);
            getMeeting().getTelephoneControl().setNeedShow(false);
        }
        // Listeners are attached only after all initial state is set, so the setChecked call above
        // cannot fire the force-follow handler.
        this.performClick();
    }

    /**
     * Only the video, audio and participants containers are disabled; the hang-up button and the
     * follow controls keep working.
     */
    public void disableViewAfterHangup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29148).isSupported) {
            return;
        }
        mVideoContainer.setEnabled(false);
        mAudioContainer.setEnabled(false);
        mParticipantsContainer.setEnabled(false);
    }

    @Override
    public void onMeetingInfoUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29149).isSupported) {
            return;
        }
        // Counts getValidParticipantList, which is a different source from the on-call list used
        // in initAction, so the number shown can change once updates arrive.
        List<Participant> participants = getMeeting().getMeetingData().getValidParticipantList();
        if (!CollectionUtils.isEmpty(participants)) {
            Logger.i(TAG, "participants size update " + participants.size());
            this.mParticipantNumTv.setText(String.valueOf(participants.size()));
            // The local user's buttons are refreshed only when the participant list passes the
            // CollectionUtils.isEmpty check.
            mViewDelegate.updateLocalUser(mAudio, mVideo);
        }
    }

    /**
     * Passes the icon and badge views so the delegate can update them after toggling the camera.
     */
    public void onClickMuteCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29150).isSupported) {
            return;
        }
        mViewDelegate.onFollowCameraClick(this.mVideo,this.mCameraForbid);
    }

    /**
     * Same pattern for the microphone button and its forbid badge.
     */
    public void onClickMuteAudio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29151).isSupported) {
            return;
        }
        mViewDelegate.onFollowAudioClick(this.mAudio,this.mAudioForbid);
    }

    /**
     * Attaches every click listener; it is called once from initAction and relies on all views
     * found in initView.
     */
    private void performClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29152).isSupported) {
            return;
        }
        mAudioContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29165).isSupported) {
                return;
            }
            this.onClickMuteAudio();
        });

        mVideoContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29164).isSupported) {
                return;
            }
            this.onClickMuteCamera();
        });

        mHangView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29163).isSupported) {
                return;
            }
            mViewDelegate.onFollowHangupClick();
        });

        mParticipantsContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29162).isSupported) {
                return;
            }
            mViewDelegate.onFollowParticipantClick();
        });

        // Tapping the page area around the controls dismisses the panel.
        followContainerRl.setOnClickListener((v) -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29161).isSupported) {
                return;
            }
            getActivity().finish();
        });
        // Refreshes and logs only while following is active; the panel closes either way.
        refresh.setOnClickListener((v) -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29160).isSupported) {
                return;
            }
            if (!mFollowControl.isStop()) {
                mFollowControl.refresh();
                if (getMeeting() != null){
                    if(mScene.equals(FOLLOW_SCENE_MEETING)){
                        MeetingOnTheCallEvent.sendFollowRefresh(getMeeting().getVideoChat());
                    } else if (mScene.equals(FOLLOW_SCENE_CALL)){
                        CallOnTheCallEvent.sendFollowRefresh(getMeeting().getVideoChat());
                    }
                }
            }
            getActivity().finish();
        });
        // Unlike the other entries, this one leaves the activity open and shows ShareDocView over
        // it; nothing happens once following has stopped.
        shareNew.setOnClickListener((v) -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29159).isSupported) {
                return;
            }
            if (!mFollowControl.isStop()) {
                ShareDocView shareDocView = new ShareDocView(getActivity(), getMeeting());
                shareDocView.show();
                if (getActivity() != null){
                    VideoChat videoChat = getMeeting().getVideoChat();
                    if(mScene.equals(FOLLOW_SCENE_MEETING)){
                        MeetingOnTheCallEvent.sendFollowShareNew(videoChat);
                    } else if (mScene.equals(FOLLOW_SCENE_CALL)){
                        CallOnTheCallEvent.sendFollowShareNew(videoChat);
                    }
                }
            }
        });

        if (this.meetingSpace != null){
            meetingSpace.setOnClickListener((v)->{
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29158).isSupported) {
                    return;
                }
                // Fields missing from the meeting fall back to null, or 0 for the start time, and
                // the meeting type is set only for meetings sourced from the calendar.
                Meeting meeting = getMeeting();
                String groupId = null;
                String title = null;
                MeetingSpaceEntryParameter.MSMeetingType msMeetingType = null;
                long calendarInfoTime = 0;
                if(meeting != null){
                    VideoChat videoChat = meeting.getVideoChat();
                    if (videoChat != null){
                        groupId = videoChat.getGroudId();
                        title = videoChat.getVideoChatSettings() != null ? videoChat.getVideoChatSettings().getTopic() : null;
                        if (videoChat.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_CALENDAR){
                            msMeetingType = MeetingSpaceEntryParameter.MSMeetingType.Calendar;
                        }
                    }
                    if (meeting.getMeetingData() != null && meeting.getMeetingData().getCalendarInfo() != null){
                        calendarInfoTime = meeting.getMeetingData().getCalendarInfo().getTheEventStartTime();
                    }

                }
                // Example: a calendar meeting with a topic passes its group id, topic, event start
                // time and type Calendar; an ad-hoc meeting passes null type.
                MeetingSpaceEntryParameter parameter = new MeetingSpaceEntryParameter.Builder().setAssociatedId(getMeeting().getMeetingId())
                        .setPageFrom(MeetingSpaceEntryParameter.MSPageSource.InMeeting)
                        .setGroupId(groupId)
                        .setTitle(title)
                        .setCalendarStartTime(calendarInfoTime)
                        .setHasMeeting(true)
                        .setMsMeetingType(msMeetingType)
                        .build();
                MeetingSpaceActivity.startMe(v.getContext(),parameter);
                //进入空间更新读后时间
                meeting.getMeetingSpaceControl().updateReadCursor();
                getActivity().finish();
            });
        }

        // Stops following only while still active; the activity is finished in both cases.
        stopFollow.setOnClickListener((v) -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29157).isSupported) {
                return;
            }
            if (!mFollowControl.isStop()) {
                // 标记当前是点击退出的
                isUserStopClicked = true;
                mFollowControl.stopFollow();
            }
            getActivity().finish();
        });
        // isChecked true means browsing on one's own is allowed, so forceFollow(false) is sent;
        // false sends forceFollow(true). The toast and tracking event carry the same inverted
        // value.
        forceSelectedButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29156).isSupported) {
                return;
            }
            if (!mFollowControl.isStop()) {
                mFollowControl.forceFollow(!isChecked);
                VCToastUtils.showInMeetingToast(isChecked ? R.string.View_VM_ViewOnOwnAllowed : R.string.View_VM_ViewOnOwnPrevented);

                if (getMeeting() != null){
                    if(mScene.equals(FOLLOW_SCENE_MEETING)){
                        MeetingOnTheCallEvent.sendForceFollowChanged(getMeeting().getVideoChat(), !isChecked);
                    } else if (mScene.equals(FOLLOW_SCENE_CALL)){
                        CallOnTheCallEvent.sendForceFollowChanged(getMeeting().getVideoChat(), !isChecked);
                    }
                }
            }
            getActivity().finish();
        });


    }

    @Override
    public void setViewDelegate(IFollowOperationContract.IView.Delegate delegate) {
        // The cast requires a FollowOperationViewDelegate; any other Delegate implementation
        // throws ClassCastException here.
        mViewDelegate = (FollowOperationViewDelegate) delegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29153).isSupported) {
            return;
        }
        // Lifecycle hook that only logs; all view setup happens in initView.
        Logger.i(TAG, "[create]");
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29154).isSupported) {
            return;
        }
        // Only logs; no listeners or fields are cleared here.
        Logger.i(TAG, "[destroy]");
    }

    /**
     * Returns the list only when CollectionUtils.isEmpty(list) is false. With no meeting, or when that
     * check is true, it returns null rather than an empty list.
     */
    private List<Participant> getOnTheCallParticipants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29155);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (getMeeting() != null) {
            List<Participant> participants = getMeeting().getMeetingData().getParticipants();
            // The full participant list is filtered by the meeting data into those currently on
            // the call.
            List<Participant> onTheCallParticipants = getMeeting().getMeetingData().getOnTheCallParticipants(participants);
            if (!CollectionUtils.isEmpty(onTheCallParticipants)) {
                return onTheCallParticipants;
            }
        }
        return null;
    }

}
