/*
 * Writes log calls straight to Android's logcat through android.util.Log, with no queue,
 * formatting or filtering of its own. The two-argument level methods pass a null throwable to the
 * matching WithThrowable method, so each level has a single place that calls Log. logText and
 * logJson both print a dashed type header above the content at debug level. Every method first
 * consults PatchProxy and returns early when the proxy reports the call as handled.
 */
package com.ss.android.lark.log;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleLogger extends BaseLogger {
    /**
     * Static hook read by every PatchProxy check in this class; each method passes it along with
     * its own numeric constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in com.ss.android.lark.log can create this logger.
     */
    SimpleLogger() {
    }

    @Override
    public void error(String tag, String msg, Throwable error) {
        // When the proxy result reports isSupported, the method ends here and nothing reaches
        // logcat.
        if (PatchProxy.proxy(new Object[]{tag, msg, error}, this, changeQuickRedirect, false, 13487).isSupported) {
            return;
        }
        Log.e(tag, msg, error);
    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable ta) {
        if (PatchProxy.proxy(new Object[]{tag, msg, ta}, this, changeQuickRedirect, false, 13488).isSupported) {
            return;
        }
        Log.i(tag, msg, ta);
    }

    @Override
    public void verboseWithThrowable(String tag, String msg, Throwable ta) {
        if (PatchProxy.proxy(new Object[]{tag, msg, ta}, this, changeQuickRedirect, false, 13489).isSupported) {
            return;
        }
        Log.v(tag, msg, ta);
    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable ta) {
        if (PatchProxy.proxy(new Object[]{tag, msg, ta}, this, changeQuickRedirect, false, 13490).isSupported) {
            return;
        }
        Log.d(tag, msg, ta);
    }

    @Override
    public void warnWithThrowable(String tag, String msg, Throwable ta) {
        if (PatchProxy.proxy(new Object[]{tag, msg, ta}, this, changeQuickRedirect, false, 13491).isSupported) {
            return;
        }
        Log.w(tag, msg, ta);
    }

    @Override
    public void wtfWithThrowable(String tag, String msg, Throwable ta) {
        if (PatchProxy.proxy(new Object[]{tag, msg, ta}, this, changeQuickRedirect, false, 13492).isSupported) {
            return;
        }
        // Log.wtf reports a condition that should never happen; depending on system settings,
        // Android may treat it as fatal for the process.
        Log.wtf(tag, msg, ta);
    }

    @Override
    public void logText(String title, String type, String content) {
        if (PatchProxy.proxy(new Object[]{title, type, content}, this, changeQuickRedirect, false, 13493).isSupported) {
            return;
        }
        // For type "RESP" and content "{}" this prints "------RESP------" and then "{}" on the
        // next line; a null type prints as the text "null" through string concatenation.
        Log.d(title, "------" + type + "------\n" + content);
    }

    @Override
    public void logJson(String title, String type, String content) {
        if (PatchProxy.proxy(new Object[]{title, type, content}, this, changeQuickRedirect, false, 13494).isSupported) {
            return;
        }
        // The output is identical to logText: the JSON content is printed as given, not parsed or
        // reformatted.
        Log.d(title, "------" + type + "------\n" + content);
    }

    /**
     * 信息类消息
     *
     * @param tag     Tag
     * @param content 日志内容
     */
    @Override
    public void info(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13496).isSupported) {
            return;
        }
        // Passing null makes this call the same as the throwable form. Both proxy checks run in
        // turn, so a patch on infoWithThrowable also changes info.
        infoWithThrowable(tag, content, null);
    }

    /**
     * 详细日志
     *
     * @param tag     Tag
     * @param content 日志内容
     */
    @Override
    public void verbose(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13497).isSupported) {
            return;
        }
        verboseWithThrowable(tag, content, null);
    }

    /**
     * 调试信息
     *
     * @param tag     Tag
     * @param content 日志内容
     */
    @Override
    public void debug(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13498).isSupported) {
            return;
        }
        debugWithThrowable(tag, content, null);
    }

    /**
     * 警告信息
     *
     * @param tag     Tag
     * @param content 日志内容
     */
    @Override
    public void warn(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13499).isSupported) {
            return;
        }
        warnWithThrowable(tag, content, null);
    }

    /**
     * 严重错误记录. What a terrible failure!
     *
     * @param tag     Tag
     * @param content 日志内容
     */
    @Override
    public void wtf(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, this, changeQuickRedirect, false, 13500).isSupported) {
            return;
        }
        wtfWithThrowable(tag, content, null);
    }
}
