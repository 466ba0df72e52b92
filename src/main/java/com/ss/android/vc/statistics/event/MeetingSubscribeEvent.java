/*
 * Tallies the outcome status of subscribe callbacks in static counters and reports them as one
 * subscribe_callback action under vc_monitor_sdk. start() zeroes the counters and count() adds one
 * per callback. uploadAndClear() sends the five totals with the given VideoChat and then zeroes
 * them, so each report covers the calls since the last start or upload. The counters are static,
 * so every caller shares them.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会开回调订阅情况
 */
public class MeetingSubscribeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MeetingSubscribeEvent";

    /**
     * Totals by status code: 0 success, 1 not in room, 2 stream not found, 3 auto mode, 4 signal,
     * each reported under the matching extend_value key.
     */
    private static int successCount = 0;
    private static int notInRoomCount = 0;
    private static int streamNotFoundCount = 0;
    private static int autoModeCount = 0;
    private static int signalCount = 0;

    public static void start() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32837).isSupported) {
            return;
        }
        clear();
    }

    public static void count(int status) {
        if (PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, 32838).isSupported) {
            return;
        }
        Logger.d(TAG, "[count] status = " + status);
        // Codes outside 0 to 4 are only logged. Example: count(0), count(0), count(4), count(9)
        // gives success 2 and signal 1, and the 9 changes nothing.
        switch (status) {
            case 0:
                successCount++;
                break;
            case 1:
                notInRoomCount++;
                break;
            case 2:
                streamNotFoundCount++;
                break;
            case 3:
                autoModeCount++;
                break;
            case 4:
                signalCount++;
                break;
            default:
                break;
        }
    }

    public static void clear() {
        successCount = 0;
        notInRoomCount = 0;
        streamNotFoundCount = 0;
        autoModeCount = 0;
        signalCount = 0;
    }

    public static void uploadAndClear(VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{videoChat}, null, changeQuickRedirect, true, 32839).isSupported) {
            return;
        }
        // When every counter is zero nothing is sent, so repeated uploads without new counts
        // produce no empty events.
        if (successCount == 0
                && notInRoomCount == 0
                && streamNotFoundCount == 0
                && autoModeCount == 0
                && signalCount == 0)  {
            return;
        }
        try {
            Logger.d(TAG, "[uploadAndClear]");
            JSONObject extendValue = new JSONObject();
            extendValue.put("success", successCount);
            extendValue.put("not_in_room", notInRoomCount);
            extendValue.put("stream_not_found", streamNotFoundCount);
            extendValue.put("auto_mode", autoModeCount);
            extendValue.put("signal", signalCount);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("extend_value", extendValue);
            jsonObject.put("action_name", "subscribe_callback");
            StatisticsUtils.sendEvent("vc_monitor_sdk", jsonObject, videoChat);
            // Clearing after the send starts a fresh window for the next upload.
            clear();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
