/*
 * Maps the network level numbers 0 to 4 to constants and back; getValue and getNumber return the
 * same number, and forNumber is another name for valueOf.
 */
package com.ss.android.vc.dependency;

/**
 * Network quality as the host's websocket channel reports it.
 */
public enum VCNetworkLevel {
    EVALUATING(0),
    EXCELLENT(1),
    WEAK(2),
    NET_UNAVAILABLE(3),
    SERVICE_UNAVAILABLE(4);

    private final int value;

    VCNetworkLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * A linear scan over the constants; a number with no match, such as 7 or -1, yields EVALUATING
     * instead of null or an exception.
     */
    public static VCNetworkLevel valueOf(int value) {
        for (VCNetworkLevel t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return EVALUATING;
    }

    public static VCNetworkLevel forNumber(int value) {
        return valueOf(value);
    }
}
