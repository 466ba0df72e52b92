package com.ss.android.pushmanager;

/**
 * Stand-in for the push SDK's settings holder (the push vendor SDK is not available here): keeps
 * the ExtraMessageDepend the app sets, for the push registration to read.
 */
public class MessageConstants {
    private static volatile ExtraMessageDepend sExtraMessageDepend = new ExtraMessageDepend();

    public static void setExtraMessageDepend(ExtraMessageDepend depend) {
        sExtraMessageDepend = depend == null ? new ExtraMessageDepend() : depend;
    }

    public static ExtraMessageDepend getExtraMessageDepend() {
        return sExtraMessageDepend;
    }

    /** The push server (register-result reports); a setting that points at this machine. */
    public static volatile String sPushServerHost = "http://localhost:8293";

    /** Where the register results of the push SDKs are reported. */
    public static String getRegisterResultUrl() {
        return sPushServerHost + "/cloudpush/update_sender/";
    }
}
