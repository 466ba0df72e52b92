/*
 * Route bean in query form: parameters live in the URL's query. Setting a new URL carries over any
 * original parameter the new URL lacks. The constructor stores its URL unchanged, so only later
 * setUrl calls merge.
 */
package com.norriren.component.dybrid.h5api.mapper.bean;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norriren.component.dybrid.h5api.utils.ParseUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

//参数保存在Url的Query中，设置新Url时保留原Url中新Url没有的参数。
public class QueryRouterBean extends RouterBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueryRouterBean(String url, Bundle bundle) {
        super(url, bundle);
    }

    @Override
    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6409).isSupported) {
            return;
        }
        // A null or empty URL is ignored and the current one kept.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(getUrl())) {
            super.setUrl(url);
            return;
        }
        Uri originalUri = Uri.parse(getUrl());
        Uri newUri = Uri.parse(url);
        // If either URL is opaque, no merge is done and the stored URL stays as it was.
        if (!originalUri.isOpaque() && !newUri.isOpaque()) {
            Uri.Builder uri = newUri.buildUpon();
            Set<String> originalArray = originalUri.getQueryParameterNames();
            Set<String> newArray = newUri.getQueryParameterNames();
            for (String originalP : originalArray) {
                if (!newArray.contains(originalP)) {
                        uri.appendQueryParameter(originalP, ParseUtil.getQueryParameter(originalUri, originalP));
                }
            }
            super.setUrl(uri.build().toString());
        }
    }

}
