/*
 * Holds one upcoming entry: an id, a required event summary and an optional meeting summary.
 */
package com.ss.android.vc.entity

data class UpcomingEvent(
    var id: String,
    var eventInfo: VCEventAbbrInfo,
    var vcInfo: VCMeetingAbbrInfo?) {
    companion object
}
