/*
 * Shared touch listener whose onTouch returns true for any event, so the attached view's own touch
 * handling never runs.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect

object ConsumeTouchListener : View.OnTouchListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
