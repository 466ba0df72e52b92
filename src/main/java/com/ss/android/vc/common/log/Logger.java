/*
 * Writes log lines and forwards some of them as monitor events. The v and d methods go to
 * android.util.Log. The info, warn and error variants funnel into logInfo, logWarn or logError;
 * these write the message to the lark Log when it is non-empty and then always call
 * sendMonitorLog. That builds a PaintParams event under "vc_monitor_log" with from, to, action,
 * content, level and an optional conference id from a VideoChat. Any call given both from and to
 * also writes a second LOGGER_SVG line back through i or e.
 */
package com.ss.android.vc.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.paint.PaintLogger;
import com.ss.android.vc.common.log.paint.PaintParams;
import com.ss.android.vc.entity.VideoChat;

public class Logger {

    /**
     * Every line goes out under this single tag, with the caller's tag folded into the message as
     * "tag: msg".
     */
    private static final String TAG = "VideoChat";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void v(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 25606).isSupported) {
            return;
        }
        // Verbose and debug go straight to android.util.Log and never reach monitoring.
        Log.v(TAG, tag + ": " + msg);
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 25607).isSupported) {
            return;
        }
        Log.d(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 25608).isSupported) {
            return;
        }
        // With empty from, to and action, an info call from i is written but never sent as a
        // monitor event.
        logInfo(null, "", "", "", tag, msg);
    }

    public static void w(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 25609).isSupported) {
            return;
        }
        // Still sent to monitoring despite the empty follow fields, because sendMonitorLog always
        // sends warn and error.
        logWarn(null, "", "", "", tag, msg);

    }

    public static void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 25610).isSupported) {
            return;
        }
        logError(null, "", "", "", tag, msg);
    }

    /**
     * The il, wl and el variants carry follow fields without a VideoChat; iv, wv and ev also
     * attach its id when present.
     */
    public static void il(String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{from, to, action, tag, msg}, null, changeQuickRedirect, true, 25611).isSupported) {
            return;
        }
        logInfo(null, from, to, action, tag, msg);
    }

    public static void iv(VideoChat videoChat, String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, tag, msg}, null, changeQuickRedirect, true, 25612).isSupported) {
            return;
        }
        logInfo(videoChat, from, to, action, tag, msg);
    }

    private static void logInfo(VideoChat videoChat, String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, tag, msg}, null, changeQuickRedirect, true, 25613).isSupported) {
            return;
        }

        // An empty or null msg skips the log line, but the monitor step still runs; a null msg
        // gives content such as "tag:null".
        if (!TextUtils.isEmpty(msg)) {
            com.ss.android.lark.log.Log.i(TAG, tag + ": " + msg);
        }

        sendMonitorLog(videoChat, from, to, action, tag + ":" + msg, "info");
    }

    public static void wl(String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{from, to, action, tag, msg}, null, changeQuickRedirect, true, 25614).isSupported) {
            return;
        }
        logWarn(null, from, to, action, tag, msg);
    }

    public static void wv(VideoChat videoChat, String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, tag, msg}, null, changeQuickRedirect, true, 25615).isSupported) {
            return;
        }
        logWarn(videoChat, from, to, action, tag, msg);
    }

    private static void logWarn(VideoChat videoChat, String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, tag, msg}, null, changeQuickRedirect, true, 25616).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(msg)) {
            com.ss.android.lark.log.Log.w(TAG, tag + ": " + msg);
        }

        sendMonitorLog(videoChat, from, to, action, tag + ":" + msg, "warn");
    }

    public static void el(String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{from, to, action, tag, msg}, null, changeQuickRedirect, true, 25617).isSupported) {
            return;
        }
        logError(null, from, to, action, tag, msg);
    }

    public static void ev(VideoChat videoChat, String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, tag, msg}, null, changeQuickRedirect, true, 25618).isSupported) {
            return;
        }
        logError(videoChat, from, to, action, tag, msg);
    }

    private static void logError(VideoChat videoChat, String from, String to, String action, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, tag, msg}, null, changeQuickRedirect, true, 25619).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            com.ss.android.lark.log.Log.e(TAG, tag + ": " + msg);
        }

        sendMonitorLog(videoChat, from, to, action, tag + ":" + msg, "error");
    }

    /**
     * Unlike the other error paths, this one passes the throwable and writes even when desc is
     * empty; its follow fields are empty, so the error level alone triggers the monitor event.
     */
    public static void e(String tag, String desc, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, desc, throwable}, null, changeQuickRedirect, true, 25620).isSupported) {
            return;
        }
        com.ss.android.lark.log.Log.e(TAG, tag + ": " + desc, throwable);
        sendMonitorLog(null, "", "", "", tag + ":" + desc, "error");
    }

    private static void sendMonitorLog(VideoChat videoChat, String from, String to, String action, String logContent, String logLevel) {
        if (PatchProxy.proxy(new Object[]{videoChat, from, to, action, logContent, logLevel}, null, changeQuickRedirect, true, 25621).isSupported) {
            return;
        }

        // All three must be non-empty; e.g. from "UI", to "Rust" and action "" give false, so that
        // info call is not sent.
        boolean validFollow = !TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && !TextUtils.isEmpty(action);

        if (validFollow || "warn".equals(logLevel) || "error".equals(logLevel)) {
            PaintParams.Builder builder = new PaintParams.Builder();
            builder.from(from)
                    .to(to)
                    .actionName(action)
                    .logContent(logContent)
                    .logLevel(logLevel);
            // The conference id is added only when both the VideoChat and its id are non-null.
            if (videoChat != null && videoChat.getId() != null) {
                builder.conferenceId(videoChat.getId());
            }

            PaintLogger.sendLog("vc_monitor_log", builder.build());
        }

        // Needs only from and to. The echo goes through i or e with empty follow fields, so it
        // cannot echo again. An error echo still sends its own monitor event, since error is
        // always sent.
        if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)){
            if("error".equals(logLevel)){
                e("LOGGER_SVG", "VC_SVG: " + from + "->" + to +": " + action);
            } else {
                i("LOGGER_SVG", "VC_SVG: " + from + "->" + to +": " + action);
            }
        }
    }

}
