/*
 * A FrameLayout that wraps a status view built on itself and consumes every touch. The status view
 * is created once during construction, and showLoading and hideLoading forward to it, doing
 * nothing if it is null. Each method first consults PatchProxy through the companion's shared
 * redirect.
 */
package com.norriren.meeting.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bytedance.ee.android.larkui.loading.LKUIStatus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var statusView: LKUIStatus? = null

    init {
        initStatusView()
    }

    fun initStatusView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8589).isSupported) {
            return
        }
        statusView = LKUIStatus.Builder(this)
                .build()
    }

    fun showLoading() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8590).isSupported) {
            return
        }
        statusView?.refresh()
    }

    fun hideLoading() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8591).isSupported) {
            return
        }
        statusView?.hide()
    }

    /**
     * Returning true without calling super marks every touch as consumed, so no child receives it
     * and views beneath this one get no taps while it is on top.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 8592)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // intercept touch event
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
