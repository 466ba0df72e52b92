/*
 * Measures connection setup time for a call and reports it at most once per timing run. A caller
 * starts the clock with setConnectStartTime, calls sendConnectTime one or more times, and calls
 * clear before timing again. The instance fields hold that shared state.
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.util.ApkUtil;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

//用于上报建联耗时，每次计时只上报一次
public class ByteConnectTimeEvent {
    private long connectStartTime = 0;
    private boolean connectTimeSent = false;

    public void setConnectStartTime() {
        connectStartTime = System.currentTimeMillis();
    }

    /**
     * Both fields must be reset, since restarting the clock alone leaves connectTimeSent true and
     * blocks the next report.
     */
    public void clear() {
        connectStartTime = 0;
        connectTimeSent = false;
    }

    public void sendConnectTime(VideoChat videoChat) {
        // A zero start time means setConnectStartTime was never called or clear ran since, so
        // nothing is reported.
        if (connectStartTime <= 0) { //尚未开始计时
            return;
        }

        if (connectTimeSent) {
            return;
        }

        try {
            // The flag is set before the JSON is built, so a JSONException still counts as sent
            // and no retry happens.
            connectTimeSent = true;
            // For example, a start at 1000 ms and a call at 3500 ms gives 2500.
            long byteConnectTime = System.currentTimeMillis() - connectStartTime;
            JSONObject params = new JSONObject();
            params.put("byte_connect_time", byteConnectTime);
            String version = ApkUtil.getVersionName(VcContextDeps.getAppContext());
            params.put("version", version);
            StatisticsUtils.sendEvent("vc_call_byte_connect_time", params, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
