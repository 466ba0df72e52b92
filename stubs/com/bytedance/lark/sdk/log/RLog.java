// Stand-in for the SDK's native (Rust) log writer, which is not available here: it appends each
// entry as one text line to <path>/<name>.log when enabled, and drops entries otherwise.
package com.bytedance.lark.sdk.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class RLog {
    private static File file;
    private static boolean enabled;

    public static synchronized void init(String path, String name, boolean enable) {
        enabled = enable && path != null;
        if (enabled) {
            File dir = new File(path);
            dir.mkdirs();
            file = new File(dir, (name == null || name.isEmpty() ? "rlog" : name) + ".log");
        }
    }

    public static synchronized void log(long time, String module, String fileName, String tag, String message, String error,
                                        String functionName, int lineNumber, int level, String threadInfo, int processId,
                                        Map<String, String> headers) {
        if (!enabled || file == null) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + level + " " + processId + " " + threadInfo + " [" + tag + "] " + message
                    + (error == null || error.isEmpty() ? "" : " " + error)
                    + (headers == null || headers.isEmpty() ? "" : " " + headers) + "\n");
        } catch (IOException ignored) {
        }
    }
}
