package com.norriren.meeting.integrator.setting;

/**
 * Oversea values of the product environment. The primary server is a setting that points at this
 * machine.
 */
public class ProductEnvWrapperLark {
    public static final String primaryUrl = System.getProperty("neo.server.url.oversea", "http://localhost:8080");

    private ProductEnvWrapperLark() {
    }
}
