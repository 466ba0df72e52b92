/*
 * Runs a once-per-second meeting duration clock on the main thread and exposes the elapsed seconds
 * as LiveData. startTimer records the meeting start time and schedules the first tick at the next
 * whole-second boundary. Each tick computes elapsed seconds from the synced NTP clock, falls back
 * to local time and then to zero when the result is negative, publishes the value and schedules
 * the next tick. resetTimer stops the loop by clearing all pending handler messages.
 * getMeetingMaxDuration converts the configured maximum from minutes to seconds.
 */
package com.ss.android.vc.meeting.model.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.norriren.framework.thread.ThreadUtils
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.statistics.event.MeetingSubscribeEvent

class MeetingTimerHelper(val meeting: Meeting) {
    private val TAG = "MeetingTimerHelper"
    var hasCountdownDialogShown = false // 是否显示过倒计时弹框 不重复显示

    private val MSG_START_MEETING = 0x1
    /**
     * Bound to the main looper, so handleMessage may set LiveData values directly.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_START_MEETING) {
                // 以同步的NTP时间计算会议已进行的秒数，每秒刷新一次
                var duration = (VideoChatModuleDependency.getSettingDependency().syncNtpTimeMillis - mMeetingStartTime) / 1000
                // A negative value means the NTP clock reads earlier than the start time.
                if (duration < 0) {
                    Logger.e(TAG, "VcContextDeps.getNtpServerTime() is less than meeting start time, force to use local time instead")
                    duration = (System.currentTimeMillis() - mMeetingStartTime) / 1000
                }

                if (duration < 0) {
                    Logger.e(TAG, "both VcContextDeps.getNtpServerTime() and local time  are less than meeting start time, force to zero")
                    duration = 0L
                }

                _mMeetingTime.value = duration

                // 会议开始后的三分钟内上报预约会议通知事件
                if (meeting?.type == VideoChat.Type.MEET) {
                    // Integer division is zero only while fewer than 180 seconds have passed:
                    // 179/180 gives 0 and 180/180 gives 1.
                    if (duration / 180 == 0L) {
                        MeetingSubscribeEvent.uploadAndClear(MeetingManager.getInstance().getMeeting(meeting?.meetingSpecificData?.mChannelName)?.videoChat)
                    }
                }

                // Each tick schedules the next one, so the loop runs until resetTimer clears the
                // queue.
                sendEmptyMessageDelayed(MSG_START_MEETING, 1000L)
            }
        }
    }

    private var mMeetingStartTime: Long = 0

    private val _mMeetingTime = MutableLiveData<Long>()
    val mMeetingTime: LiveData<Long> = _mMeetingTime
    private val DEFAULT_MAX_DURATION = 50   // 兜底的视频会议最大时长(单位分钟)

    init {
        // 初始化会议时长为0
        ThreadUtils.post(object : Runnable {
            override fun run() {
                _mMeetingTime.value = 0L
            }
        })
    }

    /**
     * The ntpEnable flag is only logged; each tick reads syncNtpTimeMillis whatever its value.
     */
    fun startTimer(meetingStartTime: Long) {
        resetTimer()
        val ntpEnable =
            VideoChatModuleDependency.getFeatureGatingDependency()?.isEnable("byteview.android.ntptime.enable")
        Logger.i(TAG, "FEATURE_KEY_ENABLE_NTP_TIME :  $ntpEnable")
        Logger.i(TAG, "start_timer ntptime: ${VideoChatModuleDependency.getSettingDependency().syncNtpTimeMillis}")
        Logger.i(TAG, "start_timer localsystemtime: " + System.currentTimeMillis())
        mMeetingStartTime = meetingStartTime
        val currentTime = System.currentTimeMillis()
        // Aligns ticks to wall-clock seconds: at 12345 ms the next boundary is 13000, so the first
        // tick comes 655 ms later.
        val nextSecondTime = (currentTime / 1000 + 1) * 1000 // 计算最近的秒边界
        mHandler.removeMessages(MSG_START_MEETING)
        mHandler.sendEmptyMessageDelayed(MSG_START_MEETING, nextSecondTime - currentTime)
    }

    fun resetTimer() {
        Logger.i(TAG, "resetTimer")
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Result is in seconds: without a configured value it is 50 * 60 = 3000.
     */
    fun getMeetingMaxDuration(): Int {
        // 兜底使用 50min
        return  (meeting?.videoChat?.videoChatSettings?.maxVideoChatDuration ?: DEFAULT_MAX_DURATION) * 60
    }
}
