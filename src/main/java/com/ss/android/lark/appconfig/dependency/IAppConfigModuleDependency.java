package com.ss.android.lark.appconfig.dependency;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appconfig.userconfig.IAccountChangeListener;
import com.ss.android.lark.http.model.http.HttpHeaders;

import org.json.JSONObject;

/**
 * What the config module needs from the app.
 */
public interface IAppConfigModuleDependency {
    String getEnvName();

    String getUserId();

    void getDeviceId(IGetDataCallback<String> callback);

    boolean isEnabled();

    Context getContext();

    void registerAccountChangeListener(IAccountChangeListener listener);

    void unregisterAccountChangeListener(IAccountChangeListener listener);

    /** Adds the app's common headers (the device id only when needDId) and returns the headers. */
    HttpHeaders appendHeaders(HttpHeaders headers, boolean needDId);

    void resetHostEnv();

    void uploadLog(String tag, String message);

    boolean isFeatureEnabled(String key);

    void setSendLogUrls(String[] urlArray);

    void sendEvent(String event, JSONObject param);
}
