/*
 * Shared stateless consumer that logs a getBanners failure under BannerService's tag. It is used
 * with doOnError, so the error still flows on to the downstream observer.
 */
package com.norriren.meeting.component.banner

import com.norriren.meeting.utils.NLog
import io.reactivex.functions.Consumer

internal class BannersErrorConsumer private constructor() : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(e: Throwable) {
        NLog.error(BannerService.TAG, "getBanners failed: " + e.message)
    }

    companion object {
        val instance = BannersErrorConsumer()
    }
}
