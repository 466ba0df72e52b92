/*
 * Shared click listener that shows the in-meeting toast View_G_OtherUserUnsupported on each click,
 * unless the patch hook reports support, in which case the click does nothing.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.R
import com.ss.android.vc.common.utils.VCToastUtils

object OtherUserUnsupportedListener : View.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View?) {
        val patch = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 31619)
        if (patch.isSupported) {
        } else {
            VCToastUtils.showInMeetingToast(R.string.View_G_OtherUserUnsupported)
        }
    }
}
