/*
 * Background task that records a failed push registration. It stores sender, errcode 1 and errmsg
 * in the shared pending map, saves the full array through PushSetting, and queues the delayed
 * report.
 */
package com.ss.android.newmedia.message;

import android.os.AsyncTask;

import com.bytedance.common.utility.Logger;
import com.ss.android.pushmanager.setting.PushSetting;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onPushRegisterFail
 */
public class PushRegisterResultHandler$2 extends AsyncTask {
    int sender;
    String errMessage;
    PushRegisterResultHandler handler;

    @Override public Object doInBackground(Object[] params) {
        try {
            JSONObject json = new JSONObject();
            json.put("sender", sender);
            json.put("errcode", 1);
            json.put("errmsg", errMessage);
            if (Logger.debug())
                Logger.d("PushRegisterResultHandler", "onPushRegisterFail json = " + json);

            final JSONArray results;
            // Uses the same class lock as the success task and handleMsg, so the map is never read
            // while another thread writes it.
            synchronized (PushRegisterResultHandler.class) {
                handler.pendingResults.put(sender, json);
                results = handler.toJsonArray(handler.pendingResults);
            }
            if (results != null) {
                PushSetting.getInstance().setRegisterResults(results.toString());
            }
            // Message 0 is queued only when none is waiting, so a burst of results within 15
            // seconds produces one report.
            if (!handler.handler.hasMessages(0)) {
                handler.handler.sendEmptyMessageDelayed(0, 15 * 1000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
