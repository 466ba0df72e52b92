/*
 * Shows a modal dialog that counts down the time left before the meeting's duration limit. show()
 * inflates a header view, starts observing the meeting timer LiveData, then displays the dialog
 * with a message naming the limit. Each timer update recomputes the remaining time and writes it
 * into the header's text view. Dismissing the dialog removes the observer, so the registration
 * made in show() lasts only as long as the dialog.
 */
package com.ss.android.vc.meeting.module.multi.meetingplan

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import com.norriren.component.ui.dialog.LKUIDialogBuilder
import com.norriren.component.ui.util.LKUIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDateUtils
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.statistics.utils.StatisticsUtils

/**
 * 会议时长限制倒计时弹窗
 */
class MeetingCountdownDialog(val activity: Activity, val meeting: Meeting) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned in show() and read by timerObserver; while it is null, timer updates change nothing
     * because of the safe call.
     */
    var timeView: TextView? = null

    /**
     * Used in the message only when the meeting settings give no maxVideoChatDuration.
     */
    val DEFAULT_PLAN_TIME_LIMIT = 50

    /**
     * Returns false without inflating or observing anything when the activity fails the check.
     * Otherwise it shows the dialog, sends the "vc_timelimit_popup" event and returns true. When
     * PatchProxy reports a supported result, the whole body is replaced and that result is
     * returned instead.
     */
    fun show(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 30182)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!VCCommonUtils.checkActivity(activity)) {
            return false
        }
        val inflater = LayoutInflater.from(activity)
        val headerView = inflater.inflate(R.layout.countdown_dialog_head_layout, null)
        timeView = headerView.findViewById(R.id.countdown_dialog_remaining_time)

        // The observer is attached before the dialog is built; observeForever delivers the timer's
        // current value at once if one is set.
        initDataObservers()
        // A null anywhere along videoChat, videoChatSettings or maxVideoChatDuration makes the
        // message use DEFAULT_PLAN_TIME_LIMIT.
        LKUIDialogBuilder<LKUIDialogBuilder<*>>(activity)
                .message(UIHelper.mustacheFormat(R.string.View_M_TimeLimitPlanSlash,
                        "timeLimit", "${meeting?.videoChat?.videoChatSettings?.maxVideoChatDuration ?: DEFAULT_PLAN_TIME_LIMIT}"))
                .headerLayout(headerView)
                .backgroundResource(R.drawable.countdown_dialog_background)
                .messageTextColor(R.color.lkui_N400)
                .dividerColor(LKUIUtils.applyAlpha(UIHelper.getColor(R.color.lkui_N500), 0.3f))
                .addActionButton(LKUIDialogBuilder.ActionBuilder()
                        .id(R.id.lkui_dialog_btn_right)
                        .textRes(R.string.View_G_OkButton)
                        .pressedColor(R.color.lkui_N800)
                        .textColor(R.color.lkui_B400)
                        .clickListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 30186).isSupported) {
                                    return
                                }
                                dialog?.dismiss()
                            }

                        }))
                .onDismissListener(object : DialogInterface.OnDismissListener {
                    // Runs on every dismissal, including the OK button's dismiss() call, so the
                    // observer registered in show() is released here.
                    override fun onDismiss(dialog: DialogInterface?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 30187).isSupported) {
                            return
                        }
                        removeObservers()
                    }
                })
                .cancelOnTouchOutside(false)
                .show()
        StatisticsUtils.sendEvent("vc_timelimit_popup", meeting?.videoChat)
        return true
    }

    private fun initDataObservers() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 30183).isSupported) {
            return
        }
        // observeForever has no lifecycle owner, so only the removal in removeObservers() stops
        // these updates.
        meeting?.timerHelper?.mMeetingTime?.observeForever(timerObserver)
    }

    private fun removeObservers() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 30184).isSupported) {
            return
        }
        meeting?.timerHelper?.mMeetingTime?.removeObserver(timerObserver)
    }

    /**
     * 设置时间
     */
    private val timerObserver: Observer<Long> = object : Observer<Long> {
        override fun onChanged(time: Long?) {
            if (PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 30188).isSupported) {
                return
            }
            if (time != null) {
                // The remaining time is the maximum duration minus the elapsed value. For example,
                // a maximum of 3000 and a time of 2400 give 600, which transferTime then formats.
                // A null time leaves the text unchanged.
                val currentTime = meeting.timerHelper.getMeetingMaxDuration() - time
                timeView?.text = UIHelper.mustacheFormat(R.string.View_M_MeetingTimerBraces, "timer", VCDateUtils.transferTime(currentTime))
            }
        }

    }
}
