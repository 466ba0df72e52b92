/*
 * Keeps three independent one-shot timers on a main-thread Handler, one for each waiting state.
 * Each start removes any pending run of the same Runnable before posting it again, so a restart
 * pushes the deadline back instead of adding a second timeout; each stop only removes it. When a
 * timer fires it logs. The calling and ringing timers also report to TimeoutExceptionMonitor, with
 * true for calling and false for ringing. All three timers send EVENT_TIMEOUT to the meeting.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.statistics.monitor.TimeoutExceptionMonitor;

/**
 * One timer per waiting state: joining (Init), calling out (Calling) and ringing (Ringing). A
 * timer that runs out sends the timeout event to the meeting, which ends the wait.
 */
public class VideoChatTimeoutMechanism {
    private static final String TAG = "VideoChatTimeoutMechanism";
    public static final long INIT_TIMEOUT_MS = 30 * 1000L;
    public static final long CALLING_TIMEOUT_MS = 60 * 1000L;
    public static final long RINGING_TIMEOUT_MS = 60 * 1000L;

    private final Meeting mMeeting;
    /**
     * The handler is bound to the main Looper, so timeouts run, and their messages are sent, on
     * the UI thread whatever thread started the timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each timer is a fixed Runnable field, so removeCallbacks can find the exact instance that
     * was posted earlier.
     */
    private final Runnable mInitTimeout = () -> onTimeout("init");
    private final Runnable mCallingTimeout = () -> {
        TimeoutExceptionMonitor.monitorTimeout(true, getMeeting().getVideoChat());
        onTimeout("calling");
    };
    private final Runnable mRingingTimeout = () -> {
        TimeoutExceptionMonitor.monitorTimeout(false, getMeeting().getVideoChat());
        onTimeout("ringing");
    };

    public VideoChatTimeoutMechanism(Meeting meeting) {
        mMeeting = meeting;
    }

    private Meeting getMeeting() {
        return mMeeting;
    }

    private void onTimeout(String which) {
        Logger.i(TAG, "[onTimeout] " + which + " createId " + mMeeting.getCreatingId());
        // The message carries only the event and its source, with no video chat attached.
        mMeeting.sendMessage(MessageArgs.create()
                .setEvent(SmEvents.EVENT_TIMEOUT)
                .setEventSource(EventSource.EVENT_TIMEOUT));
    }

    public void startInitStateTimer() {
        mHandler.removeCallbacks(mInitTimeout);
        mHandler.postDelayed(mInitTimeout, INIT_TIMEOUT_MS);
    }

    public void stopInitStateTimer() {
        mHandler.removeCallbacks(mInitTimeout);
    }

    public void startCallingTimer() {
        mHandler.removeCallbacks(mCallingTimeout);
        mHandler.postDelayed(mCallingTimeout, CALLING_TIMEOUT_MS);
    }

    public void stopCallingTimer() {
        mHandler.removeCallbacks(mCallingTimeout);
    }

    public void startRingingTimer() {
        mHandler.removeCallbacks(mRingingTimeout);
        mHandler.postDelayed(mRingingTimeout, RINGING_TIMEOUT_MS);
    }

    public void stopRingingTimer() {
        mHandler.removeCallbacks(mRingingTimeout);
    }
}
