package com.facebook.battery.reporter.core;

/**
 * Stand-in for the battery-metrics library (not served here): a reporter writes the values of
 * one snapshot into an event.
 */
public interface SystemMetricsReporter<T> {
    void a(T metrics, Event event);

    /**
     * The event a reporter adds named values to.
     */
    interface Event {
        void add(String key, long value);

        void add(String key, double value);
    }
}
