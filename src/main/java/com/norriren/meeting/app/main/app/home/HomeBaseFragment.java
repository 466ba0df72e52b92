/*
 * Base home-screen fragment that turns update progress from a shared HomeViewModel into an update
 * banner and routes the user back to an ongoing meeting or call. onCreate subscribes to the view
 * model's update-state and download-progress streams and registers a BannerManager listener, which
 * onDestroy removes. onViewCreated builds the banner, whose click and close events write a new
 * state back into the view model, and that state then flows back through the observer into
 * setUpdateState. Subclasses implement the banner hooks and must assign mJoinMeetingFl,
 * mMeetingNowTv and mBannerViewContainer, which are dereferenced here without null checks.
 */
package com.norriren.meeting.app.main.app.home;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.main.app.banner.UpdateBannerView;
import com.norriren.meeting.app.main.app.model.HomeViewModel;
import com.norriren.meeting.app.main.app.model.UpdateState;
import com.norriren.meeting.component.banner.BannerManager;
import com.norriren.meeting.component.banner.base.IBannerClickEventListener;
import com.norriren.meeting.component.banner.base.IBannerListener;
import com.norriren.meeting.utils.NLog;
import com.ss.android.lark.main.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.common.permission.EasyPermissions;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.VideoChatTonePlayer;
import com.ss.android.vc.service.impl.VideoChatService;

/**
 * 主界面 Fragment 基类，处理更新 banner 与返回会议等常用功能
 */
