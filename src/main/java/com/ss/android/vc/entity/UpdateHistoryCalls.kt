package com.ss.android.vc.entity

/**
 * A pushed change of the call history with one user: calls added, and calls updated by id.
 */
data class UpdateHistoryCalls(
    var addedCalls: List<VCMeetingAbbrInfo>,
    var updatedCalls: Map<String, VCMeetingAbbrInfo>
) {
    companion object
}
