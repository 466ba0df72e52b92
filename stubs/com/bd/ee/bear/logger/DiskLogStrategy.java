package com.bd.ee.bear.logger;

import android.util.Log;

/**
 * Stand-in for the doc editor's disk log strategy (outside library): only the level names that
 * WriteDiskLogHandler writes into its CSV rows.
 */
public class DiskLogStrategy {
    public static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }
}
