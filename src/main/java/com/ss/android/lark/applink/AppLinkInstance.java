package com.ss.android.lark.applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the app-link module: holds the host's dependency and the handlers by link path, and
 * opens links with the handler of their path.
 */
public class AppLinkInstance {
    private static final AppLinkInstance INSTANCE = new AppLinkInstance();

    private final Map<String, AppLinkHandler> handlers = new ConcurrentHashMap<>();
    private AppLinkDependency dependency;
    private Context context;

    public static AppLinkInstance getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLinkDependency dependency) {
        this.context = context.getApplicationContext();
        this.dependency = dependency;
    }

    public void addHandlers(Map<String, AppLinkHandler> pathHandlers) {
        if (pathHandlers != null) {
            handlers.putAll(pathHandlers);
        }
    }

    /**
     * Opens the link with the handler registered for its path, then the app's main screen when the
     * handler needs it. A null link, a path the process may not handle, or a path without a
     * handler that can open it is reported and gives false.
     */
    public boolean openLink(Context context, Uri uri) {
        if (uri == null) {
            logError("appLink_open", "uri is null");
            return false;
        }
        AppLink appLink = new AppLink(uri);
        String path = appLink.getPath();
        Context checkContext = context != null ? context : this.context;
        if (!PathCheck.canHandlePath(checkContext, path)) {
            logError("appLink_open", "path can not be handled: " + path);
            return false;
        }
        AppLinkHandler handler = handlers.get(path);
        if (handler == null || !handler.canOpen(checkContext, appLink)) {
            logError("appLink_open", "no handler for path: " + path);
            return false;
        }
        boolean handled = handler.handle(checkContext, appLink);
        if (dependency != null) {
            dependency.reportEvent("appLink_open", path + " handled=" + handled);
        }
        // A handler that asks for it gets the app's main screen opened after the link.
        if (handled && handler.needBackToLark()) {
            Intent main = checkContext.getPackageManager().getLaunchIntentForPackage(checkContext.getPackageName());
            if (main != null) {
                checkContext.startActivity(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        return handled;
    }

    public void logError(String key, String value) {
        if (dependency != null) {
            dependency.reportError(key, value);
        }
    }
}
