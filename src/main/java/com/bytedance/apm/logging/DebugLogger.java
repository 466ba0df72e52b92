package com.bytedance.apm.logging;

/**
 * Tags of the monitor's debug lines.
 */
public class DebugLogger {
    public static final String FPS_TAG = "APM-FPS";
}
