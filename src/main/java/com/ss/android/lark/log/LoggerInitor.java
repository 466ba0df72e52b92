/*
 * Registers appenders on LogManager. init() adds an orhanobut Logger console adapter, bordered and
 * tagged Lark, and forwards each entry to it. init(config) starts RLog and a minimum-priority
 * RLogThread, then forwards each formatted entry to that thread. Each call adds a new appender.
 */
package com.ss.android.lark.log;

import com.bytedance.lark.sdk.log.RLog;
import com.ss.android.lark.log.rlog.RLogFormator;
import com.ss.android.lark.log.rlog.RLogThread;

public class LoggerInitor {

    public static void init() {
        PrettyFormatStrategy formatStrategy = com.ss.android.lark.log.PrettyFormatStrategy
                .newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .tag("Lark")
                .showBorder(true)
                .showMethodInfo(false)
                .build();

        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(formatStrategy));

        LogManager.addAppender(new LogManager.LogAppender() {
            @Override
            public void append(LogEntry log) {
                // The tag goes through Log.generateFileTag before reaching the console logger.
                com.orhanobut.logger.Logger.log(log.level, Log.generateFileTag(log.tag), log.message, null);
            }
        });
    }

    public static void init(final LogConfig config) {
        RLog.init(config.rlogPath, config.getRlogName(), config.rlogEnabled);

        final RLogThread thread = new RLogThread("RLogThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();


        final RLogFormator formator = new RLogFormator(config.formatTag);

        LogManager.addAppender(new LogManager.LogAppender() {
            @Override
            public void append(LogEntry log) {
                // Formatting happens on the logging caller's thread; only the formatted result is
                // queued, and then the thread is woken.
                thread.enqueue(formator.format(log));
                thread.wakeUp();
            }
        });
    }
}
