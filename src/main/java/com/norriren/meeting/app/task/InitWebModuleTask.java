/*
 * Sets up the web cache with a dependency object that supplies logging, the build channel, the
 * version and the base url, then initializes the doc editor. Both steps get the application
 * context.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.WebEditor;
import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.integrator.setting.ProductEnvWrapper;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.lark.webcache.IDependency;
import com.ss.android.lark.webcache.WebCacheManager;
import com.ss.android.util.ApkUtil;

import java.util.concurrent.ExecutorService;

/**
 * Main process: starts the web cache (restores and unpacks the cached web bundles; updates are
 * queried from the app's primary server) and fills the doc editor's WebView pool.
 */
public class InitWebModuleTask extends AbstractLaunchTask {
    @Override
    public void launch(final Context context) {
        Log.i("InitWebModuleTask", "execute");
        // The anonymous dependency captures this application context as well, and its getters read
        // from it.
        final Context appContext = context.getApplicationContext();
        WebCacheManager.init(appContext, new IDependency() {
            @Override
            public void log(String tag, String msg, Throwable throwable) {
                // A message with a throwable is logged as an error with its stack trace; any other
                // message goes to info level.
                if (throwable != null) {
                    Log.e(tag, msg, throwable);
                } else {
                    Log.i(tag, msg);
                }
            }

            @Override
            public String getAppChannel() {
                // Read on each call rather than captured once.
                return PackageChannelManager.getBuildPackageChannel(appContext);
            }

            @Override
            public String getAppVersion() {
                return ApkUtil.getVersionName(appContext);
            }

            @Override
            public ExecutorService getExecutor() {
                // WCExecutor makes its own single thread.
                return null;
            }

            @Override
            public String getBaseUrl() {
                // The base url follows whatever primary url ProductEnvWrapper reports at the time
                // of the call.
                return ProductEnvWrapper.getPrimaryUrl();
            }
        });
        WebEditor.initialize(appContext);
    }
}
