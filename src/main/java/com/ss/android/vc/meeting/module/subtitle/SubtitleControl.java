/*
 * Takes subtitle, subtitle-status and subtitle-setting pushes for one meeting, caches the latest
 * final subtitles, and forwards each event to a single registered listener. Each accepted subtitle
 * restarts a 60-second timer on mH(). If the timer fires, the cache is emptied and the listener is
 * told of the timeout. The loading and on/off flags are plain fields: a subtitle or a failed
 * status clears loading, and a setting push sets the on flag. Entering the idle state drops
 * pending handler work and the listener.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.text.TextUtils;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;
import com.ss.android.vc.statistics.event.SubtitleTrackReceivedEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:字幕
 */
public class SubtitleControl extends BaseControl implements IMeetingSubtitleListener {

    private static final String TAG = "SubtitleControl";

    // 收到字幕推送后，超过这个时间没有推字幕就认为超时
    private static final int TIME_SUBTITLE_DISMISS = 60000;

    /**
     * 当前已收到的字幕
     */
    private List<MeetingSubtitleData> mSubtitleQueue = new CopyOnWriteArrayList<>();

    /**
     * 正在请求字幕
     */
    private boolean isSubtitleLoading;

    /**
     * 是否已经打开了字幕
     */
    private boolean isSubtitleOn;

    /**
     * 缓存的字幕条数上限
     */
    private static final int COUNT_CACHE_SUBTITLE = 3;
    private long mLastSeqId;

    /**
     * A single slot: a later addSubtitleListener replaces the earlier listener rather than adding
     * to it.
     */
    private IMeetingSubtitleListener mListener;

    /**
     * Calls the listener directly rather than going through onSubtitleTimeout, and empties the
     * cache first so a later getCacheSubtitle returns an empty list.
     */
    private Runnable mTimeout = () -> {
        mSubtitleQueue.clear();
        if (mListener != null) {
            mListener.onSubtitleTimeout();
        }
    };

    public boolean isSubtitleOn() {
        return isSubtitleOn;
    }

    public void setSubtitleOn(boolean subtitleOn) {
        isSubtitleOn = subtitleOn;
    }

    public boolean isSubtitleLoading() {
        return isSubtitleLoading;
    }

    public void setSubtitleLoading(boolean subtitleLoading) {
        isSubtitleLoading = subtitleLoading;
    }

    /**
     * Returns the live cache itself, so any change the caller makes affects this control's cache.
     */
    public List<MeetingSubtitleData> getCacheSubtitle() {
        return mSubtitleQueue;
    }

    public SubtitleControl(Meeting meeting) {
        super(meeting);
    }

    @Override
    public void onPushMeetingSubtitle(MeetingSubtitleData meetingSubtitleData) {
        if (meetingSubtitleData == null
                || meetingSubtitleData.mTarget == null || meetingSubtitleData.mTarget.mSpeaker == null
                || TextUtils.isEmpty(meetingSubtitleData.mTarget.content)) {
            Logger.i(TAG, "onPushMeetingSubtitle null");
            return;
        }
        // Only a sequence's final result is cached and forwarded; in-progress results are dropped
        // without resetting the timer.
        if (!meetingSubtitleData.mIsSeqFinal) {
            return;
        }
        if (meetingSubtitleData.mTrackReceived) {
            SubtitleTrackReceivedEvent.sendSubtitleSettingPageEvent("" + meetingSubtitleData.mSeqId, getMeeting().getVideoChat());
        }
        // 将新接受到的字幕保存到缓存中，如果已经超过3条，最早的字幕要从缓存中删除
        if (mSubtitleQueue.size() >= COUNT_CACHE_SUBTITLE) {
            mSubtitleQueue.remove(0);
        }
        mSubtitleQueue.add(meetingSubtitleData);
        // Removing the pending timeout before posting a new one keeps a single timer, which fires
        // 60 seconds after the most recent accepted subtitle.
        mH().removeCallbacks(mTimeout);
        mH().postDelayed(mTimeout, TIME_SUBTITLE_DISMISS);
        mLastSeqId = meetingSubtitleData.mSeqId;
        // Receiving a subtitle means a subtitle request has produced output, so the loading state
        // ends here.
        setSubtitleLoading(false);
        if (mListener != null) {
            mListener.onPushMeetingSubtitle(meetingSubtitleData);
        }
    }

    @Override
    public void onPushSubtitleStatus(InMeetingData.SubtitleStatusData subtitleStatusData) {
        Logger.i(TAG, "onPushSubtitleStatus");
        // Only OPEN_FAILED and EXCEPTION end loading and show the failure toast; every status,
        // including these two, is still forwarded.
        if (subtitleStatusData.mStatus == InMeetingData.SubtitleStatusData.Status.OPEN_FAILED ||
                subtitleStatusData.mStatus == InMeetingData.SubtitleStatusData.Status.EXCEPTION) {
            setSubtitleLoading(false);
            VCToastUtils.showInMeetingToast(R.string.View_G_TurnOnSubtitlesFailed);
        }
        if (mListener != null) {
            mListener.onPushSubtitleStatus(subtitleStatusData);
        }
    }

    @Override
    public void onSubtitleSettingChange(boolean isOn, String sourceLanguage, String targetLanguage) {
        Logger.i(TAG, "onSubtitleSettingChange, isOn: " + isOn);
        // The flag follows the pushed setting even when no listener is registered.
        this.isSubtitleOn = isOn;
        if (mListener != null) {
            mListener.onSubtitleSettingChange(isOn, sourceLanguage, targetLanguage);
        }
    }

    /**
     * Only forwards the event; the cache is cleared by mTimeout, not here.
     */
    @Override
    public void onSubtitleTimeout() {
        if (mListener != null) {
            mListener.onSubtitleTimeout();
        }
    }

    public void addSubtitleListener(IMeetingSubtitleListener listener) {
        Logger.i(TAG, "setSubtitleListener");
        mListener = listener;
    }

    public void removeSubtitleListener(IMeetingSubtitleListener listener) {
        // Clears the slot only if it still holds this exact instance, so an outdated caller cannot
        // detach a listener registered after it.
        if (mListener != null && mListener == listener) {
            mListener = null;
        }
    }

    public void clearSubtitleListener() {
        Logger.i(TAG, "clearSubtitleListener");
        mListener = null;
    }

    @Override
    public void onTransform(int oldStatus, int newStatus, int errorStatus) {
        // The idle state cancels everything pending on mH(), including the timeout, and detaches
        // the listener.
        if (newStatus == State.SmState.IDLE) {
            mH().removeCallbacksAndMessages(null);
            clearSubtitleListener();
        }
    }
}
