/*
 * Measures what share of a meeting the camera was off and reports that share as a statistic.
 * startMeeting and endMeeting mark the meeting, and each startCameraOff and endCameraOff pair adds
 * one off period to a running total. sendCallCameraOffTime divides the off total by the meeting
 * length, and clear resets all three fields for the next meeting.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraOffTimeEvent {

    private final static String TAG = "CameraOffTimeEvent";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start of the current off period, or 0 when no period is open; an open period is not in the
     * total until endCameraOff runs.
     */
    private long cameraOffStartTime = 0;
    private long cameraOffTotalTime = 0;
    /**
     * Holds the start timestamp after startMeeting and the elapsed milliseconds after endMeeting;
     * 0 means no meeting was started.
     */
    private long meetingTotalTime = 0;

    public void startCameraOff(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32735).isSupported) {
            return;
        }
        cameraOffStartTime = System.currentTimeMillis();
    }

    public void endCameraOff(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32736).isSupported) {
            return;
        }
        // With no open period this does nothing, so a second endCameraOff adds no time.
        if (cameraOffStartTime > 0) {
            cameraOffTotalTime += System.currentTimeMillis() - cameraOffStartTime;
            cameraOffStartTime = 0;
        }
    }

    public void startMeeting(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32737).isSupported) {
            return;
        }
        meetingTotalTime = System.currentTimeMillis();
    }

    public void endMeeting(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32738).isSupported) {
            return;
        }
        if (meetingTotalTime > 0) {
            meetingTotalTime = System.currentTimeMillis() - meetingTotalTime;
        }
    }

    public void clear(){
        cameraOffStartTime = 0;
        cameraOffTotalTime = 0;
        meetingTotalTime = 0;
    }

    public void sendCallCameraOffTime(VideoChat vcObj){
        if (PatchProxy.proxy(new Object[]{vcObj}, this, changeQuickRedirect, false, 32739).isSupported) {
            return;
        }
        // Nothing is sent while the meeting length is 0, which also keeps the division below from
        // dividing by zero.
        if (meetingTotalTime > 0) {
            // For example, 30000 ms off in a 120000 ms meeting gives 0.25; any result above 1 is
            // capped to 1.
            float cameraOffPercent = (float) cameraOffTotalTime / (float) meetingTotalTime;
            cameraOffPercent = cameraOffPercent > 1 ? 1 : cameraOffPercent;
            Logger.i(TAG, "cameraOffTotalTime = " + cameraOffTotalTime + ", meetingTotalTime = " + meetingTotalTime + ", percent = " + cameraOffPercent);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(EventConfig.ParamV3.CALL_CAMERA_OFF_PERCENT, cameraOffPercent);
                jsonObject.put(EventConfig.ParamV3.CALL_JOIN_TYPE, EventConfig.CallJoinType.JOIN_TYPE_BYTERTC);
                StatisticsUtils.sendEvent(EventConfig.VC_CALL_DURATION_CAMERA_OFF, jsonObject, vcObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
