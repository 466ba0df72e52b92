package com.ss.android.vc.meeting.module.single.oncall

import com.ss.android.vc.irtc.utils.VideoRenderViewUtils

/**
 * The main-thread work of the local surface's first frame: the surface leaves the media overlay
 * layer and the waiting task runs.
 */
class LocalSurfaceBeginTask internal constructor(private val outer: LocalSurfaceRenderListener) : Runnable {
    override fun run() {
        VideoRenderViewUtils.setZOrderMediaOverlay(outer.localSurfaceView, false)
        outer.doneTask?.run()
    }
}
