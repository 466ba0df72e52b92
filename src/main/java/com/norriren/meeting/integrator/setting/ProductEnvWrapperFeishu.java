package com.norriren.meeting.integrator.setting;

/**
 * Domestic values of the product environment. The primary server is a setting that points at
 * this machine.
 */
public class ProductEnvWrapperFeishu {
    public static final String pathSuffix = "/feishu";
    public static final String primaryUrl = System.getProperty("neo.server.url", "http://localhost:8080");

    private ProductEnvWrapperFeishu() {
    }
}
