package com.ss.android.vc.entity

/**
 * Equality and hashCode still compare the full meeting list; only toString is shortened.
 */
data class GetHistoryMeetingListResponse(var meetings: List<HistoryMeeting>, var hasMore: Boolean) {

    // Prints only the number of meetings, not the meetings themselves.
    override fun toString(): String {
        return "GetHistoryMeetingListResponse(meetings=" + meetings.size + ", hasMore=" + hasMore + ")"
    }

    companion object
}
