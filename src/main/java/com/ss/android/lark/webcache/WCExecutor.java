/*
 * Lazily created singleton that runs the cache's background work. It uses the host's executor, or
 * a new single-thread executor when the host returns none. The dependency must be set before first
 * use, because the constructor reads it.
 */
package com.ss.android.lark.webcache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WCExecutor {
    private static WCExecutor instance;
    private Executor executor = null;
    private WCExecutor(){
        this.executor = WebCacheModule.getDependency().getExecutor();

        if(executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    public static WCExecutor getInstance() {
        if(instance == null){
            synchronized (WCExecutor.class) {
                if(instance == null) {
                    instance = new WCExecutor();
                }
            }
        }

        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
