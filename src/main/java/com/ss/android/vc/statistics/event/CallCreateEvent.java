/*
 * Reports client-side call creation for a non-null VideoChat, with an optional environment id.
 */
package com.ss.android.vc.statistics.event;

import android.text.TextUtils;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallCreateEvent {

    /**
     * 上报客户端创建通话的埋点，envId不为空时一并上报
     */
    public static void sendCallCreate(VideoChat videoChat, String envId) {
        // A null VideoChat sends no event at all.
        if (videoChat != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Null and empty envId are both skipped, so env_id is never sent blank.
                if (!TextUtils.isEmpty(envId)) {
                    jsonObject.put("env_id", envId);
                }
                StatisticsUtils.sendEvent("vc_call_client_create", jsonObject, videoChat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
