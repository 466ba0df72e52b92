/*
 * Route bean in bundle form: each time a URL is set, its query parameters are copied into the
 * Bundle as strings. Only scheme, authority and path are kept as the URL.
 */
package com.norriren.component.dybrid.h5api.mapper.bean;

import android.net.Uri;
import android.os.Bundle;

import com.norriren.component.dybrid.h5api.utils.ParseUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//解析的时候把Url中的参数用Bundle存了下来，Url只保留不带参数的部分。
public class BundleRouterBean extends RouterBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BundleRouterBean(String url, Bundle bundle) {
        super(url, bundle);
        setUrl(url);
    }

    @Override
    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6408).isSupported) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto: have no readable query, so nothing is copied, but the URL
        // still goes through getNoParamUrl.
        if (!(uri == null || uri.isOpaque())) {
            for (String queryParameterName : uri.getQueryParameterNames()) {
                getBundle().putString(queryParameterName, ParseUtil.getQueryParameter(uri, queryParameterName));
            }
        }
        super.setUrl(getNoParamUrl(url));
    }
}
