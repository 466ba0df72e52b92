/*
 * Models a message passed over the JS bridge, made of a handler name, callback id, request data,
 * response id and response data, all as strings. parseList turns a JSON array of such objects into
 * messages, toJson serializes one message back, and wrapResponse packs a success flag with
 * response data into a JSON string.
 */
package com.ss.android.lark.jsbridge;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String callbackId;
    private String data;
    private String handlerName;
    private String responseData;
    private String responseId;

    public String getResponseId() {
        return this.responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return this.responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return this.callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return this.handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public static List<Message> parseList(String json) {
        // When a registered Robust patch supports this call, its result replaces the body below;
        // the same check opens each other proxied method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 13283);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        try {
            // Keys missing from an element become null fields. Any JSONException stops parsing and
            // returns what was collected so far: text that is not an array gives an empty list,
            // and [{"callbackId":"1"}, 5] gives one message.
            JSONArray jSONArray = new JSONArray(json);
            for (int i = 0; i < jSONArray.length(); i++) {
                Message message = new Message();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String dataValue = null;
                message.setHandlerName(jSONObject.has("handlerName") ? jSONObject.getString("handlerName") : null);
                message.setCallbackId(jSONObject.has("callbackId") ? jSONObject.getString("callbackId") : null);
                message.setResponseData(jSONObject.has("responseData") ? jSONObject.getString("responseData") : null);
                message.setResponseId(jSONObject.has("responseId") ? jSONObject.getString("responseId") : null);
                if (jSONObject.has("data")) {
                    dataValue = jSONObject.getString("data");
                }
                message.setData(dataValue);
                arrayList.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public static String wrapResponse(boolean success, String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : 0), data}, null, changeQuickRedirect, true, 13284);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty data is returned as is rather than wrapped; otherwise wrapResponse(false,
        // "x") gives {"success":false,"data":"x"}.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("success", success);
            jSONObject.put("data", data);
            return jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13286);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so null fields are
            // left out of the output rather than written as null.
            jSONObject.put("callbackId", getCallbackId());
            // An empty or null handler name sends the raw data and the name at top level,
            // unchanged.
            if (TextUtils.isEmpty(getHandlerName())) {
                jSONObject.put("data", getData());
                jSONObject.put("handlerName", getHandlerName());
            } else {
                // Named handlers are sent as a "fireEvent" call carrying the name and data
                JSONObject eventJson = new JSONObject();
                // For handler "share" and data "abc" the top-level data becomes the object
                // {"name":"share","data":"abc"}; the data stays a string inside it and is left out
                // when empty.
                eventJson.put("name", getHandlerName());
                if (!TextUtils.isEmpty(getData())) {
                    eventJson.put("data", getData());
                }
                jSONObject.put("data", eventJson);
                jSONObject.put("handlerName", "fireEvent");
            }
            jSONObject.put("responseData", getResponseData());
            jSONObject.put("responseId", getResponseId());
            return jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
