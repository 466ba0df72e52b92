/*
 * Background task that records a successful push registration for one sender. It stores sender,
 * errcode 0 and token in the shared pending map under the class lock, saves the whole map as a
 * JSON array through PushSetting, and schedules a report 15 seconds later unless one is already
 * queued.
 */
package com.ss.android.newmedia.message;

import android.os.AsyncTask;

import com.bytedance.common.utility.Logger;
import com.ss.android.pushmanager.setting.PushSetting;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onPushRegisterSuccess
 */
public class PushRegisterResultHandler$1 extends AsyncTask {

    int sender;
    String token;
    PushRegisterResultHandler handler;

    @Override public Object doInBackground(Object[] params) {
        try {
            JSONObject json = new JSONObject();
            json.put("sender", sender);
            json.put("errcode", 0);
            json.put("token", token);
            if (Logger.debug()){
                Logger.d("PushRegisterResultHandler", "onPushRegisterSuccess json = " + json);
            }
            final JSONArray results;
            synchronized (PushRegisterResultHandler.class) {
                // The map is keyed by sender, so a newer result for the same sender replaces the
                // older one.
                handler.pendingResults.put(sender, json);
                results = handler.toJsonArray(handler.pendingResults);
            }
            if (results != null) {
                PushSetting.getInstance().setRegisterResults(results.toString());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!handler.handler.hasMessages(0)) {
            handler.handler.sendEmptyMessageDelayed(0, 15 * 1000);
        }
        return null;
    }
}
