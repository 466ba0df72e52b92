/*
 * Logger that routes info, warn, error and wtf calls, with or without a throwable, into LogManager
 * instead of logcat. Each of these methods maps its level to a LogLevel and funnels through logAt.
 * The log method passes a priority, tags, detail and map to a separate LogManager overload.
 * Building an instance runs LoggerInitor.init with the config as a side effect. Methods not
 * overridden here come from BaseLogger.
 */
package com.ss.android.lark.log.rlog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.BaseLogger;
import com.ss.android.lark.log.LogConfig;
import com.ss.android.lark.log.LogLevel;
import com.ss.android.lark.log.LogManager;
import com.ss.android.lark.log.LoggerInitor;

import java.util.Map;

public class RLogger extends BaseLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RLogger(LogConfig config) {
        // Each new RLogger calls init again with its own config.
        LoggerInitor.init(config);
    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13508).isSupported) {
            return;
        }
        logAt(LogLevel.INFO, tag, msg, tr);
    }

    @Override
    public void warnWithThrowable(String tag, String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13509).isSupported) {
            return;
        }
        logAt(LogLevel.WARN, tag, msg, tr);
    }

    @Override
    public void error(String tag, String content, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, content, tr}, this, changeQuickRedirect, false, 13510).isSupported) {
            return;
        }
        logAt(LogLevel.ERROR, tag, content, tr);
    }

    @Override
    public void wtfWithThrowable(String tag, String content, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, content, tr}, this, changeQuickRedirect, false, 13511).isSupported) {
            return;
        }
        logAt(LogLevel.ASSERT, tag, content, tr);
    }

    @Override
    public void info(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13512).isSupported) {
            return;
        }
        // The two-argument forms differ from the throwable forms only in passing a null throwable
        // to logAt.
        logAt(LogLevel.INFO, tag, content, null);
    }

    @Override
    public void warn(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13513).isSupported) {
            return;
        }
        logAt(LogLevel.WARN, tag, content, null);
    }

    @Override
    public void wtf(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13515).isSupported) {
            return;
        }
        logAt(LogLevel.ASSERT, tag, msg, null);
    }

    @Override
    public void log(int priority, String msg, String[] tags, String detail, Map<String, String> map) {
        // The priority is boxed because the proxy takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{new Integer(priority), msg, tags, detail, map}, this, changeQuickRedirect, false, 13516).isSupported) {
            return;
        }
        String oneTag = null;
        if (tags != null) {
            // The tags become one comma-joined string, e.g. {"chat","send"} gives "chat,send". An
            // empty array gives "", and a null array leaves oneTag null.
            oneTag = TextUtils.join(",", tags);
        }
        // Here msg goes before the tag, the reverse of logAt's tag-then-content order.
        LogManager.log(priority, msg, oneTag, detail, map);
    }

    private void logAt(LogLevel level, String tag, String content, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{level, tag, content, tr}, this, changeQuickRedirect, false, 13517).isSupported) {
            return;
        }
        // level.getNumber() supplies the integer priority that LogManager receives.
        LogManager.log(level.getNumber(), tag, content, tr);
    }
}
