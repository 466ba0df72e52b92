/*
 * Shared stateless consumer that logs a getCustomSettings failure under BannerService's tag.
 * Because it is attached with doOnError, it does not swallow the error, which still reaches the
 * merged Completable's observer.
 */
package com.norriren.meeting.component.banner

import com.norriren.meeting.utils.NLog
import io.reactivex.functions.Consumer

internal class CustomSettingsErrorConsumer private constructor() : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(e: Throwable) {
        NLog.error(BannerService.TAG, "getCustomSettings failed: " + e.message)
    }

    companion object {
        val instance = CustomSettingsErrorConsumer()
    }
}
