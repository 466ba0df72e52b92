package com.ss.android.vc.entity

/**
 * Short form of a meeting or call as the tab lists show it; hostUser, followStatus and the
 * participant list may be empty.
 */
data class VCMeetingAbbrInfo(
    var meetingId: String,
    var topic: String?,
    var startTime: Long,
    var endTime: Long,
    var hostUser: ByteviewUser?,
    var meetingSource: VideoChat.MeetingSource?,
    var vcType: VideoChat.Type?,
    var meetingStatus: MeetingStatus?,
    var groupId: String?,
    var participants: List<VCParticipantAbbrInfo>?,
    var userAction: UserAction?,
    var followStatus: FollowStatus?,
    var isNeedRefresh: Boolean,
    var meetNumber: String?,
    var sortTime: Long
) {
    companion object
}
