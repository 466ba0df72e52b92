/*
 * Groups fixed strings: two log names, the keys of the fields in a log entry, and three level
 * words.
 */
package com.ss.android.vc.common.log.paint;

public class PaintConstants {

    public static final String VC_MONITOR_LOG = "vc_monitor_log";
    public static final String VOIP_MONITOR_LOG = "voip_monitor_log";

    /**
     * Each key's value is its constant name in lowercase snake case, so LOG_LEVEL is "log_level"
     * and DEVICE_MODE is "device_mode".
     */
    public static final String LOG_LEVEL = "log_level";
    public static final String APP_VERSION = "app_version";
    public static final String LOG_CONTENT = "log_content";
    public static final String TIME = "time";
    public static final String DEVICE_ID = "device_id";
    public static final String OS = "os";
    public static final String FROM = "from";
    public static final String ACTION_NAME = "action_name";
    public static final String TO = "to";

    public static final String USER_ID = "user_id";

    public static final String CONFERENCE_ID = "conference_id";

    public static final String DEVICE_MODE = "device_mode";

    /**
     * The level values are plain lowercase words, not snake-case keys.
     */
    public static final String LOG_LEVEL_WARN = "warn";
    public static final String LOG_LEVEL_ERROR = "error";
    public static final String LOG_LEVEL_INFO = "info";
}
