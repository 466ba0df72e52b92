/*
 * Plugin that, when enabled at start time, registers itself with GodzillaCore as a consumer of
 * uncaught exceptions. Its REGISTER_EXCEPTION start type lets a group start it separately through
 * startByType.
 */
package com.bytedance.platform.godzilla.plugin;

import com.bytedance.platform.godzilla.GodzillaCore;
import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.common.UncaughtExceptionConsumer;

public abstract class UncaughtExceptionPlugin extends BasePlugin implements UncaughtExceptionConsumer {
    @Override
    public void start() {
        if(isEnabled()){
            GodzillaCore.INSTANCE.addUncaughtExceptionConsumer(this);
            Logger.info(getPluginName(),"start called.");
        }
    }
    public abstract boolean isEnabled();
    @Override
    public StartType getStartType() {
        return StartType.REGISTER_EXCEPTION;
    }
}
