/*
 * On begin-render, logs an error-level message and then runs the optional doneTask on the main
 * thread; end-render and frame-size callbacks do nothing.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.os.Handler
import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.irtc.IRtcEglRenderListener

class RemoteSurfaceRenderListener(private val doneTask: Runnable?) : IRtcEglRenderListener {
    override fun onBeginRender() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31661).isSupported) {
            return
        }
        // Logged at error level under the InVideoChatFragment tag each time this callback passes
        // the PatchProxy check.
        Logger.e("InVideoChatFragment", "resetRemoteSurfaceView onBeginRender")
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31662).isSupported) {
                    return
                }
                // A null doneTask leaves the posted task with nothing to do.
                doneTask?.run()
            }

            var changeQuickRedirect: ChangeQuickRedirect? = null

        })
    }

    override fun onEndRender() {
    }

    override fun onVideoFrameSizeChanged() {}
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
