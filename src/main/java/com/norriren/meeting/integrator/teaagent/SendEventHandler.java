package com.norriren.meeting.integrator.teaagent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.statistics.entity.HitPointEntity;

import org.json.JSONObject;

public class SendEventHandler {
    /**
     * Hands the event to the event log (AppLog), which sends it to its server under the device it
     * registered. It calls back at once with an entity that holds the given event and params and
     * is marked SENT. A null callback gets no call.
     */
    public static void sendEvent(@NonNull String event, @Nullable JSONObject params, @NonNull IGetDataCallback<HitPointEntity> callback) {
        AppLog.onEventV3(event, params);
        if (callback != null) {
            HitPointEntity hitPointEntity = new HitPointEntity();
            hitPointEntity.setEvent(event);
            hitPointEntity.setParams(params);
            hitPointEntity.setStatusCode(HitPointEntity.StatusCode.SENT);
            callback.onSuccess(hitPointEntity);
        }
    }
}
