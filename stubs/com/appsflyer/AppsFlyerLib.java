// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk, not served here):
// only the members the app calls. No attribution server is reached; each tracked event is
// written to the log on this device.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", "event " + eventName + " " + eventValues);
    }
}
