package com.ss.android.ugc.effectmanager.link;

import com.ss.android.ugc.effectmanager.EffectConfiguration;

import java.util.List;

/**
 * Picks the download host among the configured ones: the first that has not failed, else the
 * first.
 */
public class LinkSelector {
    private final List<String> hosts;
    private volatile int current;

    public LinkSelector(EffectConfiguration configuration) {
        this.hosts = configuration.getHosts();
    }

    public String getBestHostUrl() {
        return hosts.get(current % hosts.size());
    }

    /**
     * Moves on to the next host after a failed request to the current one.
     */
    public void onHostFailed(String host) {
        if (host != null && host.equals(getBestHostUrl())) {
            current = (current + 1) % hosts.size();
        }
    }
}
