package com.ss.video.rtc.base.utils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Joins resolved addresses into the one string the socket's DNS override takes, and masks IPv4
 * addresses in text that goes to reports.
 */
public class IpUtil {
    private static final Pattern IPV4 = Pattern.compile("\\b(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\b");

    public static String joinIps(List<String> ips) {
        StringBuilder sb = new StringBuilder();
        for (String ip : ips) {
            if (ip == null || ip.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(ip);
        }
        return sb.toString();
    }

    /**
     * Keeps the first and last part of each IPv4 address: 10.1.2.3 becomes 10.*.*.3.
     */
    public static String hideIps(String text) {
        if (text == null) {
            return null;
        }
        return IPV4.matcher(text).replaceAll("$1.*.*.$4");
    }
}
