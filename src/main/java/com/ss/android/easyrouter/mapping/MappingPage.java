package com.ss.android.easyrouter.mapping;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MappingPage {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String scheme;

    public String host;

    public String path;

    public Class<?> targetClass;

    public int flags;

    public String targetClassName;

    public String superclass;

    /**
     * Scheme, host and path stay null when uri is empty or opaque.
     */
    public MappingPage(String uri, String targetClassName, String superclass) {
        this.targetClass = null;
        this.flags = 0;
        parseUri(uri);
        this.targetClassName = targetClassName;
        this.superclass = superclass;
    }

    private void parseUri(String uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 10873).isSupported && !TextUtils.isEmpty(uri)) {
            Uri parsedUri = Uri.parse(uri);
            // Opaque URIs such as "mailto:x" have no host or path, so they are ignored.
            if (!parsedUri.isOpaque()) {
                this.scheme = parsedUri.getScheme();
                this.host = parsedUri.getHost();
                this.path = parsedUri.getPath();
            }
        }
    }

    public String buildUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10874);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return this.scheme + "://" + this.host + this.path;
    }
}
