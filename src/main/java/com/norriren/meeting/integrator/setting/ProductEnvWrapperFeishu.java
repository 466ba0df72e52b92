package com.norriren.meeting.integrator.setting;

/**
 * Domestic values of the product environment. The primary and the passport (sign-in) servers are
 * settings that point at this machine.
 */
public class ProductEnvWrapperFeishu {
    public static final String pathSuffix = "/feishu";
    public static final String primaryUrl = System.getProperty("neo.server.url", "http://localhost:8080");
    public static final String passportUrl = System.getProperty("neo.passport.url", "http://localhost:8080");

    private ProductEnvWrapperFeishu() {
    }
}
