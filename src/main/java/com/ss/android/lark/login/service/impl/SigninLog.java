/*
 * Adapts the sign-in SDK's ILog interface to the app's Log, prefixing each message with
 * "SigninLogTag: " so SDK lines can be told apart. Verbose, debug, info and message-plus-throwable
 * warnings pass any throwable through unchanged. The throwable-only warning and both error methods
 * instead log a newly built Throwable or Exception that carries the text. metric hands out
 * builders from MLog.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.metriclog.IMLogBuilder;
import com.ss.android.lark.metriclog.MLog;
import com.ss.android.lark.metriclog.consts.domains.MetricId;
import com.ss.lark.signinsdk.base.log.ILog;

public class SigninLog implements ILog {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void v(String tag, String msg) {
        // Each method first lets the PatchProxy hook take the call, and logs the prefixed message
        // only when the hook does not.
        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13776).isSupported) {
            Log.v(tag, "SigninLogTag: " + msg);
        }
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13777).isSupported) {
            Log.v(tag, "SigninLogTag: " + msg, tr);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13778).isSupported) {
            Log.d(tag, "SigninLogTag: " + msg);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13779).isSupported) {
            Log.d(tag, "SigninLogTag: " + msg, tr);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13780).isSupported) {
            Log.i(tag, "SigninLogTag: " + msg);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13781).isSupported) {
            Log.i(tag, "SigninLogTag: " + msg, tr);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13782).isSupported) {
            Log.w(tag, "SigninLogTag: " + msg);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13783).isSupported) {
            Log.w(tag, "SigninLogTag: " + msg, tr);
        }
    }

    @Override
    public void w(String tag, Throwable tr) {
        if (!PatchProxy.proxy(new Object[]{tag, tr}, this, changeQuickRedirect, false, 13784).isSupported) {
            // Only tr's message is kept, wrapped in a new Throwable with the prefix; a throwable
            // with a null message logs as "SigninLogTag: null".
            Log.w(tag, new Throwable("SigninLogTag: " + tr.getMessage()));
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 13785).isSupported) {
            // The message is wrapped in a new Exception, so the logged entry carries a stack trace
            // from this call site.
            Log.e(tag, new Exception("SigninLogTag: " + msg));
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 13786).isSupported) {
            // The message and tr's message are joined by one space into a new Exception; tr itself
            // and its stack trace are not passed on.
            Log.e(tag, new Exception("SigninLogTag: " + msg + " " + tr.getMessage()));
        }
    }

    @Override
    public IMLogBuilder metric(MetricId metricId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{metricId}, this, changeQuickRedirect, false, 13787);
        if (proxy.isSupported) {
            return (IMLogBuilder) proxy.result;
        }
        // Unless a patch supplies the builder, a fresh MLog builder for the given metric id is
        // returned.
        return MLog.builder(metricId);
    }
}
