/*
 * Forwards the renderer's begin-render callback to the main thread and runs the optional doneTask
 * there, once for each begin-render call; end-render and frame-size callbacks do nothing.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.os.Handler
import android.os.Looper
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.irtc.IRtcEglRenderListener

class LocalSurfaceRenderListenerNested(private val fragment: InVideoChatFragment, private val isBigView: Boolean, private val localSurfaceView: View, private val doneTask: Runnable?) : IRtcEglRenderListener {

    override fun onBeginRender() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31659).isSupported) {
            return
        }
        // The task is queued, so doneTask runs only after onBeginRender has returned.
        Handler(Looper.getMainLooper())
                .post(object : Runnable {
                    override fun run() {
                        // The check uses the anonymous Runnable's own changeQuickRedirect field,
                        // not the companion's.
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31660).isSupported) {
                            return
                        }
                        // With a null doneTask the posted task finishes without effect.
                        doneTask?.run()
                    }

                    var changeQuickRedirect: ChangeQuickRedirect? = null

                })
    }

    override fun onEndRender() {
    }

    override fun onVideoFrameSizeChanged() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
