/*
 * Holds a request host, a list of Domain entries, a time value and the fixed config key names.
 */
package com.ss.video.rtc.engine.configure;

import java.util.ArrayList;

public class Configure {
    public String requestHost = "rtc.media-one.example";
    public ArrayList<Domain> domainList = new ArrayList<>();
    public long mTime;
    private static final String[] sConfigKeys = {"multiDomain"};

    public static String[] getConfigKeys() {
        return sConfigKeys;
    }
}
