package com.ss.android.push.daemon;

import android.content.Context;

/**
 * The two processes that keep each other alive: the persistent (push) process and its assistant,
 * each with the service that runs in it, and the listener told of starts and deaths.
 */
public class DaemonConfigurations {
    public final DaemonConfiguration PERSISTENT_CONFIG;
    public final DaemonConfiguration DAEMON_ASSISTANT_CONFIG;
    public DaemonListener listener;

    public DaemonConfigurations(DaemonConfiguration persistentConfig, DaemonConfiguration assistantConfig, DaemonListener listener) {
        this.PERSISTENT_CONFIG = persistentConfig;
        this.DAEMON_ASSISTANT_CONFIG = assistantConfig;
        this.listener = listener;
    }

    /**
     * One process of the pair: its name (matched as a suffix of the running process's name) and
     * the service that keeps it up.
     */
    public static class DaemonConfiguration {
        public final String PROCESS_NAME;
        public final String SERVICE_NAME;

        public DaemonConfiguration(String processName, String serviceName) {
            this.PROCESS_NAME = processName;
            this.SERVICE_NAME = serviceName;
        }
    }

    public interface DaemonListener {
        void onPersistentStart(Context context);

        void onDaemonAssistantStart(Context context);

        void onWatchDaemonDead();
    }
}