public abstract class HomeBaseFragment extends Fragment {
    /**
     * Log tag passed to every NLog call in this class.
     */
    private static final String TAG = "MainBaseFragment";
    FrameLayout mStartMeetingFl;
    FrameLayout mJoinMeetingFl;
    HomeViewModel mViewModel;//更新相关 ViewModel
    ViewGroup mBannerViewContainer;
    /**
     * Created in onViewCreated and null before it, which is why the progress observer checks it.
     */
    UpdateBannerView mUpdateBannerView;
    IBannerListener mBannerListener;//banner 监听
    TextView mMeetingNowTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化 ViewModel
        mViewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel.class);

        //更新状态监听
        mViewModel.getUpdateState().observe(this, state -> setUpdateState(state));
        //更新进度监听
        mViewModel.getDownloadProgress().observe(this, progress -> {
            // A null progress is logged and replaced with 0, so the banner always receives a
            // number.
            if (progress != null) {
                NLog.i(TAG, "Download progress: " + progress);
            } else {
                NLog.i(TAG, "Download progress: 0");
                progress = 0;
            }
            if (mUpdateBannerView != null) {
                //Update progress
                mUpdateBannerView.updateProgress(progress);
            }
        });
        //banner状态监听
        mBannerListener = () -> processBanner();
        // The listener is kept in a field so that the same instance can be unregistered in
        // onDestroy.
        BannerManager.getInstance().addListener(mBannerListener);
    }

    /**
     * banner 变化时回调
     */
    public abstract void processBanner();

    /**
     * 点击事件上报
     *
     * @param userCancel 是否点击取消
     */
    public abstract void bannerClickHitPoint(boolean userCancel);

    /**
     * 根据是否有进行中的会议更新按钮状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: while a meeting is ongoing, the join button is dimmed to 0.4 alpha
        // and disabled, and the start label becomes "back to meeting"; otherwise both are
        // restored.
        if (VideoChatService.inst().isOngoing()) {
            mJoinMeetingFl.setAlpha(0.4f);
            mJoinMeetingFl.setEnabled(false);
            mMeetingNowTv.setText(getResources().getString(R.string.View_N_BackToMeeting));
        } else {
            mJoinMeetingFl.setAlpha(1.0f);
            mJoinMeetingFl.setEnabled(true);
            mMeetingNowTv.setText(getResources().getString(R.string.View_N_StartMeeting));
        }
    }

    /**
     * 初始化更新 banner
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner needs a context, so it is built here once the view exists.
        initUpdateBanner();
    }

    public abstract void inflateView(View view);

    /**
     * 初始化更新 banner
     */
    private void initUpdateBanner() {
        mUpdateBannerView = new UpdateBannerView(requireContext());
        mUpdateBannerView.setOnBannerClickListener(new IBannerClickEventListener() {
            @Override
            public void onBannerClick() {
                // A click sets USER_UPDATE and reports false; a close sets USER_CANCEL and reports
                // true, and the observer then removes the banner.
                mViewModel.setUpdateState(UpdateState.UPDATE_APP_USER_UPDATE);
                bannerClickHitPoint(false);
            }

            @Override
            public void onBannerClose() {
                mViewModel.setUpdateState(UpdateState.UPDATE_APP_USER_CANCEL);
                bannerClickHitPoint(true);
            }
        });
    }

    /**
     * 根据更新状态刷新 banner
     *
     * @param state 更新状态
     */
    private void setUpdateState(UpdateState state) {
        // Any state not matched below leaves the banner as it is.
        if (state == UpdateState.UPDATE_NEW_APP_VERSION_NORMAL) {
            mUpdateBannerView.showUpdateInfo();
        } else if (state == UpdateState.UPDATE_APP_DOWNLOADING) {
            mUpdateBannerView.showProgress();
        } else if (state == UpdateState.UPDATE_APP_READY_TO_INSTALL ||
                // 用户取消更新
                state == UpdateState.UPDATE_APP_USER_CANCEL) {
            // The banner is removed once the update is ready to install or the user cancels it.
            mBannerViewContainer.removeView(mUpdateBannerView);
        }
    }

    public void backToMeeting() {
        // With no ongoing meeting, or a type other than MEET or CALL, the method does nothing.
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        if (meeting != null) {
            if (meeting.getMeetingType() == VideoChat.Type.MEET) {
                if (VideoChatService.inst().isRinging()) {
                    NLog.i(TAG, "[backToMeeting], VideoChat.Type.MEET, isRinging");
                    // Returning to a ringing meeting reopens the ringing screen and restarts both
                    // the ring tone and the vibration.
                    ByteRTCMeetingActivity.showRingingFragment(meeting, true);
                    VideoChatTonePlayer.getInstance(NeoAppContext.getAppContext()).startPlayingRingingSound();
                    VideoChatTonePlayer.getInstance(NeoAppContext.getAppContext()).startVibrate();
                } else if (VideoChatService.inst().isOnTheCall()) {
                    NLog.i(TAG, "[backToMeeting], VideoChat.Type.MEET, isOnTheCall");
                    ByteRTCMeetingActivity.showOnTheCallFragment(true, false, meeting);
                } else {
                    // A meeting that is neither ringing nor on the call only produces a log line.
                    NLog.i(TAG, "[backToMeeting failed], VideoChat.Type.MEET, unknown state");
                }
            } else if (meeting.getMeetingType() == VideoChat.Type.CALL) {
                // The states are checked in order (calling, ringing, on the call), and the first
                // one that matches picks the screen.
                if (VideoChatService.inst().isCalling()) {
                    NLog.i(TAG, "[backToMeeting], VideoChat.Type.CALL, isCalling");
                    ByteRTCVideoChatActivity.showCallingFragment(true, meeting);
                } else if (VideoChatService.inst().isRinging()) {
                    NLog.i(TAG, "[backToMeeting], VideoChat.Type.CALL, isRinging");
                    ByteRTCVideoChatActivity.showRingingFragment(true, meeting);
                } else if (VideoChatService.inst().isOnTheCall()) {
                    NLog.i(TAG, "[backToMeeting], VideoChat.Type.CALL, isOnTheCall");
                    ByteRTCVideoChatActivity.showOnTheCallFragment(meeting);
                } else {
                    NLog.i(TAG, "[backToMeeting failed], VideoChat.Type.CALL, unknown state");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super keeps BannerManager from calling processBanner on a destroyed
        // fragment.
        BannerManager.getInstance().removeListener(mBannerListener);
        super.onDestroy();
    }

    public boolean isNotificationsEnabled() {
        // requireContext throws if the fragment is not attached, so this and hasContactPermissions
        // must be called while it is attached.
        return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
    }

    public boolean hasContactPermissions() {
        // Reports whether READ_CONTACTS is currently granted.
        return EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_CONTACTS);
    }
}
