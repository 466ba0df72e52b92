/*
 * Runnable that invokes the doneTask held by the ResetLocalSurfaceViewState it was built with,
 * reading that task when run rather than at construction.
 */
package com.ss.android.vc.meeting.module.single.oncall

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetLocalSurfaceViewDoneRunnable internal constructor(private val outer: ResetLocalSurfaceViewState) :
    Runnable {
    override fun run() {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31658)
        if (patch.isSupported) {
        } else {
            val renderTaskReference = outer.doneTask
            // A null doneTask makes the run a no-op.
            if (renderTaskReference != null) {
                renderTaskReference.run()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
