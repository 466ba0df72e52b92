/*
 * Carries a route's URL and Bundle and converts between two forms. In query form, parameters sit
 * in the URL; in bundle form, they sit in the Bundle and the URL has no query. The base setUrl
 * just assigns, QueryRouterBean and BundleRouterBean override it, and the constructor bypasses it.
 * Conversions reuse this bean's Bundle object, so changes show in both beans.
 */
package com.norriren.component.dybrid.h5api.mapper.bean;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norriren.component.dybrid.h5api.utils.ParseUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RouterBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null until getBundle first runs; getBundle then creates it, so getBundle itself never
     * returns null.
     */
    private Bundle bundle;
    private String url;

    public RouterBean(String url, Bundle bundle) {
        // Assigned directly, not through setUrl, so a subclass's setUrl logic does not run here.
        this.url = url;
        this.bundle = bundle;
    }

    public String getUrl() {
        return this.url;
    }

    public Bundle getBundle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6410);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
        return this.bundle;
    }

    //上面除了基本的Get Set 函数之外，就是首先两个type间的转变，
    //首先，queryBean比较容易。直接把bundle中数据写到后面去就好了。
    // RouterBean to BundleBean 就是拿到Host之后将后面的参数解析成Bundle.
    public void setUrl(String url) {
        this.url = url;
    }

    public QueryRouterBean toQueryRouterBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6411);
        if (proxy.isSupported) {
            return (QueryRouterBean) proxy.result;
        }
        if (this instanceof QueryRouterBean) {
            return (QueryRouterBean) this;
        }
        Uri uri = Uri.parse(getUrl());
        Bundle bundle = getBundle();
        Uri.Builder builder = uri.buildUpon();
        for (String key : bundle.keySet()) {
            builder.appendQueryParameter(key, bundle.get(key) == null ? "" : bundle.get(key).toString());
        }
        // The new bean shares this Bundle, so the parameters exist both in its query and in its
        // Bundle.
        return new QueryRouterBean(builder.build().toString(), getBundle());
    }

    public BundleRouterBean toBundleRouterBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6412);
        if (proxy.isSupported) {
            return (BundleRouterBean) proxy.result;
        }
        if (this instanceof BundleRouterBean) {
            return (BundleRouterBean) this;
        }
        Uri uri = Uri.parse(getUrl());
        // An opaque URL yields an empty-URL bean with its own fresh Bundle, leaving this bean's
        // data behind.
        if (uri == null || uri.isOpaque()) {
            return new BundleRouterBean("", null);
        }
        // Query values are written into this bean's own Bundle as well, after an extra Uri.decode
        // pass.
        for (String name : uri.getQueryParameterNames()) {
            String value = ParseUtil.getQueryParameter(uri, name);
            getBundle().putString(name, Uri.decode(value));
        }
        // The new bean gets a URL without a query, so its constructor's setUrl finds nothing more
        // to copy.
        return new BundleRouterBean(getNoParamUrl(getUrl()), getBundle());
    }

    //getNoParamUrl就是去掉Url后面的query
    public String getNoParamUrl(String originUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{originUrl}, this, changeQuickRedirect, false, 6413);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        Uri uri = Uri.parse(originUrl);
        String prefix = uri.getScheme() == null ? "" : uri.getScheme() + "://";
        // A scheme-relative URL has no scheme, so "//a.com/p?x=1" becomes "//" + "a.com" + "/p".
        if (originUrl.startsWith("//")) {
            prefix = "//" + prefix;
        }
        String noParamUrl = prefix + uri.getAuthority() + uri.getPath();
        Log.v("RouterBean", " getNoParamUrl " + noParamUrl);
        return noParamUrl;
    }

    public boolean isInvalid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6414);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!TextUtils.isEmpty(this.url)) {
            return !this.url.startsWith("https://") && !this.url.startsWith("http://");
        }
        return true;
    }
}
