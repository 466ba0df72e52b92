/*
 * Writes one message to android.util.Log as several console lines, each with the same priority and
 * tag: an optional top border, the thread name, up to methodCount caller frames, a divider, the
 * message cut into 4000-character chunks and then at newlines, and a bottom border. All settings
 * are fixed by Builder at construction, so an instance has no mutable state.
 */
package com.ss.android.lark.log;

import com.orhanobut.logger.FormatStrategy;

/**
 * Console format for the orhanobut Logger: the message under one tag, with an optional border
 * around it, the thread name and the calling methods.
 */
public class PrettyFormatStrategy implements FormatStrategy {
    /**
     * The most message characters one line can carry, since each chunk is split further only at
     * newlines.
     */
    private static final int CHUNK_SIZE = 4000;
    private static final String TOP_BORDER = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE_BORDER = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM_BORDER = "└────────────────────────────────────────────────────────";
    private static final String HORIZONTAL_LINE = "│ ";

    private final boolean showThreadInfo;
    private final int methodCount;
    private final String tag;
    private final boolean showBorder;
    private final boolean showMethodInfo;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        tag = builder.tag;
        showBorder = builder.showBorder;
        showMethodInfo = builder.showMethodInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // Example: tag "Lark" with onceOnlyTag "Net" gives "Lark-Net"; a null or empty onceOnlyTag
        // gives "Lark".
        String logTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        if (showBorder) {
            android.util.Log.println(priority, logTag, TOP_BORDER);
        }
        if (showThreadInfo) {
            android.util.Log.println(priority, logTag, prefix("Thread: " + Thread.currentThread().getName()));
        }
        if (showMethodInfo && methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Printing starts at the first frame after this class and the orhanobut library, which
            // is the code that asked for the log.
            int offset = getStackOffset(trace);
            // Prints at most methodCount frames and stops at the end of the trace: with
            // methodCount 2, offset 5 and 6 frames, only frame 5 is printed.
            for (int i = offset; i - offset < methodCount && i < trace.length; i++) {
                android.util.Log.println(priority, logTag, prefix(trace[i].getClassName() + "." + trace[i].getMethodName()
                        + " (" + trace[i].getFileName() + ":" + trace[i].getLineNumber() + ")"));
            }
        }
        // The divider is printed only when thread or method lines sit above it.
        if (showBorder && (showThreadInfo || (showMethodInfo && methodCount > 0))) {
            android.util.Log.println(priority, logTag, MIDDLE_BORDER);
        }
        String text = message == null ? "" : message;
        // The extra i == 0 test makes an empty message still print one empty line. Example: 9000
        // characters give chunks 0–4000, 4000–8000 and 8000–9000; a chunk edge can break a line in
        // two, and split drops trailing empty lines.
        for (int i = 0; i < text.length() || i == 0; i += CHUNK_SIZE) {
            String chunk = text.substring(i, Math.min(text.length(), i + CHUNK_SIZE));
            for (String line : chunk.split("\n")) {
                android.util.Log.println(priority, logTag, prefix(line));
            }
            if (text.isEmpty()) {
                break;
            }
        }
        if (showBorder) {
            android.util.Log.println(priority, logTag, BOTTOM_BORDER);
        }
    }

    private String prefix(String line) {
        return showBorder ? HORIZONTAL_LINE + line : line;
    }

    private static int getStackOffset(StackTraceElement[] trace) {
        // First skips frames before the first logger frame, then the logger frames themselves;
        // when no logger frame is found the result is trace.length and no frame is printed.
        int i = 0;
        while (i < trace.length && !isLoggerFrame(trace[i])) {
            i++;
        }
        while (i < trace.length && isLoggerFrame(trace[i])) {
            i++;
        }
        return i;
    }

    private static boolean isLoggerFrame(StackTraceElement element) {
        String name = element.getClassName();
        return name.equals(PrettyFormatStrategy.class.getName()) || name.startsWith("com.orhanobut.logger.");
    }

    /**
     * Defaults: thread info, border and method info on, two frames, tag "PRETTY_LOGGER".
     */
    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private String tag = "PRETTY_LOGGER";
        private boolean showBorder = true;
        private boolean showMethodInfo = true;

        private Builder() {
        }

        public Builder showThreadInfo(boolean value) {
            showThreadInfo = value;
            return this;
        }

        public Builder methodCount(int value) {
            methodCount = value;
            return this;
        }

        public Builder tag(String value) {
            tag = value;
            return this;
        }

        public Builder showBorder(boolean value) {
            showBorder = value;
            return this;
        }

        public Builder showMethodInfo(boolean value) {
            showMethodInfo = value;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
