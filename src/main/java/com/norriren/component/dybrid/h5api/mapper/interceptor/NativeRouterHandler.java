/*
 * Routes non-web URLs to an activity in this app. matches filters out http(s) and empty URLs;
 * intercept then builds a VIEW intent limited to the app's package, starts it with the bean's
 * bundle as extras, and reports the outcome to the callback.
 */
package com.norriren.component.dybrid.h5api.mapper.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norriren.component.dybrid.h5api.mapper.base.BaseRouterHandler;
import com.norriren.component.dybrid.h5api.mapper.base.IRouteCallback;
import com.norriren.component.dybrid.h5api.mapper.bean.RouterBean;

/**
 * Opens native screens: a URL that is not http(s) goes to the activity of this app that declares
 * it (by its intent filter), with the bean's bundle as extras; the chain ends here.
 */
public class NativeRouterHandler extends BaseRouterHandler {

    @Override
    public String getTag() {
        return "NativeRouterHandler";
    }

    @Override
    public boolean matches(String uri) {
        return uri != null && !uri.isEmpty() && !uri.startsWith("http://") && !uri.startsWith("https://");
    }

    @Override
    public RouterBean intercept(Context context, RouterBean routeBean, IRouteCallback callback) {
        Intent intent = buildIntent(context, routeBean.getUrl());
        // Checked before starting, so a URL that no activity declares reports error -1 instead of
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) {
                callback.onError(-1, "no activity for " + routeBean.getUrl());
            }
            return routeBean;
        }
        intent.putExtras(routeBean.getBundle());
        // for_result asks for startActivityForResult with for_result_code, which defaults to 0
        // when absent; this needs an Activity context, and any other context gets a plain start.
        boolean forResult = routeBean.getBundle().getBoolean("for_result", false);
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, routeBean.getBundle().getInt("for_result_code"));
        } else {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        if (callback != null) {
            callback.onSuccess(routeBean);
        }
        return routeBean;
    }

    private static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
