/*
 * Shows the time elapsed since a reference start time, refreshing itself every 500 ms on the main
 * thread. startTimer records the start and begins a refresh loop that reposts itself. Each refresh
 * computes elapsed whole seconds from the NTP-synced clock and formats them. It updates the text
 * and the listener only when the formatted string changes. stopTimer cancels pending refreshes,
 * drops the listener and clears the cached text.
 */
package com.ss.android.vc.meeting.module.tab.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCDateUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

/**
 *
 * 显示计时时间的文本
 */
public class TimerTextView extends AppCompatTextView {
    private final static String TAG = "TimerTextView";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reference time in milliseconds on the same clock as getSyncNtpTimeMillis, since elapsed time
     * is now minus this value.
     */
    private long startTime;
    /**
     * Bound to the main looper so refreshes run on the UI thread, where setText is allowed;
     * stopTimer removes every callback queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITimeChangeListener timeChangeListener;

    private boolean isStarted = false;
    /**
     * Text shown most recently; stopTimer resets it so the first refresh after a restart updates
     * the text and notifies again.
     */
    private String lastTime = "";

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计时时间改变的监听
     */
    public void setTimeChangeListener(ITimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * 开始计时
     * @param startTime  开始计时的参照时间
     */
    public void startTimer(long startTime) {
        // When the redirect hook reports the call as supported, the method returns without running
        // its own body.
        if (PatchProxy.proxy(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, 32042).isSupported) {
            return;
        }
        Logger.d(TAG, "[startTimer]" + this);
        isStarted = true;
        this.startTime = startTime;
        refreshTime();
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32043).isSupported) {
            return;
        }
        if (isStarted) {
            Logger.d(TAG, "[stopTimer]" + this);
            mainHandler.removeCallbacksAndMessages(null);
            // The listener is cleared here, so a caller restarting the timer must set it again.
            setTimeChangeListener(null);
            isStarted = false;
            lastTime = "";
        }
    }

    private void refreshTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32044).isSupported) {
            return;
        }
        // Example: if now is 125300 ms past startTime, integer division gives 125 seconds, and the
        // leftover 300 ms is dropped before formatting.
        String timeText = VCDateUtils.transferTime(
                (VideoChatModuleDependency.getSettingDependency().getSyncNtpTimeMillis() - startTime) / 1000);
        // With refreshes every 500 ms and second-level text, most ticks produce the same string
        // and are skipped here.
        if (!TextUtils.equals(lastTime, timeText)) {
            lastTime = timeText;
            setText(timeText);
            if (timeChangeListener != null) {
                timeChangeListener.onTimeChanged(timeText);
            }
        }
        // Reposts on every pass, whether or not the text changed; the loop ends only when
        // stopTimer removes the callbacks.
        mainHandler.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32045).isSupported) {
                return;
            }
            refreshTime();
        }, 500);
    }

    /**
     * 计时时间改变的监听
     */
    public interface ITimeChangeListener {
        /**
         * 当时间发生改变的时候
         * @param currentTime 当前时间
         */
        void onTimeChanged(String currentTime);
    }

}
