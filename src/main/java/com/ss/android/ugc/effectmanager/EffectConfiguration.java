/*
 * Holds the effect manager's settings, filled in through the nested Builder and read by tasks and
 * the host selector. build() passes the builder to the private constructor, which applies the
 * defaults: one default host when none was added, and a fresh TaskManager when none was given.
 * Each configuration creates its own listener registry, so two configurations never share
 * listeners.
 */
package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.common.TaskManager;
import com.ss.android.ugc.effectmanager.common.listener.ICache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the effect manager: channel, effect directory, download hosts, cache, task runner
 * and the listener registry. The hosts default to the one on this machine.
 */
public class EffectConfiguration {
    /**
     * Effects are served on this machine unless the builder names other hosts.
     */
    public static final String DEFAULT_HOST = "http://localhost:8091";

    private final String channel;
    private final File effectDir;
    private final List<String> hosts;
    private final ICache cache;
    private final TaskManager taskManager;
    private final ListenerManger listenerManger = new ListenerManger();

    private EffectConfiguration(Builder builder) {
        this.channel = builder.channel;
        this.effectDir = builder.effectDir;
        // Hosts keep the order they were added in; with none added, the list is an immutable
        // one-element list holding DEFAULT_HOST.
        this.hosts = builder.hosts.isEmpty() ? java.util.Collections.singletonList(DEFAULT_HOST) : builder.hosts;
        this.cache = builder.cache;
        // Without a task manager from the builder, tasks run one at a time on the new manager's
        // single worker thread.
        this.taskManager = builder.taskManager != null ? builder.taskManager : new TaskManager();
    }

    public String getChannel() {
        return channel;
    }

    public File getEffectDir() {
        return effectDir;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public ICache getCache() {
        return cache;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public ListenerManger getListenerManager() {
        return listenerManger;
    }

    public static class Builder {
        /**
         * Channel is "default" unless channel() is called; effectDir, cache and taskManager stay
         * null until set.
         */
        private String channel = "default";
        private File effectDir;
        private final List<String> hosts = new ArrayList<>();
        private ICache cache;
        private TaskManager taskManager;

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder effectDir(File effectDir) {
            this.effectDir = effectDir;
            return this;
        }

        /**
         * Each call appends one host, duplicates included; the first host added is the first one
         * downloads use.
         */
        public Builder host(String host) {
            this.hosts.add(host);
            return this;
        }

        public Builder cache(ICache cache) {
            this.cache = cache;
            return this;
        }

        public Builder taskManager(TaskManager taskManager) {
            this.taskManager = taskManager;
            return this;
        }

        public EffectConfiguration build() {
            return new EffectConfiguration(this);
        }
    }
}
