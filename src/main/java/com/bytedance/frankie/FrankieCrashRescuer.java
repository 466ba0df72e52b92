/*
 * Declares a class holding a single private static final lock object.
 */
package com.bytedance.frankie;

public class FrankieCrashRescuer {

    private static final Object lock = new Object();
}
