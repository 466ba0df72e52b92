/*
 * Gives subclasses a protected throttle with the default one-second interval.
 */
package com.norriren.meeting.utils.throttle;

public abstract class BaseThrottleListener {
    protected NeoSimpleThrottle throttle;

    public BaseThrottleListener() {
        this.throttle = new NeoSimpleThrottle();
    }
}
