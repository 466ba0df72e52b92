/*
 * Sends the connected-call statistic at most once between clears: sendCallSuccess reports only a
 * CALL-type chat whose host is the caller, and clear allows the next report.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.CommonParamUtils;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallSuccessEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true on the first qualifying send, and only clear resets it, so repeat calls send
     * nothing.
     */
    private boolean callSuccess = false;

    public void clear(){
        callSuccess = false;
    }

    public void sendCallSuccess(VideoChat vcObj){
        if (PatchProxy.proxy(new Object[]{vcObj}, this, changeQuickRedirect, false, 32729).isSupported) {
            return;
        }
        if (vcObj == null) {
            return;
        }
        if (vcObj.getType() == VideoChat.Type.CALL && CommonParamUtils.isHostCaller(vcObj) && !callSuccess) {
            try {
                // The flag is set before the payload is built, so a JSONException still counts as
                // the one send until clear.
                callSuccess = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(EventConfig.ParamV3.CALL_JOIN_TYPE, EventConfig.CallJoinType.JOIN_TYPE_BYTERTC);
                StatisticsUtils.sendEvent(EventConfig.VC_CALL_SUCCESS, jsonObject, vcObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
