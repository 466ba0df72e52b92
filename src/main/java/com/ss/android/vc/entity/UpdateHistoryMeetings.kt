package com.ss.android.vc.entity

/**
 * A pushed change of the meeting history list: meetings added, updated by id, and ids deleted.
 */
data class UpdateHistoryMeetings(
    var addedMeetings: List<HistoryMeeting>,
    var updatedMeetings: Map<String, HistoryMeeting>,
    var deletedMeetings: List<String>
) {
    companion object
}
