/*
 * Holds the global config response as a JSONObject. dataToObj parses the raw response text and
 * always returns a model. On invalid JSON, the error is logged and data stays empty.
 */
package com.ss.android.lark.appconfig.globalconfig.net;

import com.ss.android.lark.http.model.BaseResponseModel;
import com.ss.android.lark.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppGlobalResponseModel extends BaseResponseModel {

    private static final String TAG = "AppGlobalResponseModel";

    /**
     * Starts as an empty object, so a failed parse leaves getData returning an empty object rather
     * than null.
     */
    private JSONObject data = new JSONObject();

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public static AppGlobalResponseModel dataToObj(String data) {
        AppGlobalResponseModel result = new AppGlobalResponseModel();
        try {
            result.setData(new JSONObject(data));
        } catch (JSONException e) {
            // After logging, the model is returned with its default empty data.
            Log.e(TAG, "app global message is not JSON :" + data, e);
        }
        return result;
    }
}
