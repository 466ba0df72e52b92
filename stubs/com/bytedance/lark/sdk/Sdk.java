/*
 * Stand-in for the native SDK (the Rust core behind com.ss.android.lark.sdk.SdkSender) and the
 * server it talks to. Nothing leaves this process: when the app signals the end of SDK init, an
 * in-memory SdkServer is registered as SdkSender's transport. It answers each command from what
 * the request carries and from a little state (users, sessions, contacts, settings, meetings),
 * and sends its pushes through PushDispatcher.
 */
package com.bytedance.lark.sdk;

import com.ss.android.lark.sdk.SdkSender;

public class Sdk {
    private static volatile SdkServer server;

    private Sdk() {
    }

    /**
     * Called by ImSdkInit when SDK start-up is over (also after a failed step): from here on the
     * SDK answers commands. A transport set before (a test's own) is kept.
     */
    public static synchronized void notifyEndInitSdk() {
        if (SdkSender.getTransport() == null) {
            SdkSender.setTransport(getServer());
        }
    }

    /**
     * The one server of this process, made on first use.
     */
    public static SdkServer getServer() {
        if (server == null) {
            synchronized (Sdk.class) {
                if (server == null) {
                    server = new SdkServer();
                }
            }
        }
        return server;
    }
}
