/*
 * Sends the "vc_meeting_client_join" statistics event for a video chat, attaching an environment
 * id when one is given.
 */
package com.ss.android.vc.statistics.event;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingClientJoinEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendCreateJoin(VideoChat mVideoChat, String envId) {
        // Hot-patch hook: a supplied patch replaces this method's body
        if (PatchProxy.proxy(new Object[]{mVideoChat, envId}, null, changeQuickRedirect, true, 32766).isSupported) {
            return;
        }
        // With a null video chat, no event is sent and nothing is reported.
        if (mVideoChat != null){
            try {
                JSONObject params = new JSONObject();
                // A null or empty envId leaves the payload empty, but the event still goes out.
                if (!TextUtils.isEmpty(envId))
                    params.put("env_id", envId);
                StatisticsUtils.sendEvent("vc_meeting_client_join", params, mVideoChat);
            } catch (JSONException e) {
                // If building the JSON fails, the event is dropped and the caller gets no
                // exception.
                e.printStackTrace();
            }
        }
    }
}
