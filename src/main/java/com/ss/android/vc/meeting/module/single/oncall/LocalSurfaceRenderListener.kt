/*
 * Receives render callbacks for the local video surface. On begin-render, it posts a
 * LocalSurfaceBeginTask built from this listener to the main thread. End-render and frame-size
 * changes are ignored.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.os.Handler
import android.os.Looper
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.irtc.IRtcEglRenderListener

class LocalSurfaceRenderListener(internal val fragment: InVideoChatFragment, internal val isBigView: Boolean, internal val localSurfaceView: View, internal val doneTask: Runnable?) : IRtcEglRenderListener {

    override fun onBeginRender() {
        // A supported PatchProxy result makes the method return without posting anything.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31657).isSupported) {
            return
        }

        // Posting to the main looper runs the task on the UI thread, whichever thread delivers the
        // callback.
        Handler(Looper.getMainLooper())
                .post(LocalSurfaceBeginTask(this))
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
