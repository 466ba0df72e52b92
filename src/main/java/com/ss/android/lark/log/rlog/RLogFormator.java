/*
 * Prepares a LogEntry for the RLog writer. It rewrites the entry's Android priority into the RLog
 * level scale, fills in an empty tag, stamps the current thread and the process id, and attaches
 * shared headers. The headers map and the process id are fixed when the formatter is built, so
 * every entry it formats carries the same version header.
 */
package com.ss.android.lark.log.rlog;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.LogEntry;

import java.util.HashMap;
import java.util.Map;

public class RLogFormator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds only a "version" key, and only when a non-empty version was given; otherwise it stays
     * empty.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Read once at construction; entries are stamped with this pid and never with a later one.
     */
    private final int processId;

    public RLogFormator(String version) {
        this.processId = Process.myPid();
        setVersion(version);
    }

    private void setVersion(String version) {
        if (PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 13501).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(version)) {
            this.headers.put("version", version);
        }
    }

    public LogEntry format(LogEntry logEntry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logEntry}, this, changeQuickRedirect, false, 13502);
        if (result.isSupported) {
            return (LogEntry) result.result;
        }
        // The level is converted in place, so formatting the same entry twice shifts it again,
        // e.g. WARN 5 becomes 4 and then 3. Format each entry only once.
        logEntry.level = toPriority(logEntry.level);
        logEntry.tag = resolveTag(logEntry.tag);
        // Taken from the calling thread, e.g. "4321:main", so format must run on the thread that
        // made the log call rather than on a writer thread.
        logEntry.threadInfo = Process.myTid() + ":" + Thread.currentThread().getName();
        logEntry.processId = this.processId;
        logEntry.putHeaders(this.headers);
        return logEntry;
    }

    private String resolveTag(String originTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originTag}, this, changeQuickRedirect, false, 13503);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both null and "" become "RLog".
        if (TextUtils.isEmpty(originTag)) {
            return "RLog";
        }
        return originTag;
    }

    // Android 日志优先级 (2-7) 转换为 RLog 级别
    public static int toPriority(int internalPriority) {
        // Each Android constant maps to one less than its value, from VERBOSE 2 to 1 up to ASSERT
        // 7 to 6. Anything else, such as 0 or 8, falls to 1 like VERBOSE.
        int priority;
        switch (internalPriority) {
            case Log.VERBOSE:
                priority = 1;
                break;
            case Log.DEBUG:
                priority = 2;
                break;
            case Log.INFO:
                priority = 3;
                break;
            case Log.WARN:
                priority = 4;
                break;
            case Log.ERROR:
                priority = 5;
                break;
            case Log.ASSERT:
                priority = 6;
                break;
            default:
                priority = 1;
                break;
        }
        return priority;
    }
}
