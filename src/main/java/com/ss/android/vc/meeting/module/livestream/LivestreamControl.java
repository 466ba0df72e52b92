/*
 * Tracks live-stream state for one meeting and forwards changes to a single registered listener.
 * This state covers whether the meeting is live, the current and previous LiveInfo, whether a
 * request is pending, and whether the user is host. Server pushes arrive through onLivestreamData
 * and onLivestreamStatusUpdate, which update that state before notifying the listener; in
 * floating-window mode they also drive the request and legal-notice models directly. A 30-second
 * main-thread timer guards a pending request and is cancelled when setRequesting(false) runs or
 * the state machine enters idle. Account authorisation through TiktokUtils and feature-gating
 * refreshes report back through toasts, the main listener and a separate pull listener.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.TiktokUtils;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.livestream.LiveInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.lark.signinsdk.util.ThreadUtils;

/**
 * 直播相关
 */

public class LivestreamControl extends AbsLivestreamControl {


    private static final String TAG = "LivestreamControl";


    /**
     * Timeout for a pending request in milliseconds: 30 * 1000 = 30000, i.e. 30 seconds.
     */
    private static final int TIME_TIMER = 30 * 1000;


    /**
     * Cached host role, compared with isHost() on each status update so onMyIdentityChanged fires
     * only when the role flips.
     */
    private boolean isHost;
    private boolean isRequesting = false;
    private boolean isLiving = false;
    private LiveInfo mLiveInfo;
    /**
     * LiveInfo that was current before the latest setLiveInfo call.
     */
    private LiveInfo mPreLiveIno;
    private OverseaLegalModel mOverseaLegalModel;
    private boolean liveWhenFollowTipShowed = false;
    private HostReceiveLivingRequestData mHostReceiveLivingRequestData;
    private HostReceiveLivingRequestModel mHostReceiveLivingRequestModel;
    private OnBoardingRequestData mOnBoardingRequestData;
    /**
     * Only one pull listener is kept; adding another replaces it.
     */
    private ILivesteamPullFgListener mLivesteamPullFgListener;


    /**
     * Bound to the main looper, so the timeout runnable always runs on the UI thread.
     */
    private Handler mH = new Handler(Looper.getMainLooper());
    /**
     * Runs 30 s after the latest setRequesting(true) unless cancelled; it clears the requesting
     * flag and tells the listener the request timed out.
     */
    private Runnable mTimer = () -> {
        setRequesting(false);
        if (this.mLivestreamListener != null) {
            this.mLivestreamListener.onRequestingTimeout();
        }
    };
    /**
     * Single listener slot; addLiveListener overwrites any previous listener rather than keeping a
     * list.
     */
    private ILivestreamListener mLivestreamListener;


    public LivestreamControl(Meeting meeting) {
        super(meeting);
        isHost = isHost();
        mOverseaLegalModel = new OverseaLegalModel(meeting, this);
        mHostReceiveLivingRequestData = new HostReceiveLivingRequestData();
        mHostReceiveLivingRequestModel = new HostReceiveLivingRequestModel(meeting, mHostReceiveLivingRequestData);
        mOnBoardingRequestData = new OnBoardingRequestData();
    }

    @Override
    public HostReceiveLivingRequestData getHostReceiveLivingRequestData() {
        return mHostReceiveLivingRequestData;
    }

    @Override
    public OnBoardingRequestData getOnBoardedRequestData() {
        return mOnBoardingRequestData;
    }

    @Override
    public void addLivePullFgListener(ILivesteamPullFgListener listener) {
        mLivesteamPullFgListener = listener;
    }

    @Override
    public void removeLivePullFgListener(ILivesteamPullFgListener listener) {
        // Clears the slot only if this exact instance is registered, so an old owner cannot detach
        // a newer listener.
        if (listener == mLivesteamPullFgListener) {
            mLivesteamPullFgListener = null;
        }
    }

    @Override
    public void addLiveListener(ILivestreamListener listener) {
        this.mLivestreamListener = listener;
    }

    @Override
    public void removeLiveListener(ILivestreamListener listener) {
        if (listener == mLivestreamListener) {
            mLivestreamListener = null;
        }
    }

