package com.bytedance.applog.server;

/**
 * The log server's addresses, under one host (a setting that points at this machine).
 */
public class UriConfig {
    public static final String DEFAULT_HOST = System.getProperty("neo.applog.url", "http://localhost:8292");

    private final String host;

    public UriConfig(String host) {
        this.host = host;
    }

    public String getRegisterUri() {
        return host + "/service/2/device_register/";
    }

    public String getActivateUri() {
        return host + "/service/2/app_alert_check/";
    }

    public String getAbUri() {
        return host + "/service/2/abtest_config/";
    }

    public String getSendLogUri() {
        return host + "/service/2/app_log/";
    }
}
