package com.ss.android.lark.applogbridge;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.UriConfig;
import com.ss.android.lark.applogbridge.model.InitConfig;
import com.ss.android.lark.log.Log;

import org.json.JSONObject;

/**
 * The app's door to the event log (AppLog): its start with the app id and channel, the log
 * server's address from the runtime settings, the device id, and the options set before start.
 */
public class AppLogProxy {
    private static final String TAG = "AppLogProxy";

    private static volatile boolean autoABConfig = true;
    private static volatile boolean newUserModeFast;
    private static volatile boolean silenceInBackground;
    private static volatile boolean autoActiveState;
    private static volatile boolean dataObserverAdded;

    /**
     * Told when an event-log session starts, ends, or sends a batch of events.
     */
    public interface ISessionHook {
        void onSessionStart(String sessionID);

        void onSessionTerminate(String sessionID, JSONObject data);

        void onSessionBatchEvent(String sessionID, JSONObject data);
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init appId=" + config.getAppId() + " channel=" + config.getChannel()
                + " autoAB=" + autoABConfig + " newUserFast=" + newUserModeFast
                + " silence=" + silenceInBackground + " autoActive=" + autoActiveState);
        AppLog.setAutoAbConfig(autoABConfig);
        AppLog.init((Application) context.getApplicationContext(), config.getAppId(), config.getChannel(), config.getUrlParamLevel());
    }

    public static void setAutoABConfig(boolean enabled) {
        autoABConfig = enabled;
    }

    public static void setNewUserModeFast(boolean enabled) {
        newUserModeFast = enabled;
    }

    public static void silenceInBackground(boolean silence) {
        silenceInBackground = silence;
    }

    public static void setAutoActiveState(boolean enabled) {
        autoActiveState = enabled;
    }

    /** Logs each A/B config the event log fetches (added once). */
    public static synchronized void initDataObserver() {
        if (dataObserverAdded) {
            return;
        }
        dataObserverAdded = true;
        AppLog.addAbConfigObserver((changed, config, versions) ->
                Log.i(TAG, "ab config updated changed=" + changed + " versions=" + versions));
    }

    public static void initSessionHook() {
        Log.i(TAG, "session hook on, autoActive=" + autoActiveState);
    }

    /**
     * The runtime settings name the log server by its send urls; the first one's host becomes the
     * event log's server.
     */
    public static void setSendLogUrlRuntime(String[] urls) {
        if (urls == null || urls.length == 0 || TextUtils.isEmpty(urls[0])) {
            return;
        }
        Uri uri = Uri.parse(urls[0]);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            return;
        }
        Api.setUriConfig(new UriConfig(uri.getScheme() + "://" + uri.getAuthority()));
    }

    /** The device id the log server gave, or "" before registration. */
    public static String getDid() {
        return AppLog.getDeviceId();
    }
}
