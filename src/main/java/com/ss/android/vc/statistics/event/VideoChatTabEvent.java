/*
 * Reports a tab-click analytics event: builds a JSON body with a fixed action name, merges caller
 * parameters into it through CommonParamUtils, and sends it as "vc_lark_tab" through
 * VideoChatStatistics.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatTabEvent {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void larkTabClick() {
        // Returns early when a Robust patch installed on changeQuickRedirect handles this call.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32889).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", "bottom");
            VideoChatStatistics.sendEvent("vc_lark_tab", CommonParamUtils.getCallerParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
