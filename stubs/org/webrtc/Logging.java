package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  messages go to the injected Loggable when its severity allows. */
public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Loggable loggable;
    private static Severity minSeverity = Severity.LS_NONE;

    static void inject(Loggable injected, Severity severity) {
        loggable = injected;
        minSeverity = severity;
    }

    public static void log(Severity severity, String tag, String message) {
        Loggable l = loggable;
        if (l != null && severity.ordinal() >= minSeverity.ordinal() && severity != Severity.LS_NONE) {
            l.onLogMessage(message, severity, tag);
        }
    }

    public static void d(String tag, String message) {
        log(Severity.LS_INFO, tag, message);
    }

    public static void w(String tag, String message) {
        log(Severity.LS_WARNING, tag, message);
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, tag, message);
    }
}
