/*
 * Holds one history entry: an id, a VCHistoryType, and optional event and meeting summaries.
 */
package com.ss.android.vc.entity

data class HistoryMeeting(
    var id: String,
    var historyType: VCHistoryType,
    var eventInfo: VCEventAbbrInfo?,
    var vcInfo: VCMeetingAbbrInfo?
) {
    companion object
}
