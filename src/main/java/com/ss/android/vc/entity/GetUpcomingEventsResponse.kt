package com.ss.android.vc.entity

/**
 * The custom toString shortens logging only; equals still walks every event.
 */
data class GetUpcomingEventsResponse(var events: List<UpcomingEvent>, var hasMore: Boolean) {

    // Prints only the number of events, not the events themselves.
    override fun toString(): String {
        return "GetUpcomingEventsResponse(events=" + events.size + ", hasMore=" + hasMore + ")"
    }

    companion object
}
