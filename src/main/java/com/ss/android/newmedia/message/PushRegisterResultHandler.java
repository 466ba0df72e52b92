/*
 * Collects the latest push registration result for each sender and reports them to the server. The
 * registration tasks put results into pendingResults and post message 0 with a 15 second delay.
 * handleMsg copies the map into a JSON array and posts it from a background task. A reply whose
 * reason is success stores the sent array in lastResult, and a later message 1 with the same
 * content is then skipped.
 */
package com.ss.android.newmedia.message;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.AsyncTaskUtils;
import com.ss.android.message.util.ToolUtils;
import com.ss.android.pushmanager.MessageConstants;
import com.ss.android.pushmanager.app.MessageData;
import com.ss.android.pushmanager.setting.PushSetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushRegisterResultHandler implements WeakHandler.IHandler {

    // 信息注册结果待发送到服务端的列表
    Map<Integer, JSONObject> pendingResults = new LinkedHashMap<Integer, JSONObject>();

    /**
     * Bound to the main looper, so handleMsg runs on the UI thread.
     */
    WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Array text of the last report the server accepted; used only to skip a duplicate message 1.
     */
    private String lastResult;

    private static final PushRegisterResultHandler INSTANCE = new PushRegisterResultHandler();

    private PushRegisterResultHandler() {
    }

    public static PushRegisterResultHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns an array: empty for a null or empty map, otherwise the map's values in
     * iteration order.
     */
    final JSONArray toJsonArray(final Map<Integer, JSONObject> pendingResults){
        JSONArray jsonArray = new JSONArray();
        if (pendingResults == null || pendingResults.isEmpty()) {
            return jsonArray;
        }

        try {
            for (Map.Entry<Integer, JSONObject> entry : pendingResults.entrySet()) {
                jsonArray.put(entry.getValue());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null)
            return;

        // Message 0, the delayed timeout, falls through into message 1 and differs only in
        // skipping the duplicate check.
        switch (msg.what) {
            case 0:
                // 发送超时
            case 1:
                // 尝试发送
                if (!(PushSetting.getInstance().isPushEnabled() && PushSetting.getInstance().isRegisterResultReportEnabled())) {
                    return;
                }

                final JSONArray senders;
                synchronized (PushRegisterResultHandler.class) {
                    senders = toJsonArray(pendingResults);
                }

                if (senders == null)
                    return;

                // Two senders already accepted by the server and a message 1 carrying the same two
                // entries return here, while a message 0 with them still sends.
                if (msg.what == 1 && lastResult != null
                        && lastResult.equals(senders.toString())) {
                    return;
                }
                // Drops any queued timeout, since this send covers it.
                handler.removeMessages(0);
                AsyncTaskUtils.executeAsyncTask(new AsyncTask() {

                    @Override
                    public Object doInBackground(Object[] params) {
                        if (senders == null)
                            return null;
                        try {
                            if (Logger.debug()) {
                                Logger.d("PushRegisterResultHandl",
                                        "doInBackground: 发送注册结果 senders = " + senders);
                            }

                            // The body is one form field, register_data, holding did, senders and
                            // the push_sdk array parsed from PushSetting; common params go on the
                            // URL.
                            JSONObject registerData = new JSONObject();
                            registerData.put("did", PushSetting.getInstance().getDeviceId());
                            registerData.put("senders", senders);
                            registerData.put("push_sdk", new JSONArray(PushSetting.getInstance().getPushSdkJson()));

                            Map<String, String> commonParamsMap = MessageData.getInstance().getCommonParams();
                            String url = ToolUtils.addUrlParams(MessageConstants.getRegisterResultUrl(), commonParamsMap);

                            final List<Pair<String, String>> params2 = new ArrayList<Pair<String, String>>();
                            params2.add(new Pair<String, String>("register_data", registerData.toString()));
                            String response = NetworkClient.getDefault().post(url, params2);

                            if (Logger.debug())
                                Logger.d("PushRegisterResultHandl",
                                        "doInBackground: response = " + response);

                            boolean result = false;
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    // Only a JSON reply whose reason is exactly success counts.
                                    // Anything else, including unparseable text, leaves lastResult
                                    // unchanged, so a later message 1 with this array is not
                                    // skipped.
                                    String success = new JSONObject(response).getString("reason");
                                    if ("success".equals(success)) {
                                        lastResult = senders.toString();
                                        result = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (Logger.debug())
                                Logger.d("PushRegisterResultHandler", "postPushRegisterResult send result = "
                                        + result);

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                });
                break;
        }
    }
}
