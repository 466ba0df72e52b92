/*
 * Reports a single "join" action under the VC_MONITOR_SDK key by building a JSON payload and
 * passing it, together with the VideoChat, to StatisticsUtils.sendEvent.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRoomEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendJoinRoom(VideoChat videoChat) {
        // When a Robust patch is installed for this method, the patch handles the call and no
        // event is sent from here.
        if (PatchProxy.proxy(new Object[]{videoChat}, null, changeQuickRedirect, true, 32744).isSupported) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", "join");
            StatisticsUtils.sendEvent(EventKey.VC_MONITOR_SDK, jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
