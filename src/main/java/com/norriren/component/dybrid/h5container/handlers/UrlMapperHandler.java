/*
 * Router handler backed by the static dynamicUrlList. matches and intercept both call findUrlBean,
 * which scans the mappers in list order and takes the first whose regex is found in the URL.
 * intercept relies on matches having returned true for the same URL, because it uses the found
 * bean without a null check.
 */
package com.norriren.component.dybrid.h5container.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.norriren.component.dybrid.h5api.mapper.base.BaseRouterHandler;
import com.norriren.component.dybrid.h5api.mapper.base.IRouteCallback;
import com.norriren.component.dybrid.h5api.mapper.bean.RouterBean;
import com.norriren.component.dybrid.h5api.mapper.interceptor.NativeRouterHandler;
import com.norriren.component.dybrid.h5container.mapper.bean.DynamicUrlListBean;
import com.norriren.component.dybrid.offlineresource.OfflineResourceAPi;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Routes a URL that the dynamic URL setting maps (its pattern found in the URL) to the mapping's
 * new URL: a native path opens the app's screen; a web page opens from its offline package when
 * the package is on the device (the page of the same name in the package's folder), else online.
 */
public class UrlMapperHandler extends BaseRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by H5Container.loadDynamicUrls; while it is null, matches returns false for every URL.
     */
    public static DynamicUrlListBean dynamicUrlList;

    @Override
    public String getTag() {
        return "UrlMapperHandler";
    }

    @Override
    public boolean matches(String uri) {
        return findUrlBean(uri) != null;
    }

    @Override
    public RouterBean intercept(Context context, RouterBean routeBean, IRouteCallback callback) {
        DynamicUrlListBean.DynamicUrlBean urlBean = findUrlBean(routeBean.getUrl());
        if (urlBean.isNativePath()) {
            // Native targets keep the original bundle and pass the callback to
            // NativeRouterHandler, whose result is returned as is.
            return new NativeRouterHandler().intercept(context, new RouterBean(urlBean.newUrl, routeBean.getBundle()), callback);
        }
        Uri page = Uri.parse(urlBean.newUrl);
        String offlinePath = OfflineResourceAPi.getResourcePath(urlBean.bizName);
        if (!TextUtils.isEmpty(offlinePath)) {
            page = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                    new File(offlinePath, page.getLastPathSegment() != null ? page.getLastPathSegment() : "index.html"));
        }
        // The read grant lets the viewing app open a content URI, and the original bundle's extras
        // travel with the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, page).putExtras(routeBean.getBundle()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without NEW_TASK throws at runtime.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        RouterBean routed = new RouterBean(page.toString(), routeBean.getBundle());
        if (callback != null) {
            callback.onSuccess(routed);
        }
        return routed;
    }

    private static DynamicUrlListBean.DynamicUrlBean findUrlBean(String uri) {
        // Local copy, so a concurrent reload cannot swap the list between the null checks and the
        // loop.
        DynamicUrlListBean list = dynamicUrlList;
        if (uri == null || list == null || list.list == null) {
            return null;
        }
        for (DynamicUrlListBean.DynamicMapperBean mapper : list.list) {
            // find() matches anywhere in the URL, not only the whole string. Patterns compile on
            // every call, and an invalid pattern throws PatternSyntaxException.
            if (mapper.getUrlBean() != null && mapper.getPattern() != null && Pattern.compile(mapper.getPattern()).matcher(uri).find()) {
                return mapper.getUrlBean();
            }
        }
        return null;
    }
}
