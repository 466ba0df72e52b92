/*
 * Sends log lines and monitor events to an ILogCallback set through setLogger, or to
 * android.util.Log when none is set. Every message goes out under the fixed tag "RtcSdkWrapper",
 * with the caller's tag moved into the text in brackets.
 */
package com.ss.android.vc.irtc;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志封装, 包含java和android层
 */
public class Logger {
    /**
     * Shared by all static methods; setting it back to null returns output to android.util.Log.
     */
    private static ILogCallback mCallback;

    public static void setLogger(ILogCallback callback) {
        mCallback = callback;
    }


    /**
     * Example: i("Cam", "open") emits "[Cam] open" under tag RtcSdkWrapper.
     */
    public static void i(String tag, String format) {
        if (mCallback != null) {
            mCallback.logI("RtcSdkWrapper", "[" + tag + "] " + format);
        } else {
            Log.i("RtcSdkWrapper", "[" + tag + "] " + format);
        }
    }

    public static void d(String tag, String format) {
        if (mCallback != null) {
            mCallback.logD("RtcSdkWrapper", "[" + tag + "] " + format);
        } else {
            Log.d("RtcSdkWrapper", "[" + tag + "] " + format);
        }
    }

    public static void e(String tag, String format) {
        if (mCallback != null) {
            mCallback.logE("RtcSdkWrapper", "[" + tag + "] " + format);
        } else {
            Log.e("RtcSdkWrapper", "[" + tag + "] " + format);
        }
    }

    /**
     * Sends {"TAG": eventName, "data": format} as a JSONObject to the callback, passing
     * "RtcSdkWrapper" as its event name.
     */
    public static void monitor(String eventName, String format) {
        if (mCallback != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("TAG", eventName);
                params.put("data", format);
            } catch (JSONException e) {
                // A JSONException is printed, and the partly built params object is still passed
                // to the callback.
                e.printStackTrace();
            }
            mCallback.monitor("RtcSdkWrapper", params);
        } else {
            Log.i("RtcSdkWrapper", "[" + eventName + "] " + format);
        }
    }
}
