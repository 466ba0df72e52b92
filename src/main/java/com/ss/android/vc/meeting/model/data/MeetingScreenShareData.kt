/*
 * Holds a nullable device id and a required user id for one in-meeting share stream.
 */
package com.ss.android.vc.meeting.model.data

/**
 * @Description VC内部流辅流
 */
class MeetingScreenShareData(deviceId: String?, uid: String) {

    var deviceId: String? = deviceId
    var uid: String = uid
        set(value) {
            field = value
        }

}
