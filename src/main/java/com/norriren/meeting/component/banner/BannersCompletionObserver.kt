/*
 * Ends a merged banner request. On completion it posts the listener callback through
 * ThreadUtils.post. On failure it only logs, so the listener is not called.
 */
package com.norriren.meeting.component.banner

import com.norriren.framework.thread.ThreadUtils
import com.norriren.meeting.component.banner.BannerService.IBannerRequestListener
import com.norriren.meeting.utils.NLog
import io.reactivex.observers.DisposableCompletableObserver

class BannersCompletionObserver(private val listener: IBannerRequestListener) : DisposableCompletableObserver() {

    override fun onComplete() {
        ThreadUtils.post(Runnable { listener.onBannerRequested() })
    }

    override fun onError(e: Throwable) {
        NLog.error(BannerService.TAG, "getBanners failed: " + e.message)
    }
}
