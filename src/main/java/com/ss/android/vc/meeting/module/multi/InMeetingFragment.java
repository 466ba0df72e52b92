/*
 * Runs the multi-party call page: a ViewPager whose pages and cells come from the presenter's page
 * manager, plus buttons for mic, camera, participants, settings, topic, hang-up and minimise.
 * onViewCreated_ wires the buttons, binds itself to the presenter, registers the presenter's
 * listeners and builds the subtitle, follow and live-stream helpers. onDestroyView_ tears these
 * down and drops any pending handler task. Presenter callbacks for speaker, info, page and share
 * changes all lead to refreshPages, which rebuilds every page from current data. Mute changes go
 * to the RTC engine and the meeting's state, then redraw the buttons from the meeting-specific
 * flags.
 */
package com.ss.android.vc.meeting.module.multi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.floatbubble.FloatBubblePermission;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.irtc.utils.RtcSdkUtils;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.base.MeetingCallFragment;
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType;
import com.ss.android.vc.meeting.module.follow.FollowMeetingViewControl;
import com.ss.android.vc.meeting.module.livestream.LivestreamViewControl;
import com.ss.android.vc.meeting.module.floatingwindow.MeetingFloatWindow;
import com.ss.android.vc.meeting.module.calendar.CalendarInfoDialog;
import com.ss.android.vc.meeting.module.meetingdialog.MeetingInfoDialog;
import com.ss.android.vc.meeting.module.meetingdialog.ParticipantManageDialog;
import com.ss.android.vc.meeting.module.record.RecordViewControl;
import com.ss.android.vc.meeting.module.setting.SettingMoreViewControl;
import com.ss.android.vc.meeting.module.subtitle.SubtitleViewControl;
import com.ss.android.vc.meeting.newuiarch.presenter.InMeetingPresenter;
import com.ss.android.vc.meeting.newuiarch.presenter.model.MeetingGridModel;
import com.ss.android.vc.meeting.newuiarch.presenter.model.MeetingPageModel;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.List;

/**
 * The multi-party meeting page: the participants' videos in pages of grid cells (a share page
 * first while a screen is shared), the active speaker marked, the other side in a small window
 * when only two are in the meeting; mic, camera, participants, more settings, leave; the host's
 * requests to open the mic or camera; minimise to the floating window.
 */
public class InMeetingFragment extends MeetingCallFragment implements IInMeetingView {
    /**
     * Bundle keys for the factory's arguments, read back in onAttach_.
     */
    private static final String TAG = "InMeetingFragment";
    private static final String KEY_IS_FROM_FLOAT = "is_from_float";
    private static final String KEY_IS_FIRST_OPEN = "is_first_open";
    private static final String KEY_IS_UPGRADE = "is_upgrade";

    /**
     * Main-looper handler for the delayed float-window task; onDestroyView_ clears it so a posted
     * show cannot run after the view is gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mRootView;
    private ViewPager mPager;
    private PagesAdapter mPagesAdapter;
    /**
     * Never null: onActiveSpeakerChanged stores null as "". buildCell compares it with each cell's
     * device id to choose the highlighted cell.
     */
    private String mActiveSpeakerId = "";
    private boolean mIsFirstOpen;
    private boolean mIsUpgrade;
    /**
     * Held only after a launch that is not NORMAL, so onResume_ can dismiss the window. A NORMAL
     * launch drops the reference because it finishes the activity.
     */
    private MeetingFloatWindow mFloatWindow;
    private SubtitleViewControl mSubtitleViewControl;
    private FollowMeetingViewControl mFollowMeetingViewControl;
    private LivestreamViewControl mLivestreamViewControl;

