package com.ss.android.vc.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The media engine's native library is loaded once; work that needs it before then waits in a
 * list and runs when the library is there. A call page that goes away drops what it left waiting.
 */
public class SoLoadUtil {
    private static final List<Runnable> sByteRtcWaitTasks = new ArrayList<>();
    private static boolean sByteRtcLoaded;

    public static synchronized void runWhenByteRtcLoaded(Runnable task) {
        if (sByteRtcLoaded) {
            task.run();
        } else {
            sByteRtcWaitTasks.add(task);
        }
    }

    public static void onByteRtcLoaded() {
        List<Runnable> tasks;
        synchronized (SoLoadUtil.class) {
            sByteRtcLoaded = true;
            tasks = new ArrayList<>(sByteRtcWaitTasks);
            sByteRtcWaitTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public static synchronized void clearByteRtcWaitTaskList() {
        sByteRtcWaitTasks.clear();
    }
}
