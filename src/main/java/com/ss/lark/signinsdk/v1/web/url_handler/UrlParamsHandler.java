/*
 * Dispatches one URL to a list of parameter handlers. Handlers are added through the constructor
 * or register. handle parses the string once into a Uri and passes it to each handler in the order
 * they were added. Each handler then looks up its own query parameter.
 */
package com.ss.lark.signinsdk.v1.web.url_handler;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * url param handler
 */
public class UrlParamsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A copy-on-write list lets handle iterate over a snapshot, so calling register while a URL is
     * being handled does not break the loop.
     */
    private List<BaseUrlParamHandler> mHandlers = new CopyOnWriteArrayList<>();

    public UrlParamsHandler(BaseUrlParamHandler... handlers) {
        register(handlers);
    }

    public void register(BaseUrlParamHandler... handlers) {
        if (PatchProxy.proxy(new Object[]{handlers}, this, changeQuickRedirect, false, 37545).isSupported) {
            return;
        }
        // A null array is ignored. Null elements inside the array are still added.
        if (handlers != null) {
            Collections.addAll(mHandlers, handlers);
        }
    }

    /**
     * Parses the url and passes it to every registered handler.
     */
    public void handle(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 37546).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The same handler registered twice is called twice for each URL.
        for (BaseUrlParamHandler baseUrlParamHandler : mHandlers) {
            baseUrlParamHandler.handle(uri);
        }
    }
}
