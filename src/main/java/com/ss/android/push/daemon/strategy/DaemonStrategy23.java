package com.ss.android.push.daemon.strategy;

/**
 * Android 6.0 to 7.1: the peers are kept up the same way as on newer versions.
 */
public class DaemonStrategy23 extends BaseDaemonStrategy {
}
