package com.ss.android.vc.meeting.model.data

/**
 * One state-machine transition of a meeting: the state it left, the state it entered and the event
 * that moved it (states 1 init, 2 calling, 3 ringing, 4 on the call, 5 idle).
 */
data class SmStateTransformData(val lastSmState: Int, val currentSmState: Int, val event: Int)
