/*
 * Holds two mutable flags for a live-stream vote; both start false.
 */
package com.ss.android.vc.meeting.module.livestream

class VoteFlags {

    var voteEndToastShown = false //完成投票后弹出Toast
    var participantVoted = false //参会者是否已投票

}
