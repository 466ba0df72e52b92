/*
 * Measures elapsed time by ticking on the main thread every 500 ms. Each tick recomputes the time
 * from a monotonic clock and reports it, with the caller's message code, to a listener. startTimer
 * resets and starts the cycle, and stopTimer ends it.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class MeetingInfo {

    private static final int TIMING_CYCLE = 500;//刷新间隔（毫秒）

    private long mTimingStart;//开始的时间
    public long mDuration;//持续的时间
    private IMeetingInfoListener mInfoListener;


    public interface IMeetingInfoListener{
       void onTimeingUpdate(int delayMessage, long duration);
    }
    public Handler mH = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Duration is recomputed from the start time on each tick, so late ticks add no drift;
            // for example, a start at 10,000 ms elapsed and a tick at 10,520 give 520.
            mDuration = SystemClock.elapsedRealtime() - mTimingStart;
            if(mInfoListener != null){
                mInfoListener.onTimeingUpdate(msg.what, mDuration);
            }
            // Reposts the same code, so the cycle goes on until stopTimer.
            mH.sendEmptyMessageDelayed(msg.what, TIMING_CYCLE);
        }
    };

    public void startTimer(int delayMessage){
        // 计时只在主线程进行
        if(Looper.getMainLooper() !=  Looper.myLooper()){
            new Handler(Looper.getMainLooper()).post(() -> {
                startTimer(delayMessage);
            });
            return;
        }
        // Clears any earlier cycle first; since all codes share mH, only one timer runs at a time.
        stopTimer();
        mTimingStart = SystemClock.elapsedRealtime();
        mDuration = 0;
        mH.sendEmptyMessage(delayMessage);
    }
    public void stopTimer() {
        mH.removeCallbacksAndMessages(null);
    }
}
