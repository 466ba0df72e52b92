/*
 * Installs a process-wide uncaught-exception handler that runs a list of pluggable crash callbacks
 * and then passes the exception on to the default handler that was set before it. init must run
 * first: it saves the previous default handler, registers this singleton as the default, and adds
 * a DefaultHandler. More callbacks can be appended later with addCrashHandler.
 */
package com.norriren.meeting.integrator.app.crash;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 支持可插拔的crash事件
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Thread.UncaughtExceptionHandler originalHandler;

    /**
     * Copy-on-write, so a callback added from another thread does not disturb a loop that is
     * already running in uncaughtException.
     */
    private List<ICrashHandler> handlers = new CopyOnWriteArrayList<>();

    public interface ICrashHandler {
        /**
         * uncaughtException ignores the returned boolean, so every callback runs no matter what it
         * returns.
         */
        boolean handleCrash(Thread thread, Throwable throwable);
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        // A loaded Robust patch may supply the instance; otherwise the holder class creates the
        // singleton when it is first accessed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9287);
        if (result.isSupported) {
            return (CrashHandler) result.result;
        }
        return SingletonHolder.INSTANCE;
    }

    private CrashHandler() {
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9288).isSupported) {
            return;
        }
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        addCrashHandler(new DefaultHandler(context));
    }

    public void addCrashHandler(ICrashHandler handler) {
        if (PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 9289).isSupported) {
            return;
        }
        handlers.add(handler);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (PatchProxy.proxy(new Object[]{t, e}, this, changeQuickRedirect, false, 9290).isSupported) {
            return;
        }
        // If init found no earlier handler, no callbacks run and nothing is passed on. The self
        // check covers a second init call, which would save this object as the original;
        // delegating to it would recurse.
        if (originalHandler != null && originalHandler != this) {
            for (ICrashHandler handler : handlers) {
                handler.handleCrash(t, e);
            }
            originalHandler.uncaughtException(t, e);
        }
    }
}
