package com.ss.android.vc.entity

/**
 * A pushed change of the upcoming list: events added, events changed (by id) and ids deleted.
 */
data class UpdateUpcomingEvents(
    var addedEvents: List<UpcomingEvent> = emptyList(),
    var updatedEvents: Map<String, UpcomingEvent> = emptyMap(),
    var deleteEventIds: List<String> = emptyList()
) {
    companion object
}
