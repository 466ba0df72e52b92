package com.ss.android.lark.widget.photo_picker.gallery.online.statistic

import com.ss.android.lark.widget.photo_picker.PhotoPickerModuleDependency
import org.json.JSONObject

/**
 * Desc 视频播放打点: the statistics events of the online video page, sent through the host.
 */
class VideoHitPoint {
    companion object {
        const val EVENT_VIDEO_PLAY = "video_play"

        /** A video of the message started playing. */
        fun sendVideoPlay(messageId: String?) {
            val params = JSONObject()
            params.put("message_id", messageId ?: "")
            PhotoPickerModuleDependency.getDependency().sendEventWithParams(EVENT_VIDEO_PLAY, params)
        }
    }
}
