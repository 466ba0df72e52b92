/*
 * Decides, once a meeting ends, whether the current user should see a global dialog asking them to
 * send an upgrade request, and shows it if so. showUpgradePlanDialog applies the filters for
 * config, meeting type, account, role, tenant and end cause, then builds an instance and calls
 * show with the application context. show uses the companion's isShown flag so that only one
 * dialog is shown at a time, and registers an on-call listener that closes the dialog. Each button
 * dismisses the dialog and records a statistics event. The dismiss listener clears the flag and
 * unregisters the on-call listener.
 */
package com.ss.android.vc.meeting.module.multi.meetingplan

import android.content.Context
import android.content.DialogInterface

import com.norriren.component.ui.dialog.ILKUIGlobalDialog
import com.norriren.component.ui.dialog.LKUIDialogBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.module.feedback.FeedbackDialog
import com.ss.android.vc.meeting.utils.UserCallStatusMonitor
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.service.VideoChatManager
import com.ss.android.vc.statistics.utils.StatisticsUtils

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Each instance is bound to one meeting, whose video chat supplies the statistics event context
 * and the feedback dialog.
 */
class MeetingUpgradePlanDialog(val meeting: Meeting) {
    private val TAG = "MeetingUpgradePlanDialog"
    /**
     * Stays null until show builds the dialog; the on-call listener reads it so it can close
     * whatever dialog is currently open.
     */
    private var dialogBuilder: ILKUIGlobalDialog? = null
    /**
     * Sent as the action_name value in the statistics event for the button that was pressed.
     */
    private val ACTION_SEND_REQUEST: String = "send_request"
    private val ACTION_CANCEL: String = "cancel"