    /**
     * Unconditional clear, used when the meeting state machine enters idle.
     */
    public void clearLiveListener() {
        mLivestreamListener = null;
    }


    @Override
    public void setRequesting(boolean requesting) {
        Logger.i(TAG, "setRequesting " + requesting);
        isRequesting = requesting;
        // Removing before posting keeps at most one pending timer, so repeated true calls restart
        // the countdown instead of stacking timers. Setting false cancels the timer and also
        // reports onRequestingTimeout to the listener, so the listener gets that callback whenever
        // a request ends, not only on expiry.
        if (isRequesting) {
            // 重新开始超时计时
            mH.removeCallbacks(mTimer);
            mH.postDelayed(mTimer, TIME_TIMER);
        } else {
            mH.removeCallbacks(mTimer);
            if (mLivestreamListener != null) {
                mLivestreamListener.onRequestingTimeout();
            }
        }
    }

    @Override
    public boolean isRequesting() {
        Logger.i(TAG, "isRequesting " + isRequesting);
        return isRequesting;
    }

    @Override
    public boolean isLiving() {
        return isLiving;
    }

    @Override
    public void setLiving(boolean living) {
        isLiving = living;
    }

    @Override
    public LiveInfo getLiveInfo() {
        return mLiveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        // The old value is saved before being overwritten.
        mPreLiveIno = mLiveInfo;
        mLiveInfo = liveInfo;
    }

    @Override
    public void onLivestreamData(InMeetingData.LiveMeetingData liveMeetingData) {
        Logger.i(TAG, "[onLivestreamData] <LivestreamTag> liveMeetingData=" + liveMeetingData);
        if (liveMeetingData.getType() == InMeetingData.LiveMeetingData.Type.LIVE_INFO_CHANGE) {
            boolean living = liveMeetingData.isLiving();
            if (!living) { // 如果结束直播，直接刷新FG
                refreshLiveFg();
            }
            // Reads isLiving before setLiving updates it, so the toast appears only on a not-live
            // to live transition in the overseas environment; moving this after the setLiving call
            // would suppress it.
            if ((!isLiving) && living && OverseaLegalModel.isOverseaEnv()) {
                VCToastUtils.showToast(OverseaLegalModel.updatePlatformText(R.string.View_M_JoinPlatformLivestreamedMeetingTitle));
            }
            setLiving(living);
        }
        if (liveMeetingData.getLiveInfo() != null) {
            setLiveInfo(liveMeetingData.getLiveInfo());
            setLiving(liveMeetingData.getLiveInfo().isLiving());
        }
        // Incoming live data counts as the answer to a pending request, so the listener receives
        // onRequestingTimeout before onLivestreamData.
        setRequesting(false);
        mH.removeCallbacks(mTimer);
        if (mLivestreamListener != null) {
            mLivestreamListener.onLivestreamData(liveMeetingData);
        }

        // 悬浮窗Window模式下
        if (mMeeting.getDisplayMode() == Meeting.DisplayMode.WINDOW) {
            // The switch has no default, so other message types get no window-mode handling here.
            switch (liveMeetingData.getType()) {
                case PARTICIPANT_REQUEST:
                    mHostReceiveLivingRequestModel.receiveRequestInWindow(liveMeetingData);
                    break;
                case LIVE_INFO_CHANGE:
                    mOverseaLegalModel.voteStatusChanged(true, null);
                    break;
            }
        }
    }

