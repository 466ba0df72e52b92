package com.ss.android.message.util;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * A manifest component (service, receiver or provider) as the push SDK expects it: its class name,
 * process, permission (or a provider's authority) and intent filters. ManifestUtils checks the
 * app's manifest against these.
 */
public class Component {
    public String name;
    public String processName;
    public String permission;
    /** For a content provider: the authority it must declare. */
    public String authority;
    public List<IntentFilter> intentFilters;

    public Component(String name, String processName, String permission, IntentFilter... intentFilters) {
        this.name = name;
        this.processName = processName;
        this.permission = permission;
        this.intentFilters = intentFilters == null || intentFilters.length == 0 ? null : Arrays.asList(intentFilters);
    }

    @Override
    public String toString() {
        return name + "(process=" + processName + ", permission=" + permission + ")";
    }

    /**
     * The actions, categories and data one of the component's intent filters must take.
     */
    public static class IntentFilter {
        public List<String> actions;
        public List<String> categories;
        public Uri data;

        public IntentFilter(List<String> actions, List<String> categories, Uri data) {
            this.actions = actions;
            this.categories = categories;
            this.data = data;
        }
    }
}
