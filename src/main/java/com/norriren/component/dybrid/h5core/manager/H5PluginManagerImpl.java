/*
 * Indexes each registered plugin under the actions it declares through getFilter. Events are
 * answered by asking, in registration order, only the plugins of the event's action, and the first
 * plugin that returns true stops the search. Registration and release lock the manager, while
 * dispatch works on a copied list.
 */
package com.norriren.component.dybrid.h5core.manager;

import com.norriren.component.dybrid.h5api.api.H5ActionFilter;
import com.norriren.component.dybrid.h5api.api.H5Event;
import com.norriren.component.dybrid.h5api.api.H5Plugin;
import com.norriren.component.dybrid.h5api.api.H5PluginManager;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the registered plugins by the actions they list, and passes each event to the plugins of
 * its action in the order they were registered.
 */
public class H5PluginManagerImpl implements H5PluginManager {
    private final List<H5Plugin> plugins = new ArrayList<>();
    private final Map<String, List<H5Plugin>> pluginsByAction = new HashMap<>();

    @Override
    public synchronized boolean registerPlugin(H5Plugin plugin) {
        // Duplicates are detected with equals; a plugin already present is not asked for its
        // filter again.
        if (plugin == null || plugins.contains(plugin)) {
            return false;
        }
        // The throwaway filter collects actions into a set, so an action added twice still lists
        // the plugin only once.
        final Set<String> actions = new LinkedHashSet<>();
        plugin.getFilter(new H5ActionFilter() {
            @Override
            public Iterator<String> getActions() {
                return actions.iterator();
            }

            @Override
            public void addAction(String key) {
                actions.add(key);
            }
        });
        plugins.add(plugin);
        for (String action : actions) {
            List<H5Plugin> list = pluginsByAction.get(action);
            if (list == null) {
                list = new ArrayList<>();
                pluginsByAction.put(action, list);
            }
            list.add(plugin);
        }
        return true;
    }

    private synchronized List<H5Plugin> pluginsOf(H5Event event) {
        List<H5Plugin> list = event == null ? null : pluginsByAction.get(event.getAction());
        // Returns a copy taken under the lock, so plugins may register or release during dispatch
        // without disturbing the loop; a null event or an unknown action gives an empty list, and
        // dispatch returns false.
        return list == null ? new ArrayList<H5Plugin>() : new ArrayList<>(list);
    }

    @Override
    public boolean interceptEvent(H5Event event) throws JSONException {
        for (H5Plugin plugin : pluginsOf(event)) {
            if (plugin.interceptEvent(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleEvent(H5Event event) throws JSONException {
        for (H5Plugin plugin : pluginsOf(event)) {
            if (plugin.handleEvent(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void onRelease() {
        for (H5Plugin plugin : plugins) {
            plugin.onRelease();
        }
        // After clearing, the same plugins can be registered again.
        plugins.clear();
        pluginsByAction.clear();
    }
}
