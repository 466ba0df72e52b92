/*
 * Scheduled thread pool whose afterExecute hook reports task failures. After each task runs it
 * works out the task's exception, either the one passed in or the one held by a finished Future,
 * then logs it with the worker thread's name and sends the full stack trace to
 * StatisticsReport.reportError. Tasks that end normally produce no output.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.statistics.StatisticsReport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class RTCScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected RTCScheduledThreadPoolExecutor() {
        // Starts with a core pool size of 0.
        super(0);
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable th) {
        if (PatchProxy.proxy(new Object[]{runnable, th}, this, changeQuickRedirect, false, 41675).isSupported) {
            return;
        }
        super.afterExecute(runnable, th);
        // Futures swallow their exceptions, so fetch them explicitly
        if (th == null && (runnable instanceof Future) && ((Future) runnable).isDone()) {
            try {
                ((Future) runnable).get();
            } catch (CancellationException e) {
                // A cancelled task is also reported as a failure.
                th = e;
            } catch (ExecutionException e) {
                // The task's own exception is reported, not the ExecutionException wrapper.
                th = e.getCause();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and th stays null, so nothing is reported for
                // this case.
                Thread.currentThread().interrupt();
            }
        }
        if (th != null) {
            LogUtil.error("RTCScheduledThreadPoolExecutor", "Executor:" + Thread.currentThread().getName() + " run exception", th);
            StringWriter stringWriter = new StringWriter();
            // The whole stack trace, causes included, is captured as text for the report.
            th.printStackTrace(new PrintWriter(stringWriter));
            StatisticsReport.reportError(8221999, stringWriter.toString());
        }
    }
}
