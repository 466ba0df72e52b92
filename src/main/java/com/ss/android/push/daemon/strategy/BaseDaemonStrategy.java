package com.ss.android.push.daemon.strategy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.ss.android.push.daemon.DaemonConfigurations;
import com.ss.android.push.daemon.IDaemonStrategy;

/**
 * Keeps the pair of processes up by starting each one's peer service: the persistent process
 * starts the assistant, the assistant starts the persistent one, and when the watched peer dies it
 * is started again. (The native watcher of the original has no place here; the services do it.)
 */
public class BaseDaemonStrategy implements IDaemonStrategy {
    private static final String TAG = "DaemonStrategy";

    private Context context;
    private DaemonConfigurations.DaemonConfiguration peer;

    @Override
    public void startPersistent(Context context, DaemonConfigurations configurations) {
        watch(context, configurations.DAEMON_ASSISTANT_CONFIG);
        if (configurations.listener != null) {
            configurations.listener.onPersistentStart(context);
        }
    }

    @Override
    public void startAssistant(Context context, DaemonConfigurations configurations) {
        watch(context, configurations.PERSISTENT_CONFIG);
        if (configurations.listener != null) {
            configurations.listener.onDaemonAssistantStart(context);
        }
    }

    @Override
    public void onDaemonDead() {
        if (context != null && peer != null) {
            Logger.d(TAG, "peer " + peer.PROCESS_NAME + " died, restarting it");
            startService(context, peer);
        }
    }

    private void watch(Context context, DaemonConfigurations.DaemonConfiguration peerConfig) {
        this.context = context.getApplicationContext();
        this.peer = peerConfig;
        startService(this.context, peerConfig);
    }

    protected void startService(Context context, DaemonConfigurations.DaemonConfiguration config) {
        if (config == null || config.SERVICE_NAME == null) {
            return;
        }
        try {
            context.startService(new Intent().setComponent(new ComponentName(context.getPackageName(), config.SERVICE_NAME)));
        } catch (RuntimeException e) {
            Logger.e(TAG, "start " + config.SERVICE_NAME + " failed: " + e);
        }
    }
}
