/*
 * Plugin that owns child plugins created by createPlugins during init and forwards the lifecycle
 * to them in list order. init must run before start or startByType, since both iterate the list it
 * builds.
 */
package com.bytedance.platform.godzilla.plugin;

import android.app.Application;

import java.util.List;

public abstract class PluginGroup extends BasePlugin{
    private  List<BasePlugin> plugins;

  @Override
  public final void init(Application application) {
      super.init(application);
        plugins=createPlugins();
        for(BasePlugin plugin:plugins){
            plugin.init(application);
        }
    }
    public abstract List<BasePlugin> createPlugins();

    /**
     * Starts only children whose start type matches, compared by reference; start instead starts
     * every child regardless of type.
     */
    public final void startByType(StartType type) {
        for (BasePlugin plugin : plugins) {
            if(plugin.getStartType()==type){
                plugin.start();
            }
        }
    }
    @Override
    public final void start() {
        super.start();
        for(BasePlugin plugin:plugins){
            plugin.start();
        }
    }
}
