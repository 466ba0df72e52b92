package com.ss.android.push.daemon;

import android.content.Context;

/**
 * Starts the push keep-alive daemon: the push process (":push") and its assistant
 * (":pushservice") each run PushService and start the other's.
 */
public class DaemonManagerProxy {
    public static final String PERSISTENT_PROCESS = ":push";
    public static final String ASSISTANT_PROCESS = ":pushservice";

    public static void startDaemon(Context context) {
        String service = PushService.class.getName();
        DaemonConfigurations configurations = new DaemonConfigurations(
                new DaemonConfigurations.DaemonConfiguration(PERSISTENT_PROCESS, service),
                new DaemonConfigurations.DaemonConfiguration(ASSISTANT_PROCESS, service),
                null);
        new DaemonClient(configurations).start(context);
    }
}
