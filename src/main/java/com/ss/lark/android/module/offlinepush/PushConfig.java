/*
 * Holds the settings for offline push, filled in through the nested Builder: each setter stores
 * one value and returns the builder for chaining, and build copies every field into a new
 * PushConfig. The config's fields are final and have no setters, so changing the builder after
 * build does not touch a config already built. Nothing is checked at build time: an unset int
 * stays 0 and an unset reference stays null, so code reading the getters must cope with those
 * defaults.
 */
package com.ss.lark.android.module.offlinepush;

import android.content.Context;

import com.bytedance.common.utility.NetworkClient;

/**
 * What OfflinePush needs to register the device for offline pushes: app id and version, the
 * notification title, the channel, the MiPush keys, the network client for the register call, and
 * the handlers for notification clicks and pass-through messages.
 */
public class PushConfig {
    /**
     * Always an application context when the Builder could get one (see the Builder constructor),
     * so holding it for the config's lifetime does not hold an activity.
     */
    private final Context context;
    private final int appId;
    private final String title;
    private final String channel;
    private final String versionName;
    private final int versionCode;
    private final String miPushAppId;
    private final String miPushAppKey;
    private final NetworkClient networkClient;
    private final OfflinePush.NotPassThroughNotificationClickListener clickHandler;
    private final OfflinePush.OffLinePushListener pushListener;

    /**
     * Copies each builder field once; the config keeps the same object references the builder held
     * at build time, not copies of them.
     */
    private PushConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        title = builder.title;
        channel = builder.channel;
        versionName = builder.versionName;
        versionCode = builder.versionCode;
        miPushAppId = builder.miPushAppId;
        miPushAppKey = builder.miPushAppKey;
        networkClient = builder.networkClient;
        clickHandler = builder.clickHandler;
        pushListener = builder.pushListener;
    }

    public Context getContext() {
        return context;
    }

    public int getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    public OfflinePush.NotPassThroughNotificationClickListener getClickHandler() {
        return clickHandler;
    }

    public OfflinePush.OffLinePushListener getPushListener() {
        return pushListener;
    }

    public static class Builder {
        private final Context context;
        private int appId;
        private String title;
        private String channel;
        private String versionName;
        private int versionCode;
        private String miPushAppId;
        private String miPushAppKey;
        private NetworkClient networkClient;
        private OfflinePush.NotPassThroughNotificationClickListener clickHandler;
        private OfflinePush.OffLinePushListener pushListener;

        public Builder(Context context) {
            // getApplicationContext is preferred because the config may outlive the screen that
            // built it; the original context is kept only when no application context exists. A
            // null context throws here.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setMiPushAppId(String miPushAppId) {
            this.miPushAppId = miPushAppId;
            return this;
        }

        public Builder setMiPushAppKey(String miPushAppKey) {
            this.miPushAppKey = miPushAppKey;
            return this;
        }

        public Builder setNetworkClient(NetworkClient networkClient) {
            this.networkClient = networkClient;
            return this;
        }

        public Builder setClickHandler(OfflinePush.NotPassThroughNotificationClickListener clickHandler) {
            this.clickHandler = clickHandler;
            return this;
        }

        public Builder setPushListener(OfflinePush.OffLinePushListener pushListener) {
            this.pushListener = pushListener;
            return this;
        }

        /**
         * May be called more than once; each call returns a separate config with the builder's
         * current values.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
