package com.ss.android.vc.entity

/**
 * One participant of a history call: the status the call ended in and who it was.
 */
data class VCParticipantAbbrInfo(
    var status: Status?,
    var user: ByteviewUser?
) {
    companion object
}
