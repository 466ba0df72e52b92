/*
 * Samples the call stacks of a list of threads on a handler thread at a fixed interval and turns
 * the differences between successive samples into method entry and exit events in a growing byte
 * buffer. The repeating sampleTask drives sampleStacks, which calls recordStackChange for each
 * live thread and closeThreadTrace for threads that dropped out; both feed appendEvent, which
 * packs each event with an id from methodIds. When remainingTicks runs out, stop closes every open
 * thread trace and buildReport writes a text header with thread and method tables, saving it with
 * the raw events to a file and keeping it with Base64 events in traceContent.
 */
package com.bytedance.platform.godzilla.debug;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MethodTraceManager {
    private String traceContent;
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * stop returns at once unless this is true, so it must be set when sampling begins for a
     * report to be built.
     */
    private boolean running = false;
    private int sampleIntervalMs;
    /**
     * Counted down once per sampleTask run; the run that brings it to zero calls stop instead of
     * sampling, so a start value of 3 yields 2 samples.
     */
    private int remainingTicks;
    private List<Thread> threads;

    //key threadId
    private Map<Long, ThreadTraceItem> threadItems;
    /**
     * Ids of the threads sampled on the previous tick; sampleStacks replaces the set each tick and
     * stop closes whatever it still holds.
     */
    private Set<Long> activeThreadIds;
    /**
     * Uptime in microseconds that every event's global time and the report's elapsed time are
     * measured from.
     */
    private long startUptimeMicros;

    /**
     * Maps each distinct stack frame to a sequential id from 0; StackTraceElement equality
     * includes the line number, so one method seen at two lines gets two ids.
     */
    private HashMap<StackTraceElement, Integer> methodIds;
    private String outputDir;

    /**
     * Holds packed 14-byte events; only the first bufferLength bytes are valid.
     */
    private byte[] buffer;
    private int bufferLength;
    private Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            try {
                remainingTicks--;
                if (remainingTicks == 0) {
                    stop();
                } else {
                    sampleStacks();
                    handler.postDelayed(this, sampleIntervalMs);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Dead or null threads are skipped, so they stay out of the new active set and get their open
     * frames closed below; a thread seen for the first time gets a trace item whose thread clock
     * starts now.
     */
    private void sampleStacks() {
        Set<Long> newActiveThreads = new HashSet<>();
        for (Thread thread : threads) {
            if (thread == null || !thread.isAlive()) {
                continue;
            }
            ThreadTraceItem item = threadItems.get(thread.getId());
            if (item == null) {
                item = new ThreadTraceItem(thread.getName(), TimeUnit.MILLISECONDS.toMicros(SystemClock.uptimeMillis()), null);
                threadItems.put(thread.getId(), item);
            }
            recordStackChange(thread.getId(), item, thread.getStackTrace(), TimeUnit.MILLISECONDS.toMicros(SystemClock.uptimeMillis()));
            activeThreadIds.remove(thread.getId());
            newActiveThreads.add(thread.getId());
        }
        // Ids still left here were active on the last tick but not on this one, so their last
        // stacks are closed with exit events.
        for (Long completedTid : activeThreadIds) {
            closeThreadTrace(completedTid);
        }
        activeThreadIds = newActiveThreads;
    }

    /**
     * Guarded by running, so a second call emits no further close events and builds no second
     * report.
     */
    final void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(sampleTask);
        if (handlerThread != null) {
            // quitSafely exists only from API 18; older devices fall back to quit, which drops
            // pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
            handlerThread = null;
        }
        for (Long activeThreadId : activeThreadIds) {
            closeThreadTrace(activeThreadId);
        }
        // Each event takes 14 bytes and bufferLength starts at 0, so a single event (14 bytes)
        // yields no report while two (28 bytes) do.
        if (bufferLength <= 18) {
            return;
        }
        buildReport();
    }

    // action: 0 = method entry, 1 = method exit
    private void recordStackChange(long threadId, ThreadTraceItem item, StackTraceElement[] latest, long realNow) {
        // Both times are microsecond offsets cast to int, so they wrap after 2^31 microseconds,
        // about 35.8 minutes.
        int globalTime = (int) (realNow - startUptimeMicros);
        int threadTime = (int) (realNow - item.startMicros);

        // With no earlier stack, every frame is entered, from the outermost (last index) to the
        // innermost (index 0).
        if (item.stackTrace == null || item.stackTrace.length == 0) {
            for (int i = latest.length - 1; i >= 0; --i) {
                appendEvent(threadId, threadTime, globalTime, latest[i], 0);
            }
        } else {
            // Walk both stacks from the outermost frame while they match, leaving i and j at the
            // innermost unmatched frame of each; for old [c, b, a] and new [d, b, a] they stop at
            // i = 0 and j = 0, giving exit c then entry d.
            int i = item.stackTrace.length - 1;
            int j = latest.length - 1;
            while (i >= 0 && j >= 0 && item.stackTrace[i].equals(latest[j])) {
                --i;
                --j;
            }
            // Exits go innermost first and entries outermost first, so the emitted events stay
            // properly nested.
            for (int k = 0; k <= i; ++k) {
                appendEvent(threadId, threadTime, globalTime, item.stackTrace[k], 1);
            }
            for (; j >= 0; --j) {
                appendEvent(threadId, threadTime, globalTime, latest[j], 0);
            }
        }

        item.stackTrace = latest;
        threadItems.put(threadId, item);
    }

    /**
     * Emits an exit for every frame of the thread's last stack, innermost first, and clears it, so
     * a later sample of the same thread enters all of its frames again.
     */
    private void closeThreadTrace(long threadId) {
        ThreadTraceItem item = threadItems.get(threadId);
        if (item == null) {
            return;
        }
        long now = TimeUnit.MILLISECONDS.toMicros(SystemClock.uptimeMillis());
        int globalTime = (int) (now - startUptimeMicros);
        int threadTime = (int) (now - item.startMicros);

        for (int i = 0; i < item.stackTrace.length; ++i) {
            appendEvent(threadId, threadTime, globalTime, item.stackTrace[i], 1);
        }

        item.stackTrace = null;
    }

    /**
     * Layout, little-endian: 2-byte thread id (low 16 bits only), then a 4-byte method id shifted
     * left by 2 with the action in the low bits, then 4-byte thread time and 4-byte global time;
     * for id 5 on exit the packed value is 5<<2|1 = 21.
     */
    private void appendEvent(long threadId, int threadTime, int globalTime, StackTraceElement methodDesc, int action) {
        int pos = bufferLength;
        int requiredLength = 14;
        // A growth of 8192 bytes always leaves room for the 14-byte event; the bytes before pos
        // are copied over.
        if (pos + requiredLength >= buffer.length) {
            byte[] newBuf = new byte[buffer.length + 8192];
            System.arraycopy(buffer, 0, newBuf, 0, pos);
            buffer = newBuf;
        }
        writeShort((int) threadId);
        int methodIdAndAction = getMethodId(methodDesc);
        methodIdAndAction <<= 2;
        methodIdAndAction |= action;
        writeInt(methodIdAndAction);
        writeInt(threadTime);
        writeInt(globalTime);
    }

    /**
     * Ids are taken from the map size at first sight, so they stay dense from 0 in first-seen
     * order.
     */
    private int getMethodId(StackTraceElement methodDesc) {
        Integer id = methodIds.get(methodDesc);
        if (id == null) {
            id = methodIds.size();
            methodIds.put(methodDesc, methodIds.size());
        }
        return id;
    }

    /**
     * byteAt extracts bits offset to offset+7, and the rising offsets here and in writeInt give
     * little-endian order.
     */
    private void writeShort(int value) {
        buffer[bufferLength++] = byteAt(value, 0);
        buffer[bufferLength++] = byteAt(value, 8);
    }

    private void writeInt(int value) {
        writeShort(value);
        buffer[bufferLength++] = byteAt(value, 16);
        buffer[bufferLength++] = byteAt(value, 24);
    }

    private static byte byteAt(int n, int offset) {
        return (byte) ((n >> offset) & 0xff);
    }

    /**
     * num-method-calls reports methodIds.size(), the count of distinct frames rather than of
     * events, and elapsed time is measured at report time.
     */
    private void buildReport() {
        final String separator = "\n";
        StringBuilder builder = new StringBuilder(400);
        builder.append("*version").append(separator)
                .append("3").append(separator)
                .append("data-file-overflow=false").append(separator)
                .append("clock=dual").append(separator)
                .append("elapsed-time-usec=")
                .append(TimeUnit.MILLISECONDS.toMicros(SystemClock.uptimeMillis()) - startUptimeMicros).append(separator)
                .append("num-method-calls=").append(methodIds.size()).append(separator)
                .append("clock-call-overhead-nsec=").append("zzz").append(separator)
                .append("vm=art").append(separator)
                .append("pid=").append(Process.myPid()).append(separator);

        builder.append("*threads").append(separator);
        for (Map.Entry<Long, ThreadTraceItem> entry : threadItems.entrySet()) {
            builder.append(entry.getKey()).append("\t").append(entry.getValue().threadName).append(separator);
        }
        builder.append("*methods").append(separator);
        // Each method line carries the id shifted left by 2, matching the event encoding with the
        // action bits zero; the method name and line number share one field, separated by a space,
        // and the signature is always ()V.
        for (Map.Entry<StackTraceElement, Integer> entry : methodIds.entrySet()) {
            //methodId className methodName lineNumber signature sourceFile
            builder.append("0x").append(Integer.toHexString(entry.getValue() << 2)).append('\t')
                    .append(entry.getKey().getClassName()).append('\t')
                    .append(entry.getKey().getMethodName()).append(' ')
                    .append(entry.getKey().getLineNumber()).append('\t')
                    .append("()V").append('\t')
                    .append(entry.getKey().getFileName()).append(separator);
        }
        builder.append("*end").append(separator);
        // With an outputDir, a failed save leaves traceContent unset; with none, no file is
        // written and only traceContent is filled.
        if (!TextUtils.isEmpty(outputDir)) {
            if (!saveReport(builder)) {
                return;
            }
        }
        // traceContent holds the header followed by the events as one line of Base64, whereas the
        // file holds the events as raw bytes.
        builder.append(Base64.encodeToString(buffer, 0, bufferLength, Base64.NO_WRAP));
        traceContent = builder.toString();
    }

    /**
     * Returns false if the directory cannot be made or is a plain file, or if any step throws; the
     * file is named after the process id, so a later report from the same process id replaces the
     * earlier trace.
     */
    private boolean saveReport(StringBuilder builder) {
        FileOutputStream fos = null;
        try {
            File dir = new File(outputDir);
            if (!dir.exists()) {
                boolean mkdirs = dir.mkdirs();
                if (!mkdirs) {
                    return false;
                }
            } else {
                if (!dir.isDirectory()) {
                    return false;
                }
            }

            File traceFile = new File(outputDir + "/" + Process.myPid() + ".trace");
            if (traceFile.exists()) {
                boolean deleted = traceFile.delete();
                if (deleted) {
                    boolean created = traceFile.createNewFile();
                    if (!created) {
                        return false;
                    }
                }
            }
            fos = new FileOutputStream(traceFile, true);
            // getBytes uses the platform default charset, and the raw event bytes follow the
            // header directly.
            fos.write(builder.toString().getBytes());
            fos.write(buffer, 0, bufferLength);
        } catch (Exception e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        return true;
    }

    public static class Builder {
    }

    /**
     * Per-thread state: startMicros is the uptime in microseconds when the thread was first
     * sampled, and stackTrace is its last sampled stack with index 0 innermost, or null once
     * closed.
     */
    public class ThreadTraceItem {
        String threadName;
        long startMicros;
        StackTraceElement[] stackTrace;

        ThreadTraceItem(String name, long transactionStartMs, StackTraceElement[] stackTraceElements) {
            this.threadName = name;
            this.startMicros = transactionStartMs;
            this.stackTrace = stackTraceElements;
        }
    }

}