    /**
     * The flags travel in the fragment arguments rather than fields, so the framework gives them
     * back when it re-creates the fragment.
     */
    public static InMeetingFragment getInstance(boolean isFromFloat, boolean isFirstOpen, boolean isUpgrade) {
        InMeetingFragment fragment = new InMeetingFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FROM_FLOAT, isFromFloat);
        args.putBoolean(KEY_IS_FIRST_OPEN, isFirstOpen);
        args.putBoolean(KEY_IS_UPGRADE, isUpgrade);
        fragment.setArguments(args);
        return fragment;
    }

    private InMeetingPresenter presenter() {
        return provideViewModel();
    }

    @Override
    public void onAttach_(Context context) {
        super.onAttach_(context);
        Bundle args = getArguments();
        // Without arguments, all three flags stay false.
        mIsFromFloat = args != null && args.getBoolean(KEY_IS_FROM_FLOAT, false);
        mIsFirstOpen = args != null && args.getBoolean(KEY_IS_FIRST_OPEN, false);
        mIsUpgrade = args != null && args.getBoolean(KEY_IS_UPGRADE, false);
        Logger.i(TAG, "[onAttach_] isFromFloat=" + mIsFromFloat + ", isFirstOpen=" + mIsFirstOpen + ", isUpgrade=" + mIsUpgrade);
    }

    @Override
    public View onCreateView_(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_in_meeting, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated_(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated_(view, savedInstanceState);
        mPager = view.findViewById(R.id.meeting_pager);
        mPagesAdapter = new PagesAdapter();
        mPager.setAdapter(mPagesAdapter);
        // Each page swipe is reported to the presenter with the new page index.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter().onVpPageSelected(position);
            }
        });
        // Pages cover the pager and take taps themselves, so instantiateItem also sets this bar
        // toggle on each page view.
        mPager.setOnClickListener(v -> animateTopBottomBar());
        view.findViewById(R.id.minimize).setOnClickListener(v -> gotoFloatWindow(0, false));
        // The mic and camera buttons flip the current muted flag. setAudioMuted may refuse to
        // unmute while a phone call is active.
        view.findViewById(R.id.meeting_mic).setOnClickListener(v -> setAudioMuted(!getMeeting().getMeetingSpecificData().isAudioMuted()));
        view.findViewById(R.id.meeting_camera).setOnClickListener(v -> setVideoMuted(!getMeeting().getMeetingSpecificData().isVideoMuted()));
        view.findViewById(R.id.meeting_participants).setOnClickListener(v ->
                new ParticipantManageDialog(getActivity(), getMeeting(), presenter().getMeetingInvitationUrl()).show());
        view.findViewById(R.id.meeting_more).setOnClickListener(v -> showSettingDialog());
        view.findViewById(R.id.meeting_topic).setOnClickListener(v -> showMeetingInfo());
        view.findViewById(R.id.meeting_hangup).setOnClickListener(v -> hangup());
        // Tapping the small two-person window asks the presenter to swap which video is the large
        // one.
        view.findViewById(R.id.meeting_float_container).setOnClickListener(v -> {
            presenter().switchMasterVideoView();
        });

        // The view is bound before listeners are registered and participants are loaded, so
        // callbacks those steps start already have a view to reach.
        presenter().bindView(this);
        presenter().registerListeners();
        presenter().updateParticipants();
        // The topic and the count show what the meeting holds now; later pushes refresh them.
        onInMeetingInfoUpdate(null);
        // Paired with destroy() in onDestroyView_.
        getBusyRingViewControl().init();
        // The subtitles, the shared document's tips and the live stream; the more settings turn
        // recording and subtitles on and off on this page.
        mSubtitleViewControl = new SubtitleViewControl(this);
        mFollowMeetingViewControl = new FollowMeetingViewControl(this);
        mLivestreamViewControl = new LivestreamViewControl(this);
        RecordViewControl recordViewControl = getRecordViewControl();
        ((SettingMoreViewControl) getSettingPresent()).setRecordOnOffListener(recordViewControl::initRecordOnOffView);
        ((SettingMoreViewControl) getSettingPresent()).setSubtitleOnOffListener(isOn -> {
            if (isOn) {
                mSubtitleViewControl.openSubtitle(true);
            } else {
                mSubtitleViewControl.closeSubtitle();
            }
        });
        // First drawing of the buttons and pages, once the views and the presenter binding exist.
        refreshMuteButtons();
        refreshPages();
    }

    @Override
    public void onResume_() {
        super.onResume_();
        // Returning to the page dismisses a float window left by a launch that is not NORMAL. A
        // NORMAL launch has already set the reference to null.
        if (mFloatWindow != null) {
            mFloatWindow.onDismiss();
            mFloatWindow = null;
        }
    }

    @Override
    public void onDestroyView_() {
        // Each helper built or initialised in onViewCreated_ is destroyed here. The presenter's
        // listeners are unregistered and handler tasks are dropped before the base class tears
        // down the view.
        getBusyRingViewControl().destroy();
        mSubtitleViewControl.destroy();
        mFollowMeetingViewControl.destroy();
        mLivestreamViewControl.destroy();
        getRecordViewControl().destroy();
        presenter().unregisterListeners();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView_();
    }

    /**
     * The topic opens the meeting's info: the calendar event's for a meeting held for one.
     */
    private void showMeetingInfo() {
        if (getMeeting().getMeetingSource() == VideoChat.MeetingSource.VC_FROM_CALENDAR) {
            new CalendarInfoDialog(getActivity(), getMeeting()).show();
        } else {
            new MeetingInfoDialog(getActivity(), getMeeting()).show();
        }
    }

    /**
     * The host leaves through the dialog (leave, or end for all); everyone else leaves at once.
     */
    private void hangup() {
        Logger.i(TAG, "[hangup] isHost=" + presenter().isHost());
        if (presenter().isHost()) {
            new InMeetingHangupDialog(getActivity(), getMeeting()).show();
        } else {
            sendEvent(SmEvents.EVENT_LEAVE);
        }
    }

    public void setAudioMuted(boolean muted) {
        Logger.i(TAG, "[setAudioMuted] " + muted);
        // Only unmuting is blocked: while the phone is off-hook, a toast shows and the RTC,
        // meeting and flag states stay unchanged. Muting always goes through.
        if (!muted && getMeeting().getTelephoneControl().isOffHook()) {
            VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoMic);
            return;
        }
        // Three layers are set in order: the RTC stream, the meeting data, and the
        // meeting-specific flag that the toggles and refreshMuteButtons read.
        getByteRtc().muteLocalAudioStream(muted);
        getMeeting().getMeetingData().muteAudio(muted);
        getMeeting().getMeetingSpecificData().setAudioMuted(muted);
        VCToastUtils.showInMeetingToast(muted ? R.string.View_VM_MicOff : R.string.View_VM_MicOn);
        refreshMuteButtons();
    }

    public void setVideoMuted(boolean muted) {
        Logger.i(TAG, "[setVideoMuted] " + muted);
        // Unlike the mic, the camera has no phone-call check.
        getByteRtc().muteLocalVideoStream(muted);
        getMeeting().getMeetingData().muteCamera(muted);
        getMeeting().getMeetingSpecificData().setVideoMuted(muted);
        VCToastUtils.showInMeetingToast(muted ? R.string.View_VM_CameraOff : R.string.View_VM_CameraOn);
        refreshMuteButtons();
    }

    private void refreshMuteButtons() {
        // Mute changes can arrive before onCreateView_ or after the view is gone; without a root
        // view there is nothing to redraw.
        if (mRootView == null) {
            return;
        }
        ((ImageView) mRootView.findViewById(R.id.meeting_mic)).setImageResource(getMeeting().getMeetingSpecificData().isAudioMuted()
                ? R.drawable.ic_microphone_off_selector : R.drawable.ic_microphone_on_selector);
        ((ImageView) mRootView.findViewById(R.id.meeting_camera)).setImageResource(getMeeting().getMeetingSpecificData().isVideoMuted()
                ? R.drawable.ic_camera_off_selector : R.drawable.ic_camera_on_selector);
    }

    /**
     * Goes to the floating window after the delay (when the overlay may be shown), and leaves the
     * page unless the app only went to the background.
     */
    public void showFloatWindow(long delay, FloatWindowLaunchType launchType) {
        Logger.i(TAG, "[showFloatWindow] delay=" + delay + ", launchType=" + launchType);
        // The checks run when the task fires, not when it is posted, because the activity or the
        // overlay permission may change during the delay. Without either, the task quietly does
        // nothing.
        mHandler.postDelayed(() -> {
            if (getActivity() == null || !FloatBubblePermission.hasPermission(getActivity())) {
                return;
            }
            // An existing window is reused, so repeated launches that are not NORMAL show the same
            // window instead of adding another.
            if (mFloatWindow == null) {
                mFloatWindow = new MeetingFloatWindow(getMeeting());
            }
            mFloatWindow.onShow();
            // NORMAL: the reference is dropped and the page leaves with a slide-out animation.
            // Other launch types keep the page alive and the reference for onResume_ to dismiss.
            if (launchType == FloatWindowLaunchType.NORMAL) {
                mFloatWindow = null;
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.activity_right_out);
            }
        }, delay);
    }

    @Override
    public void gotoFloatWindow(long delay, boolean isToFollow) {
        // Missing overlay permission opens the permission request and stops; the user has to
        // minimise again after granting it. With no activity the check is skipped, and the posted
        // task later returns on the null activity.
        if (getActivity() != null && !FloatBubblePermission.hasPermission(getActivity())) {
            FloatBubblePermission.requestPermission(getActivity(), new FloatBubblePermission.FloatPerssionText()
                    .setTitle(getString(R.string.View_N_FloatingWindowPermission))
                    .setConfirmText(getString(R.string.View_G_ConfirmButton))
                    .setCancelText(getString(R.string.View_G_CancelButton)));
            return;
        }
        showFloatWindow(delay, FloatWindowLaunchType.NORMAL);
    }

    @Override
    public VideoChatUser getRemoteChatUser() {
        return null;
    }

    //region IInMeetingView
    @Override
    public void onActiveSpeakerChanged(String activeUserId) {
        // A null speaker becomes "". The whole pager is rebuilt so the highlight moves to the new
        // speaker's cell.
        mActiveSpeakerId = activeUserId == null ? "" : activeUserId;
        refreshPages();
    }

    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo myMeetingInfo) {
        if (mRootView == null) {
            return;
        }
        ((TextView) mRootView.findViewById(R.id.meeting_topic)).setText(presenter().getMMeetingTopic());
        ((TextView) mRootView.findViewById(R.id.meeting_participant_count)).setText(
                String.valueOf(getMeeting().getMeetingData().getValidParticipantList().size()));
        refreshMuteButtons();
        refreshPages();
    }

    @Override
    public void onVideoMute(boolean videoMuted) {
        // The argument is not used; refreshMuteButtons reads the camera state back from the
        // meeting-specific data.
        refreshMuteButtons();
    }

    @Override
    public void onHostOpenCamera() {
        // Confirming calls setVideoMuted(false), the same path as the camera button.
        showHostRequest(R.string.View_M_HostCameraRequest, R.string.View_VM_TurnOnCamera, () -> setVideoMuted(false));
    }

    @Override
    public void onHostOpenMicrophone() {
        // Confirming goes through setAudioMuted(false), so it is still refused during a phone
        // call.
        showHostRequest(R.string.View_M_HostMicRequest, R.string.View_VM_TurnOnMic, () -> setAudioMuted(false));
    }

    private void showHostRequest(int message, int confirm, Runnable onConfirm) {
        // Without an activity the request is dropped. Cancel only closes the dialog.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(confirm, (dialog, which) -> onConfirm.run())
                .setNegativeButton(R.string.View_G_CancelButton, null)
                .show();
    }

    @Override
    public void onNewPageInfo(int currentPageIndex, int totalUserCount) {
        // The page manager holds the new page data, so both arguments go unused and the pager is
        // rebuilt from it.
        refreshPages();
    }

    @Override
    public void onShareScreenChanged() {
        refreshPages();
    }

    @Override
    public void onUpdateFloatView() {
        if (mRootView == null) {
            return;
        }
        FrameLayout floatContainer = mRootView.findViewById(R.id.meeting_float_container);
        // The small window appears only when the meeting has two people and the presenter has a
        // surface for it. Otherwise it is hidden and emptied, so no old video stays inside.
        if (presenter().isTwoInMeeting() && presenter().hasFloatSurfaceView()) {
            floatContainer.setVisibility(View.VISIBLE);
            presenter().addFloatSurfaceView(floatContainer);
        } else {
            floatContainer.setVisibility(View.GONE);
            floatContainer.removeAllViews();
        }
    }
    //endregion

    private void refreshPages() {
        // The adapter is null before onViewCreated_, so early presenter callbacks do nothing.
        if (mPagesAdapter != null) {
            mPagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One view per page model: the shared screen, or a 2x2 grid of the cells' videos and names.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Without a presenter the pager has no pages.
            return presenter() == null ? 0 : presenter().getMeetingPageManager().getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page. Each
            // refresh therefore rebuilds the cells with the current highlight and video views.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A null page model is drawn as an empty grid.
            MeetingPageModel page = presenter().getMeetingPageManager().getPage(position);
            View pageView;
            if (page != null && page.isSharePage()) {
                FrameLayout share = new FrameLayout(container.getContext());
                // The share page holds the shared screen's surface view, filling the page.
                attach(share, getMeeting().getMeetingSpecificData().getMScreenSurfaceView());
                pageView = share;
            } else {
                GridLayout grid = new GridLayout(container.getContext());
                // With two columns and the weighted cellParams, four cells form a 2x2 grid, each
                // half the width and half the height.
                grid.setColumnCount(2);
                List<MeetingGridModel> grids = page == null ? null : page.getGrids();
                if (grids != null) {
                    for (MeetingGridModel model : grids) {
                        grid.addView(buildCell(grid, model), cellParams());
                    }
                }
                pageView = grid;
            }
            // The page fills the pager and takes the taps, so it toggles the bars itself.
            pageView.setOnClickListener(v -> animateTopBottomBar());
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private GridLayout.LayoutParams cellParams() {
        // Weight 1 on both row and column, with zero width and height, splits the space evenly
        // among rows and columns instead of sizing cells by their content.
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        lp.height = 0;
        return lp;
    }

    private View buildCell(ViewGroup parent, MeetingGridModel model) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_grid, parent, false);
        // The tag records which device's video the cell holds.
        cell.setTag(model.getDeviceId());
        if (TextUtils.equals(model.getDeviceId(), mActiveSpeakerId)) {
            cell.setBackgroundResource(R.drawable.vc_grid_active_speaker);
        }
        TextView name = cell.findViewById(R.id.grid_name);
        if (model.getParticipant() != null) {
            // The name is filled in when the presenter loads the user; a cell without a
            // participant shows no name.
            presenter().loadVideoChatUser(model.getParticipant().getId(), model.getParticipant().getParticipantType(),
                    user -> name.setText(user.getName()));
        }
        // The device's video view moves into this cell's video container.
        attach(cell.findViewById(R.id.grid_video_container), getMeeting().getMeetingSpecificData().getVideoView(model.getDeviceId()));
        return cell;
    }

    /**
     * A view can have only one parent, and each rebuild reuses the same video views. So the view
     * is taken off its old parent before it is added full size here. A null view leaves the
     * container empty.
     */
    private static void attach(ViewGroup container, View video) {
        if (video == null) {
            return;
        }
        RtcSdkUtils.detachFromParent(video);
        container.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
