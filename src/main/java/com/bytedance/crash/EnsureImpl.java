package com.bytedance.crash;

import com.bytedance.crash.entity.EventBody;
import com.bytedance.crash.upload.EventUploadQueue;
import com.bytedance.crash.util.NpthLog;

import org.json.JSONObject;

import android.util.Log;

/**
 * Reports a caught problem (a throwable or a plain message) as an "ensure" event through the
 * event upload queue; it never throws back into the caller.
 */
public class EnsureImpl {

    public void report(Throwable throwable, String message) {
        reportCaught(message, throwable);
    }

    public void reportCaught(String tag, Throwable throwable) {
        try {
            JSONObject json = new JSONObject();
            json.put("log_type", CrashType.ENSURE.getName());
            json.put("tag", tag);
            json.put("timestamp", System.currentTimeMillis());
            if (throwable != null) {
                json.put("data", Log.getStackTraceString(throwable));
            }
            EventUploadQueue.report(new EventBody(json));
        } catch (Throwable t) {
            NpthLog.logError(t);
        }
    }
}
