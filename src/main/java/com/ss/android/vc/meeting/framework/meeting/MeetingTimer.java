/*
 * Runs a repeating main-thread tick that reports elapsed meeting time to an optional listener.
 * startTimer clears pending ticks, records the start timestamp and offset, and posts the first
 * message. The handler then recomputes mDuration from SystemClock.elapsedRealtime and posts the
 * same what again every 500 ms while the Meeting is not idle. The message's what value is handed
 * to the listener as the state. stopTimer and destroy remove every pending message on the handler.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 会议计时器
 */
public class MeetingTimer {

    private static final String TAG = "MeetingTimer@";

    private static final int TIMING_CYCLE = 500;

    public static ChangeQuickRedirect changeQuickRedirect;

    public Handler mH = new Handler(Looper.getMainLooper()) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 27778).isSupported) {
                return;
            }
            // Duration is measured from mTimingStart rather than summed per tick, so late or
            // dropped ticks do not add up to drift.
            mDuration = SystemClock.elapsedRealtime() - mTimingStart;

            if (mListener != null) {
                mListener.onTimeUpdate(msg.what, getMeetingDuration());
            }

            // Once the meeting is idle, this tick is the last one, and it still reports a final
            // update.
            if (!mMeeting.isIdle()) {
                mH.sendEmptyMessageDelayed(msg.what, TIMING_CYCLE);
            }
        }
    };

    private long mTimingStart; // timer start at
    public long mDuration; // since start at
    private long mMeetingStart; // when meeting come into progress

    private Meeting mMeeting;

    private IMeetingTimer mListener;

    public MeetingTimer(Meeting meeting) {
        this.mMeeting = meeting;
    }

    public void setMeetingRuntimeListener(IMeetingTimer listener) {
        mListener = listener;
    }

    public long getMeetingDuration() {
        // For example, with meetingStartAt 1000 and 1500 ms elapsed, this returns 2500.
        return mDuration + mMeetingStart;
    }

    public void startTimer(int what, long meetingStartAt) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), Long.valueOf(meetingStartAt)}, this, changeQuickRedirect, false,
                27773).isSupported) {
            return;
        }

        // Timer fields are only written on the main thread; other threads re-enter through
        // startTimer(what, meetingStartAt) there.
        if (Looper.getMainLooper() != Looper.myLooper()) { // NOT MainThread
            new Handler(Looper.getMainLooper()).post(() -> {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(what)}, this, changeQuickRedirect, false, 27777).isSupported) {
                    return;
                }
                startTimer(what, meetingStartAt);
            });
        } else { // is MainThread
            // Clearing first means a restart never leaves two tick chains running on mH, whatever
            // their what values.
            stopTimer();

            mTimingStart = SystemClock.elapsedRealtime();
            mMeetingStart = meetingStartAt;
            mDuration = 0;

            // The first tick runs without delay, so the listener gets an update right away.
            mH.sendEmptyMessage(what);
        }

    }

    public void startTimer(int what) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what)}, this, changeQuickRedirect, false, 27774).isSupported) {
            return;
        }
        // Only a what of 5 takes its offset from the video chat start time, falling back to 0 when
        // there is none; every other state starts from 0.
        startTimer(what, what == 5 ?
                (mMeeting.getVideoChat() != null ? mMeeting.getVideoChat().getStartTime() : 0L) :
                0);
    }

    public void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27775).isSupported) {
            return;
        }
        // A null token removes all pending messages and callbacks on mH, regardless of what.
        mH.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27776).isSupported) {
            return;
        }
        stopTimer();
    }

    public interface IMeetingTimer {
        /**
         * @param state    Meeting state
         * @param duration Elapsed timing duration plus the meeting start offset
         */
        void onTimeUpdate(int state, long duration);
    }
}
