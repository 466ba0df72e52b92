/*
 * Sends two fixed analytics events through Statistics, one for an avatar upload and one for a
 * picture browser view.
 */
package com.ss.lark.android.avatar.statistics

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import kotlin.jvm.JvmStatic

object AvatarHit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun reportUploadAvatar() {
        if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 35100).isSupported) {
            return
        }
        // Any throwable from sending is caught and only its message is logged, so a failed report
        // does not propagate to the caller.
        try {
            Statistics.sendEvent("upload_avatar")
        } catch (throwable: Throwable) {
            Log.e(throwable.message)
        }

    }

    @JvmStatic
    fun reportPicBrowserView() {
        if (PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 35101).isSupported) {
            return
        }
        try {
            // Uses the same guard and catch-all handling as reportUploadAvatar.
            Statistics.sendEvent("picbrowser_view")
        } catch (throwable: Throwable) {
            Log.e(throwable.message)
        }

    }
}
