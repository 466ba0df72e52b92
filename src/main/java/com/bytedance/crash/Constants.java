/*
 * Groups string constants in nested holder classes. Only EventType has members, and those strings
 * are the type tags passed with events, such as markAlog, collectAlog and uploadAlog in the alog
 * upload code.
 */
package com.bytedance.crash;

public class Constants {
    public static final class ErrorCode {
    }

    public static final class State {
    }

    public static final class URL {
    }

    public static final class Split {
    }

    public static final class EventType {
        public static String crashOrigin = "crash_origin";
        public static String crashStart = "crash_start";
        public static String crashMid = "crash_mid";
        public static String crashEnd = "crash_end";
        public static String logStart = "log_start";
        public static String logStepPrefix = "log_step_";
        public static String logError = "log_err";
        public static String logEnd = "log_end";
        public static String uploadStart = "upload_start";
        public static String uploadEnd = "upload_end";
        /**
         * These three tags follow one crash's logs: markAlog when the crash record is written,
         * collectAlog when the upload request is built, and uploadAlog after an upload succeeds.
         */
        public static String markAlog = "mark_alog";
        public static String collectAlog = "collect_alog";
        public static String uploadAlog = "upload_alog";
        public static String crashCallback = "crash_callback";
    }

    public static final class EventKey {
    }
}
