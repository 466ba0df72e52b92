/*
 * Reports whether the user agreed to the user protocol, sending "vc_user_protocol" through
 * Statistics.sendEvent with no VideoChat attached.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点：用户协议
 */
public class PrivatePolicyEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 埋点：用户同意或不同意用户协议
     */
    public static void sendPrivatePolicyEvent(boolean isAgree) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAgree ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32872).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // True maps to action_name "agree" and false to "disagree"; no other fields are sent.
            if (isAgree) {
                jsonObject.put("action_name", "agree");
            } else {
                jsonObject.put("action_name", "disagree");
            }
            Statistics.sendEvent("vc_user_protocol", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