    /**
     * Added in show and removed in the dismiss listener, so it only acts while a dialog from this
     * instance may be open.
     */
    private val onCallStatusListener = object : UserCallStatusMonitor.UserOnCallStatusListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onEnterOnCall(callType: Int) {
            // When PatchProxy reports the call as supported, the method returns at once and skips
            // the body below; the same guard opens every method here.
            if (PatchProxy.proxy(arrayOf<Any>(callType), this, changeQuickRedirect, false, 30196).isSupported) {
                return
            }
            Logger.i(TAG, "dismiss because user enter oncall callType is: $callType")
            // The safe call is needed because this can run before dialogBuilder is assigned, since
            // registration happens before the builder chain finishes.
            dialogBuilder?.dismiss()
        }
    }

    /**
     * Returns false without doing anything if a dialog is already marked shown, and true once a
     * dialog has been built and shown.
     */
    fun show(context: Context): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 30189)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // isShown belongs to the companion object, so this guard applies across all instances and
        // not only this one.
        if (isShown) {
            return false
        }
        isShown = true
        UserCallStatusMonitor.addOnCallStatusListener(onCallStatusListener)

        // The right button sends the request and the left button cancels; globalShow displays the
        // dialog through the global dialog mechanism.
        dialogBuilder = LKUIDialogBuilder<LKUIDialogBuilder<*>>(context)
            .message(UIHelper.getString(R.string.View_M_TimeLimitHostInfo))
            .headerLayoutRes(R.layout.upgrade_plan_head_layout)
            .addActionButton(
                R.id.lkui_dialog_btn_right, UIHelper.getString(R.string.View_M_SendRequest),
                object : DialogInterface.OnClickListener {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(dialog, which),
                                this,
                                changeQuickRedirect,
                                false,
                                30197
                            ).isSupported
                        ) {
                            return
                        }
                        Logger.i(TAG, "[noticeUpgradePlan] ")
                        // The dialog is dismissed before the event is sent, so the dismiss cleanup
                        // does not wait on the statistics call.
                        dialog?.dismiss()
                        sendEvent(ACTION_SEND_REQUEST)
                    }
                })
            .addActionButton(
                R.id.lkui_dialog_btn_left, UIHelper.getString(R.string.View_G_CancelButton),
                object : DialogInterface.OnClickListener {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(dialog, which),
                                this,
                                changeQuickRedirect,
                                false,
                                30198
                            ).isSupported
                        ) {
                            return
                        }
                        dialog?.dismiss()
                        // Cancelling also opens the feedback dialog for the same video chat before
                        // the cancel event is recorded.
                        FeedbackDialog.getInstance().show(meeting.videoChat)
                        sendEvent(ACTION_CANCEL)
                    }
                })
            .onDismissListener(object : DialogInterface.OnDismissListener {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onDismiss(dialog: DialogInterface?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(dialog),
                            this,
                            changeQuickRedirect,
                            false,
                            30199
                        ).isSupported
                    ) {
                        return
                    }
                    // Clearing the flag lets a later showUpgradePlanDialog call show the dialog
                    // again; removing the listener stops this instance from receiving on-call
                    // callbacks.
                    setShown(false)
                    UserCallStatusMonitor.removeOnCallStatusListener(onCallStatusListener)
                }
            })
            .cancelOnTouchOutside(false)
            .globalShow()
        return true
    }

    /**
     * Builds {"action_name": actionName} and sends it under the event name vc_meeting_end_popup,
     * tagged with this meeting's video chat.
     */
    fun sendEvent(actionName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(actionName), this, changeQuickRedirect, false, 30190).isSupported) {
            return
        }
        val param = JSONObject()
        param.put("action_name", actionName)
        StatisticsUtils.sendEvent("vc_meeting_end_popup", param, meeting.videoChat)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private var isShown = false

        @JvmStatic
        fun isShown(): Boolean {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30192)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return isShown
        }

        @JvmStatic
        fun setShown(value: Boolean) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 30193).isSupported) {
                return
            }
            isShown = value
        }

        /**
         * Shows the dialog to the sponsor, or to the host of the same tenant,
         * once a time-limited meeting has ended.
         */
        @JvmStatic
        fun showUpgradePlanDialog(meeting: Meeting): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(meeting), this, changeQuickRedirect, false, 30194)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // When the config is null the plan-type check is skipped instead of blocking the
            // dialog.
            val config = VideoChatManager.getInstance().videoChatConfig
            if (null != config && !config.isUpgradePlanEnable(meeting.videoChat?.videoChatSettings?.planType)) {
                return false
            }
            // Only MEET-type meetings count, and customer logins are excluded.
            if (meeting.type != VideoChat.Type.MEET || VideoChatModuleDependency.getLoginDependency().isCustomer) {
                return false
            }
            val tenantId: String? = VideoChatModuleDependency.getLoginDependency().tenantId
            val currentUser: VideoChatUser = VideoChatUserService.getCurrentUser()
            val myId: String? = currentUser.getId()
            // The sponsor passes regardless of tenant. Anyone else must be the host and share the
            // meeting's tenant; for example, a host from another tenant gets false.
            if (myId != meeting.videoChat?.sponsorUser?.userId) {
                if (myId != meeting.videoChat?.hostId) {
                    return false
                }
                if (tenantId != meeting.videoChat?.tenantId) {
                    return false
                }
            }
            val livedata = meeting.smStateTransformData
            val data = livedata?.value
            // If the state data carries event 216, the end-cause check is skipped. Otherwise the
            // meeting must have ended with TRIAL_TIMEOUT, or this device's participant must be
            // offline with reason OVERTIME.
            if (null == livedata || null == data || data.event != 216) {
                if (meeting.videoChat?.endReason != VideoChat.EndReason.TRIAL_TIMEOUT
                    && getMe(meeting)?.getOfflineReason() != Participant.OfflineReason.OVERTIME
                ) {
                    return false
                }
            }
            // The application context is used, so the dialog does not depend on any activity.
            return MeetingUpgradePlanDialog(meeting).show(VcContextDeps.getAppContext())
        }

        /**
         * Finds this device's participant by comparing each participant's device id with the
         * meeting's local device id. It returns the first match, or null when the participant list
         * is null or nothing matches.
         */
        fun getMe(meeting: Meeting): Participant? {
            val result = PatchProxy.proxy(arrayOf<Any?>(meeting), this, changeQuickRedirect, false, 30195)
            if (result.isSupported) {
                return result.result as Participant?
            }
            if (meeting.videoChat?.participants == null) {
                return null
            }
            for (part in meeting.videoChat.participants) {
                if (part.getDeviceId() == meeting.meetingSpecificData.localDeviceId) {
                    return part
                }
            }
            return null
        }
    }
}
