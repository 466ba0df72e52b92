package com.norriren.meeting.integrator.teaagent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.statistics.entity.HitPointEntity;

import org.json.JSONObject;

public class SendEventHandler {
    /**
     * Sends nothing. It calls back at once with an entity that holds the given event and params
     * and is marked NOT_CHANGED. A null callback gets no call.
     */
    public static void sendEvent(@NonNull String event, @Nullable JSONObject params, @NonNull IGetDataCallback<HitPointEntity> callback) {
        if (callback != null) {
            HitPointEntity hitPointEntity = new HitPointEntity();
            hitPointEntity.setEvent(event);
            hitPointEntity.setParams(params);
            hitPointEntity.setStatusCode(HitPointEntity.StatusCode.NOT_CHANGED);
            callback.onSuccess(hitPointEntity);
        }
    }
}
