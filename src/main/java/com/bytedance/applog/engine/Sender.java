/*
 * Posts every queued event in one batch under the registered device's header. Once the server
 * answers success, exactly that batch is dropped from the queue. Until the device is registered
 * and its header is loaded, each run ends with false and the events wait.
 */
package com.bytedance.applog.engine;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.manager.DeviceManager;
import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.ApiParamsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends the events the app logged, in one batch under the registered device's header; events wait
 * until the log server has registered the device, and a batch the server did not take is sent again.
 */
public class Sender extends BaseWorker {
    static final long[] SEND_RETRY_INTERVALS = {10000, 30000, 60000};

    private final DeviceManager deviceManager;

    Sender(Context context, DeviceManager deviceManager) {
        super(context);
        this.deviceManager = deviceManager;
    }

    @Override
    String getTag() {
        return "s";
    }

    @Override
    long getNextRunTime() {
        // 0 while any event is queued, Long.MAX_VALUE when the queue is empty.
        return Engine.pendingEvents().isEmpty() ? Long.MAX_VALUE : 0;
    }

    @Override
    long[] getRetryIntervals() {
        return SEND_RETRY_INTERVALS;
    }

    @Override
    boolean requiresNetwork() {
        return true;
    }

    @Override
    boolean doWork() throws JSONException {
        JSONObject header = deviceManager.getHeader();
        // Both checks are needed: the id can be kept in the preferences before load() has built a
        // header.
        if (deviceManager.getRegisterStatus() == 0 || header == null) {
            return false;
        }
        // A copy of the queue, so events logged while the post is under way are not in it and stay
        // queued.
        List<JSONObject> batch = Engine.pendingEvents();
        JSONArray events = new JSONArray();
        for (JSONObject event : batch) {
            events.put(event);
        }
        JSONObject body = new JSONObject();
        body.put("magic_tag", "ss_app_log");
        body.put("header", header);
        body.put("event_v3", events);
        body.put("_gen_time", System.currentTimeMillis());
        // Unlike registration, this url also carries device_id and install_id.
        boolean sent = Api.sendLog(ApiParamsUtil.appendCommonParams(context, header,
                Api.getUriConfig().getSendLogUri(), true, AppLog.getUrlParamLevel()), body);
        if (sent) {
            // Removes only this batch's objects; on failure they all stay queued for a later run.
            Engine.removeEvents(batch);
        }
        return sent;
    }
}
