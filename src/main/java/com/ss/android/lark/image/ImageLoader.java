/*
 * Routes image-loading calls through a statically held backend and exposes the app's dependency
 * object. setDependency installs a new GlideImageLoader along with the dependency.
 * registerModelLoader and clear forward straight to that backend. withContext and withFragment
 * each wrap it, with the given context or fragment, in a new RequestCreatorContainer on every
 * call.
 */
package com.ss.android.lark.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.IImagerLoaderProxy;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.api.ModelLoaderFactory;
import com.ss.android.lark.image.impl.GlideImageLoader;
import com.ss.android.lark.image.impl.RequestCreatorContainer;

/**
 * Static facade over the image backend. Before setDependency, registerModelLoader and clear throw
 * NullPointerException. The with* methods pass a null loader along.
 */
public class ImageLoader {
    private static IDependency dependency;
    /**
     * Shared by every static method here and written only by setDependency.
     */
    private static IImagerLoaderProxy loaderProxy;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplied by the host app; other code reaches isGlideCustomEnabled through getDependency.
     */
    public interface IDependency {
        boolean isGlideCustomEnabled();
    }

    /**
     * Each call creates a fresh GlideImageLoader and replaces the previous backend. Creators
     * handed out earlier were built with the old one.
     */
    public static void setDependency(IDependency iDependency) {
        if (!PatchProxy.proxy(new Object[]{iDependency}, null, changeQuickRedirect, true, 12903).isSupported) {
            loaderProxy = new GlideImageLoader();
            dependency = iDependency;
        }
    }

    /**
     * Forwards to the current backend, so it must run after setDependency.
     */
    public static <T extends Key, Y> void registerModelLoader(Context context, Class<T> keyClass, Class<Y> dataClass, ModelLoaderFactory<T, Y> modelLoaderFactory) {
        if (!PatchProxy.proxy(new Object[]{context, keyClass, dataClass, modelLoaderFactory}, null, changeQuickRedirect, true, 12904).isSupported) {
            loaderProxy.registerModelLoader(context, keyClass, dataClass, modelLoaderFactory);
        }
    }

    public static void clear(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 12905).isSupported) {
            loaderProxy.clear(view);
        }
    }

    /**
     * Nothing is cached, so each call returns its own new container for a separate request chain.
     */
    public static IRequestCreator withContext(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12906);
        if (proxy.isSupported) {
            return (IRequestCreator) proxy.result;
        }
        return new RequestCreatorContainer(loaderProxy, context);
    }

    /**
     * Works the same as withContext, but is scoped to a support Fragment.
     */
    public static IRequestCreator withFragment(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 12907);
        if (proxy.isSupported) {
            return (IRequestCreator) proxy.result;
        }
        return new RequestCreatorContainer(loaderProxy, fragment);
    }

    /**
     * Null until setDependency has been called.
     */
    public static IDependency getDependency() {
        return dependency;
    }
}
