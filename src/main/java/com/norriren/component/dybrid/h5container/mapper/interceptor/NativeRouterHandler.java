/*
 * Router interceptor that also implements UriAnnotationHandler, keeping class-wide maps from
 * string keys to strings and to Activity classes.
 */
package com.norriren.component.dybrid.h5container.mapper.interceptor;

import android.app.Activity;

import com.norriren.component.dybrid.h5container.mapper.base.BaseRouterInterceptor;
import com.norriren.component.dybrid.router.common.UriAnnotationHandler;

import java.util.HashMap;
import java.util.Map;

public class NativeRouterHandler extends BaseRouterInterceptor implements UriAnnotationHandler {
        private static boolean initialized = true;

        static Map<String, String> routes = new HashMap<>();

        static Map<String, Class<? extends Activity>> activityRoutes = new HashMap<>();

        {
            // Instance initializer sets an empty name on each new instance.
            super.name = "";
        }

}
