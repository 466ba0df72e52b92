package com.ss.android.push.daemon.strategy;

/**
 * Before Android 6.0: the peers are kept up the same way as on newer versions.
 */
public class DaemonStrategy22 extends BaseDaemonStrategy {
}
