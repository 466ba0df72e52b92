/*
 * Host services the app-link module needs: opening a URL from a context, and reporting errors and
 * events.
 */
package com.ss.android.lark.applink;

import android.content.Context;
import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface AppLinkDependency {
    void openLink(@NonNull Context context, String url);

    void reportError(String key, String value);

    void reportEvent(String key, String value);

    void reportEventWithParams(String event, JSONObject params);
}
