/*
 * Looks up the single service-loader implementation of an API through the application's class
 * loader. It logs and returns null when an argument is null, or when zero or several
 * implementations are found.
 */
package com.norriren.component.dybrid.h5api;

import android.content.Context;

import com.norriren.component.dybrid.h5api.utils.H5Log;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * load api from service loader
 *
 */
public class ServiceLoaderApiUtils {
    public static <T> T loadApi(Class<T> apiClass, Context context) {
        if(apiClass == null || context == null) {
            H5Log.error("ServiceLoaderUtils", "api == null or context == null");
            return null;
        }

        // Providers are resolved with the application context's class loader, not the class loader
        // of the context that was passed in.
        ServiceLoader<T> loaders = ServiceLoader.load(apiClass, context.getApplicationContext().getClassLoader());

        Iterator<T> iterator = loaders.iterator();
        // null if !iterator.hasNext()
        if(!iterator.hasNext()) {
            H5Log.warn("ServiceLoaderUtils", "The api of <" + apiClass + "> no implement.");
            return null;
        }

        T service = iterator.next();
        //寻找可用的
        while (service == null && iterator.hasNext()) {
            service = iterator.next();
        }

        if(service == null) {
            H5Log.warn("ServiceLoaderUtils", "The api of <" + apiClass + "> no implement.");
            return null;
        }

        // Exactly one non-null provider is accepted, so any element left after the first non-null
        // one makes the result ambiguous and null is returned.
        if(iterator.hasNext()) {
            H5Log.warn("ServiceLoaderUtils", "The api of <" + apiClass + "> has more than 1 implement.");
            return null;
        }
        return service;
    }
}
