/*
 * Holds the start-up settings of the SDK store: Builder collects the context, environment, app
 * version, language, build info, three folder paths and the package id, and build copies them into
 * a StoreContext. Every field but env is final, so env is the only value that can change after
 * build, through setEnv.
 */
package com.ss.android.lark.store.service;

import android.content.Context;

import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;

/**
 * What the SDK store starts with: environment, app version, language, build info and its folders.
 */
public class StoreContext {
    private final Context context;
    /**
     * Unlike the other fields this one is not final, so the environment can be switched after
     * build.
     */
    private int env;
    private final String appVersion;
    private final String language;
    private final String buildInfo;
    private final String rustLogDir;
    private final String workDir;
    private final String logDir;
    private final InitSDKRequest.PackageId packageId;

    private StoreContext(Builder builder) {
        context = builder.context;
        // The builder's values are copied over, so later changes to the builder do not reach this
        // object; any value never set stays null, or 0 for env.
        env = builder.env;
        appVersion = builder.appVersion;
        language = builder.language;
        buildInfo = builder.buildInfo;
        rustLogDir = builder.rustLogDir;
        workDir = builder.workDir;
        logDir = builder.logDir;
        packageId = builder.packageId;
    }

    public Context getContext() {
        return context;
    }

    public int getEnv() {
        return env;
    }

    /**
     * Changes the value in place, so every holder of this same StoreContext sees the new
     * environment.
     */
    public void setEnv(int env) {
        this.env = env;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getBuildInfo() {
        return buildInfo;
    }

    public String getRustLogDir() {
        return rustLogDir;
    }

    public String getWorkDir() {
        return workDir;
    }

    public String getLogDir() {
        return logDir;
    }

    public InitSDKRequest.PackageId getPackageId() {
        return packageId;
    }

    public static class Builder {
        private Context context;
        /**
         * Stays 0 when setEnv is never called on the builder.
         */
        private int env;
        private String appVersion;
        private String language;
        private String buildInfo;
        private String rustLogDir;
        private String workDir;
        private String logDir;
        private InitSDKRequest.PackageId packageId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEnv(int env) {
            this.env = env;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setBuildInfo(String buildInfo) {
            this.buildInfo = buildInfo;
            return this;
        }

        public Builder setRustLogDir(String rustLogDir) {
            this.rustLogDir = rustLogDir;
            return this;
        }

        public Builder setWorkDir(String workDir) {
            this.workDir = workDir;
            return this;
        }

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder setPackageId(InitSDKRequest.PackageId packageId) {
            this.packageId = packageId;
            return this;
        }

        /**
         * Each call makes a new StoreContext from the builder's current values, so one builder can
         * produce several contexts.
         */
        public StoreContext build() {
            return new StoreContext(this);
        }
    }
}
