/*
 * Turns a short, nearly motionless press into a performClick on the view while consuming every
 * touch event. ACTION_DOWN records the time and raw screen position, and ACTION_UP measures the
 * elapsed time and the straight-line distance from them; a click fires only when both are under
 * their limits.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TopBarTouchListener internal constructor() : View.OnTouchListener {
    var beginX = 0f
    var beginY = 0f
    var startClickTime: Long = 0
    /**
     * Milliseconds and pixels; both checks are strict.
     */
    val MAX_CLICK_DURATION = 200
    val MAX_DISTANCE = 10

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val patch = PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 31636)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startClickTime = System.currentTimeMillis()
                beginX = event.rawX
                beginY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val clickDuration = System.currentTimeMillis() - startClickTime
                // Example: down at (100, 100) and up at (106, 108) gives distance 10.0, which is
                // not under 10, so no click follows.
                val distance = Math.sqrt(
                    (
                        (event.rawX - beginX) * (event.rawX - beginX) +
                            (event.rawY - beginY) * (event.rawY - beginY)
                        ).toDouble()
                )
                if (clickDuration < MAX_CLICK_DURATION && distance < MAX_DISTANCE) {
                    v.performClick()
                }
            }
            else -> {
            }
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
