package com.ss.android.vc.entity

/**
 * A pushed change of the upcoming list; the receivers reload the list when it arrives.
 */
data class UpdateUpcomingEvents(
    var events: List<UpcomingEvent>
) {
    companion object
}