    /**
     * Asks the feature-gating dependency to re-pull and posts the outcome to the UI thread for the
     * pull listener.
     */
    private void refreshLiveFg() {
        // 刷新FG
        VideoChatModuleDependency.getFeatureGatingDependency().pullFeatureGating(new IGetDataCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (mLivesteamPullFgListener != null) {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-read inside the Runnable because the listener may be removed
                            // between posting and running; the outer check only avoids posting
                            // when nobody listens.
                            ILivesteamPullFgListener listener = mLivesteamPullFgListener;
                            if (listener != null) {
                                listener.onPullLiveFgSuccess();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (mLivesteamPullFgListener != null) {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ILivesteamPullFgListener listener = mLivesteamPullFgListener;
                            if (listener != null) {
                                listener.onPullLiveFgFail();
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onLivestreamStatusUpdate(LiveInfo liveInfo) {
        Logger.i(TAG, "[onLivestreamStatusUpdate] <LivestreamTag> liveInfo=" + liveInfo);
        // A null update is ignored entirely, leaving the state and listener untouched.
        if (liveInfo == null) {
            return;
        }

        setLiveInfo(liveInfo);
        setLiving(liveInfo.isLiving());
        if (mLivestreamListener != null) {
            mLivestreamListener.onLivestreamStatusUpdate(liveInfo);
        }

        // 身份变化通知
        boolean identity = isHost();
        // Example: cached isHost false, isHost() now returns true, so the cache becomes true and
        // onMyIdentityChanged(true) is sent once; later updates with the same role send nothing.
        if (isHost != identity) {
            isHost = identity;
            onMyIdentityChanged(isHost);
        }
    }


    @Override
    public void onMyIdentityChanged(boolean host) {
        if (mLivestreamListener != null) {
            mLivestreamListener.onMyIdentityChanged(host);
        }
    }

    @Override
    public void onRequestingTimeout() {
        if (mLivestreamListener != null) {
            mLivestreamListener.onRequestingTimeout();
        }
    }

    @Override
    public void onTransform(int fromType, int toType, int reason) {
        // Entering the idle state always cancels the pending timeout, drops the listener and
        // closes both dialogs, so nothing posted later reaches the old listener.
        if (toType == State.SmState.IDLE) {   // 清理数据
            Logger.i(TAG, "onTransform remove timer");
            mH.removeCallbacks(mTimer);
            clearLiveListener();
            mHostReceiveLivingRequestModel.dismissDialog();
            mOverseaLegalModel.dismissDialog();
        }
    }

    @Override
    public void onDisplayModeChange(Meeting.DisplayMode newMode, Meeting.DisplayMode oldMode) {
        if (Meeting.DisplayMode.WINDOW == newMode) {
            mHostReceiveLivingRequestModel.dismissDialog();
            mOverseaLegalModel.dismissDialog();
        }
    }

    @Override
    public void onMeetingUpgrade(VideoChat.Type type) {
        Logger.i(TAG, "[onMeetingUpgrade] <LivestreamTag> type=" + type);
        if (mLivestreamListener != null) {
            mLivestreamListener.onMeetingUpgrade(type);
        }
    }


    @Override
    public void onTiktokAuthResult(boolean auth) {

    }

    @Override
    public boolean isLiveWhenFollowTipShowed() {
        return liveWhenFollowTipShowed;
    }

    @Override
    public void setLiveWhenFollowTipShowed(boolean liveWhenFollowTipShowed) {
        this.liveWhenFollowTipShowed = liveWhenFollowTipShowed;
    }

    @Override
    public OverseaLegalModel getOverseaLegalModel() {
        return mOverseaLegalModel;
    }

    @Override
    public void startTiktokAuth(Activity activity) {
        TiktokUtils.authorize(activity, TiktokUtils.AuthSource.MEETING, new TiktokUtils.ITikTokAuth() {
            @Override
            public void onUninstalled() {
                VCToastUtils.showToast(OverseaLegalModel.updatePlatformText(R.string.View_G_DownloadPlatformFirst));
            }

            @Override
            public void onLowVersionInstalled() {
                VCToastUtils.showToast(OverseaLegalModel.updatePlatformText(R.string.View_G_UpdatePlatformToUse));
            }

            @Override
            public void onAuthSuccess() {
                VCToastUtils.showToast(R.string.View_M_AccountAssociated);
                mOnBoardingRequestData.setBind(true);
                if (mLivestreamListener != null) {
                    mLivestreamListener.onTiktokAuthResult(true);
                }
                refreshLiveFg();
            }

            @Override
            public void onAuthFailed() {
                VCToastUtils.showToast(R.string.View_M_AccountNotAssociated);
                // A failed authorisation also sends a statistics event with the source
                // associated_failed.
                NeoHitPointEvent.create()
                        .put("from_source", "associated_failed")
                        .setActionName("display")
                        .sendAsync("vc_meeting_page_onthecall");
                if (mLivestreamListener != null) {
                    mLivestreamListener.onTiktokAuthResult(false);
                }
                refreshLiveFg();
            }
        });
    }
}
