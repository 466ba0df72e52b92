/*
 * Synchronous launch task that sets up base infrastructure in order: logging, then the crash
 * handler, then the RxJava global error handler, then slide-back support. initLog builds the log
 * configuration from the process, flavor and debug info of the context, and is public and static,
 * so it can be called without a task instance. Log timestamps are formatted through formatLogTime.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.ss.android.lark.slideback.SlideBack;
import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.app.crash.CrashHandler;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.log.LogConfig;
import com.ss.android.lark.utils.FileUtil;
import com.ss.android.lark.utils.rxjava.UnCaughtErrorHandler;
import com.ss.android.util.Dates;
import com.ss.android.util.DevEnvUtil;
import com.ss.android.util.ProcessUtil;

import io.reactivex.plugins.RxJavaPlugins;

public class InitBaseComponentTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void launch(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8175).isSupported) {
            return;
        }
        // Logging is configured first, so the steps after it log through a ready logger.
        initLog(context);
        CrashHandler.getInstance().init(context);
        // Errors that RxJava cannot deliver to a subscriber go to this handler instead of the
        // default path.
        RxJavaPlugins.setErrorHandler(UnCaughtErrorHandler.getInstance());
        // This runs while the application attaches, when getApplicationContext is still null.
        SlideBack.init(NeoContext.getInstance());
    }

    public static void initLog(Context context){
        if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8176).isSupported) {
            return;
        }
        // The process name, suffix and main-process flag go into the config, tying log output to
        // the process that writes it.
        String processName = ProcessUtil.getProcessName(context);
        String processSuffix = ProcessUtil.getProcessSuffix(context);

        String flavor = NeoBuildUtils.getFlavor(context);

        Log.init(LogConfig.newBuilder()
                .context(context)
                .logLevel(1)
                .processName(processName)
                .processSuffix(processSuffix)
                .mainProcess(ProcessUtil.isMainProcess(context))
                .flavor(flavor)
                .debuggable(DevEnvUtil.isDebuggable(context))
                .logDirPath(FileUtil.getLogDirPath(context))
                .timeFormatter((logText, time) -> formatLogTime(logText, time))
                .maxFileCount(5)
                .build()
        );
        Log.i("InitBaseComponentTask", "initLog");
    }
    private static String formatLogTime(String logText, long time) {
        // The primitive time is boxed as a Long to fit the patch argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logText, new Long(time)}, null, changeQuickRedirect, true, 8177);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Formatting is delegated to Dates.format with the text and the time.
        return Dates.format(logText, time);
    }
}
