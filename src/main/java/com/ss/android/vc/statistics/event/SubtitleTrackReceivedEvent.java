/*
 * Reports receipt of a subtitle segment, sending its segid as "monitor_vc_client_subtitle_delay"
 * through StatisticsUtils after the Robust patch check.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleTrackReceivedEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 埋点：字幕流接收
     */
    public static void sendSubtitleSettingPageEvent(String segid, VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{segid, videoChat}, null, changeQuickRedirect, true, 32883).isSupported) {
            return;
        }
        // A null VideoChat drops the event silently before any JSON is built.
        if (videoChat == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // segid is the only payload field; the VideoChat goes to sendEvent separately.
            jsonObject.put("segid", segid);

            StatisticsUtils.sendEvent("monitor_vc_client_subtitle_delay", jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
