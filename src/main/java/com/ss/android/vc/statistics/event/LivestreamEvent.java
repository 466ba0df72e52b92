/*
 * Sends livestream analytics. sendStartLiveFail builds a NeoHitPointEvent with the action
 * "push_livestreaming_fail" and the given reason, then sends it asynchronously under
 * VC_MEETING_PAGE_ONTHECALL. sendMeetingEvent puts together a JSON payload from an action name, an
 * optional source and optional extra parameters, then hands it to StatisticsUtils.sendEvent.
 */
package com.ss.android.vc.statistics.event;

import android.text.TextUtils;

import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LivestreamEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendStartLiveFail(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, null, changeQuickRedirect, true, 32749).isSupported) {
            return;
        }
        NeoHitPointEvent.create()
                .setActionName("push_livestreaming_fail")
                .put("fail_reason", reason)
                .sendAsync(EventKey.VC_MEETING_PAGE_ONTHECALL);
    }


    public static void sendLiveStartConfirmEvent(boolean confirm, VideoChat videoChat) {
    }

    public static void sendLiveStopConfirmEvent(boolean stop, VideoChat videoChat) {
    }

    public static void sendLiveParticipantRequestConfirmEvent(boolean confirm, VideoChat videoChat) {
    }

    public static void sendLiveHostVoteConfirmEvent(boolean confirm, VideoChat videoChat) {
    }

    private static void sendMeetingEvent(String eventKey, String actionName, String fromSource, JSONObject extendParams,
                                         VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{eventKey, actionName, fromSource, extendParams, videoChat}, null, changeQuickRedirect, true, 32750).isSupported) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", actionName);
            // TextUtils.isEmpty is true for both null and "", so a blank source leaves out the
            // from_source key instead of sending an empty value.
            if (!TextUtils.isEmpty(fromSource)) {
                jsonObject.put("from_source", fromSource);
            }
            // The extra parameters are nested as a single object under extend_value rather than
            // merged into the top level, and a null leaves the key out.
            if (extendParams != null) {
                jsonObject.put("extend_value", extendParams);
            }
            StatisticsUtils.sendEvent(eventKey, jsonObject, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
