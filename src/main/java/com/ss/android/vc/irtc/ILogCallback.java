/*
 * Log sink for info, debug and error lines and JSON monitor events.
 */
package com.ss.android.vc.irtc;

import org.json.JSONObject;

/**
 * 业务层日志回调
 */
public interface ILogCallback {
    public void logI(String tag, String msg);

    public void logD(String tag, String msg);

    public void logE(String tag, String msg);

    public void monitor(String eventName, JSONObject params);
}
