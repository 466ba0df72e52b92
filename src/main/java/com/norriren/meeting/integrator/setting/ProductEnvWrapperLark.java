package com.norriren.meeting.integrator.setting;

/**
 * Oversea values of the product environment. The primary and the passport (sign-in) servers are
 * settings that point at this machine.
 */
public class ProductEnvWrapperLark {
    public static final String primaryUrl = System.getProperty("neo.server.url.oversea", "http://localhost:8080");
    public static final String passportUrl = System.getProperty("neo.passport.url.oversea", "http://localhost:8080");

    private ProductEnvWrapperLark() {
    }
}
