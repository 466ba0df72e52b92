/*
 * Shows and hides in-meeting tips windows when local broadcasts arrive. registerReceiver installs
 * a receiver on the application context's LocalBroadcastManager. On "tips_show" it stores the
 * incoming message on the meeting and opens a tips window through FollowTipsUtil. On "tips_update"
 * it closes a visible window whose meeting id and key match the update. mReceiver holds that one
 * receiver so unregisterReceiver can detach it.
 */
package com.ss.android.vc.meeting.module.follow.tips

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.entity.VideoChatNoticeUpdate
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.Meeting

object FollowTipInfoMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private var mReceiver: BroadcastReceiver? = null

    fun showTips() {
        // When the ChangeQuickRedirect reports this call as supported, the method returns without
        // running its own body; every method here starts with this check.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 29284).isSupported) {
            return
        }
        // If any step of this chain is null, no window is touched.
        val msgInfo = MeetingManager.getInstance().onthecallMeeting?.videoChat?.msgInfo
        if (msgInfo != null) {
            // Any existing window is dismissed before a new one is created.
            FollowTipsUtil.dismissTipsWindowReplace()
            FollowTipsUtil.createTipsWindow()
        }
    }

    fun shutDownTips() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 29285).isSupported) {
            return
        }
        FollowTipsUtil.shutDownTipsWindow()
        // Marks the current meeting's message as shown, so it is not treated as pending.
        MeetingManager.getInstance().onthecallMeeting?.videoChat?.msgInfo?.isUiShown = true
    }

    fun registerReceiver(meeting: Meeting?) {
        if (PatchProxy.proxy(arrayOf<Any?>(meeting), this, changeQuickRedirect, false, 29286).isSupported) {
            return
        }
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (PatchProxy.proxy(arrayOf<Any>(context, intent), this, changeQuickRedirect, false, 29288).isSupported) {
                    return
                }
                if ("tips_show" == intent.action) {
                    val msgInfo = intent.getSerializableExtra("message") as VcMsgInfo
                    // Skips messages with empty text and messages whose isUiShown flag already
                    // arrived as true.
                    if (TextUtils.isEmpty(msgInfo.message) || msgInfo.isUiShown) {
                        return
                    }
                    // An UPGRADE_JUMP message is shown only when the upgrade dependency exists and
                    // reports a new version; a null dependency makes the comparison fail, so the
                    // tip is dropped.
                    if (msgInfo.msg_i18n_key?.type == VcI18nKeyInfo.Type.UPGRADE_JUMP && VideoChatModuleDependency.getAppUpgradeDependency()?.isHasNewVersion != true) {
                        return
                    }
                    // Flags the old message as shown, then replaces it, because showTips reads the
                    // message from the meeting.
                    meeting?.videoChat?.msgInfo?.isUiShown = true
                    meeting?.videoChat?.msgInfo = msgInfo
                    showTips()
                } else if ("tips_update" == intent.action) {
                    val updateInfo = intent.getSerializableExtra("message") as VideoChatNoticeUpdate
                    if (!TextUtils.isEmpty(updateInfo.meetingId)) {
                        val tipsInfoViews = FollowTipsUtil.mTipsInfoViews
                        // Closes the window only if it is visible and both the meeting id and the
                        // message key match. An update with a different key leaves the window
                        // open.
                        if (tipsInfoViews != null && tipsInfoViews.visibility == View.VISIBLE && updateInfo.meetingId == tipsInfoViews.meetingId && updateInfo.key == tipsInfoViews.messageKey) {
                            shutDownTips()
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("tips_show")
        intentFilter.addAction("tips_update")
        // mReceiver was assigned just above, so the non-null assertion holds here.
        LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).registerReceiver(mReceiver!!, intentFilter)
    }

    fun unregisterReceiver() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 29287).isSupported) {
            return
        }
        // Does nothing if no receiver is registered. Nulling the field makes a repeat call
        // harmless.
        mReceiver?.also { receiver ->
            LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).unregisterReceiver(receiver)
            mReceiver = null
        }
    }
}
