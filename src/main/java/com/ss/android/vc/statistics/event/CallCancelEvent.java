/*
 * Reports a call cancellation, tagging voice-only calls, and picks the sending path by whether the
 * call already has an id.
 */
package com.ss.android.vc.statistics.event;

import android.text.TextUtils;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONObject;

public class CallCancelEvent {

    /**
     * 发送取消时的埋点
     */
    public static void sendCallCancel(VideoChat videoChat) {
        // A null VideoChat is treated as a video call, so only_voice is left out.
        boolean isVoiceCall = false;
        if (videoChat != null) {
            isVoiceCall = videoChat.isVoiceCall();
        }
        JSONObject jsonObject = new JSONObject();
        if (isVoiceCall) {
            try {
                jsonObject.put("only_voice", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without a call id there is no call to attach the event to, so caller parameters are
        // added to the JSON instead.
        if (videoChat == null || TextUtils.isEmpty(videoChat.getId())) {
            //没有通话id时补充主叫参数后上报
            VideoChatStatistics.sendEvent("vc_call_cancel",
                    CommonParamUtils.getCallerParams(jsonObject));
        } else {
            StatisticsUtils.sendEvent("vc_call_cancel", jsonObject, videoChat);
        }
    }
}
