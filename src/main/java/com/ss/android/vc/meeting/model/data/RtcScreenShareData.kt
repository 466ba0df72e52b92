/*
 * Pairs a nullable device id with the View that shows its screen share.
 */
package com.ss.android.vc.meeting.model.data

import android.view.View

/**
 * @Description 屏幕共享的view
 */
class RtcScreenShareData(deviceId: String?, view: View?) {
    var deviceId: String? = deviceId
    var view: View? = view
}
