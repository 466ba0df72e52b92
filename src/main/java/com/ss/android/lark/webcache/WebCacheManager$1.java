/*
 * Init task run on WCExecutor. It restores and unpacks the caches, then replays update requests
 * parked before init. Finally it notifies and clears the init callbacks under the manager's lock.
 */
package com.ss.android.lark.webcache;

import android.content.Context;

public class WebCacheManager$1 implements Runnable {
    WebCacheManager webCacheManager;
    Context context;
    @Override
    public void run() {
        webCacheManager.initCache(context);
        // Set before replaying, so the requestUpdate task queued next runs the update instead of
        // parking the requests again.
        webCacheManager.initialized = true;

        if(!webCacheManager.pendingRequests.isEmpty()) {
            webCacheManager.requestUpdate(webCacheManager.pendingRequests);
        }

        synchronized (WebCacheManager.lock) {
            for(InitCallback initCallback : webCacheManager.initCallbacks) {
                initCallback.onInitFinished();
            }
            webCacheManager.initCallbacks.clear();
        }
    }
}
