/*
 * Static dispatcher shared by the whole process: loggers call log, which builds a LogEntry and
 * passes it to each registered appender in registration order. The Throwable variant drops entries
 * below the minimum level (INFO until setLevel), folds the stack trace into the message and fills
 * in empty messages; the structured variant filters nothing.
 */
package com.ss.android.lark.log;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogManager {
    private static int minLevel = LogLevel.INFO.getNumber();

    private final static List<LogAppender> appenders = new ArrayList<LogAppender>();

    public static void addAppender(LogAppender appender) {
        // List.contains uses equals, so adding the same appender object twice registers it once.
        if(appenders.contains(appender)) {
            return;
        }

        appenders.add(appender);
    }

    public static void setLevel(LogLevel level) {
        minLevel = level.getNumber();
    }

    public static void log(int level, String source, String message, Throwable tr) {
        if (level < minLevel) {
            return;
        }

        // With both a message and a Throwable the result is "msg : <trace>"; with only a Throwable
        // it is the trace alone; a null or empty result becomes the placeholder.
        if (tr != null && message != null) {
            message += " : " + stackTraceToString(tr);
        }
        if (tr != null && message == null) {
            message = stackTraceToString(tr);
        }
        if (TextUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        for(LogAppender appender : appenders) {
            // A new LogEntry per appender, so one appender's changes to its entry don't reach the
            // next.
            LogEntry entry = new LogEntry(level, null, source, message, null);
            appender.append(entry);
        }
    }

    public static void log(int priority, String category, String tag, String message, Map<String, String> extras) {
        for(LogAppender appender : appenders) {
            LogEntry entry = new LogEntry(priority, category, tag, message, extras);
            appender.append(entry);
        }
    }

    private static String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace when an UnknownHostException is anywhere in the cause chain.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }


    public interface LogAppender {
        void append(LogEntry entry);
    }
}
