/*
 * Reacts to two render callbacks by posting work to the main thread: begin-render runs the
 * optional doneTask, and end-render clears the background of the fragment's smallContainer layout.
 * Each callback and each posted Runnable has its own PatchProxy check, so either step can be
 * skipped on its own. Frame-size changes are ignored.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.R
import com.ss.android.vc.irtc.IRtcEglRenderListener

class RemoteSurfaceRenderWithSmallListener(private val fragment: InVideoChatFragment, private val doneTask: Runnable?) : IRtcEglRenderListener {
    override fun onBeginRender() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31663).isSupported) {
            return
        }
        // Queued on the main looper, so doneTask runs on the UI thread after this callback
        // returns.
        Handler(Looper.getMainLooper())
                .post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31665).isSupported) {
                            return
                        }
                        doneTask?.run()
                    }

                    var changeQuickRedirect: ChangeQuickRedirect? = null

                })
    }

    override fun onEndRender() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31664).isSupported) {
            return
        }
        // The view lookup is deferred to the main thread because Android views are meant to be
        // touched only on the UI thread.
        Handler(Looper.getMainLooper())
                .post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31666).isSupported) {
                            return
                        }
                        // Nothing is cleared if the fragment's view is gone
                        // by the time this posted task runs.
                        val smallLeftLayout = fragment.view?.findViewById<FrameLayout>(R.id.smallContainer) ?: return
                        // Passing null removes whatever background the layout had.
                        smallLeftLayout.setBackgroundDrawable(null)
                    }

                    var changeQuickRedirect: ChangeQuickRedirect? = null

                })
    }

    override fun onVideoFrameSizeChanged() {
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
