/*
 * Hands out image modules and a single shared image dependency that connects the image loader to
 * resources, statistics, HTTP and feature switches. getImageModule builds a fresh ImageModule on
 * each call, but every instance gets the same dependency, created lazily when
 * DependencySingletonHolder is first loaded. initialize forces that creation and then sets up the
 * image loader with NeoContext. The dependency resolves image keys to local file paths through the
 * resource service and asks the feature-gating module for switches.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.norriren.meeting.integrator.NeoContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.dependency.IImageDependency;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.resource.service.AvatarResourceParams;
import com.ss.android.lark.resource.service.Resource;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.utils.FileUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 图片管理模块依赖提供者
 */
public class ImageModuleProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 每次新的访问都会创建一个新的实例
     *
     * @return 图片管理模块
     */
    public static ImageModule getImageModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9510);
        if (proxy.isSupported) {
            return (ImageModule) proxy.result;
        }
        // Reading the holder's field loads that class on first use, which is when createDependency
        // actually runs. The JVM runs that initialization once, with other threads waiting for it.
        return new ImageModule(DependencySingletonHolder.dependency);
    }

    public static void initialize() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9511).isSupported) {
            return;
        }
        // The returned module is discarded; the call is there for its side effect of building the
        // shared dependency before initImageLoader runs.
        getImageModule();
        ImageModule.initImageLoader(NeoContext.getInstance());
    }

    private static IImageDependency createDependency(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9512);
        if (proxy.isSupported) {
            return (IImageDependency) proxy.result;
        }
        return new IImageDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String resolveImageKey(String key, ResourceImage resourceImage) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{key, resourceImage}, this,
                        changeQuickRedirect, false, 9518);
                if (proxy2.isSupported) {
                    return (String) proxy2.result;
                }
                // Progressive images pass a null cache directory, and others pass
                // FileUtil.getRustCacheImagePath(context). Exactly one key and one matching avatar
                // parameter set are requested, together with the circle and placeholder flags.
                Resource firstResource = ImageModuleProvider.findFirstResource(ResourceModuleProvider.getResourceModule()
                        .getResourceService().getResources(resourceImage.isProgressive() ? null : FileUtil.getRustCacheImagePath(context),
                        Collections.singletonList(key), Collections
                        .singletonList(ImageModuleProvider.toAvatarParams(resourceImage)),
                        resourceImage.isCircle(), resourceImage.isPlaceholder()));
                // A missing or empty result map yields null instead of a path, so callers must
                // handle null.
                if (firstResource != null) {
                    return firstResource.getPath();
                }
                return null;
            }

            @Override
            public void reportEvent(String eventName, JSONObject params) {
                if (PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, 9519).isSupported) {
                    return;
                }
                // Events are forwarded unchanged to Statistics.sendEvent.
                Statistics.sendEvent(eventName, params);
            }

            @Override
            public void reportImageEvent(String str, Map<String, Float> map, Map<String, String> map2,
                                         Map<String, String> map3, boolean z) {
            }

            @Override
            public OkHttpClient getHttpClient() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9520);
                if (proxy2.isSupported) {
                    return (OkHttpClient) proxy2.result;
                }
                // Every module built here shares LarkHttpClient's client rather than building its
                // own.
                return LarkHttpClient.getClient();
            }

            @Override
            public boolean isFeatureEnabled(String feature) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{feature}, this, changeQuickRedirect, false, 9521);
                if (proxy2.isSupported) {
                    return ((Boolean) proxy2.result).booleanValue();
                }
                // Delegates to the singleton FeatureGatingModule, creating it if this is its first
                // use.
                return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled(feature);
            }
        };
    }

    /**
     * 转换到头像资源请求参数
     */
    private static AvatarResourceParams toAvatarParams(ResourceImage resourceImage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceImage}, null, changeQuickRedirect, true, 9513);
        if (proxy.isSupported) {
            return (AvatarResourceParams) proxy.result;
        }
        AvatarResourceParams avatarResourceParams = new AvatarResourceParams();
        avatarResourceParams.setWidth(resourceImage.getWidth());
        avatarResourceParams.setHeight(resourceImage.getHeight());
        // Cut type and format are converted by their numeric values, so both enum pairs must keep
        // matching numbers. The gray flag is stored through setNoop.
        avatarResourceParams.setCutType(AvatarResourceParams.CutType.forNumber(resourceImage.getCutType().getNumber()));
        avatarResourceParams.setFormat(AvatarResourceParams.ImageFormat.forNumber(resourceImage.getFormat().getNumber()));
        avatarResourceParams.setQuality(resourceImage.getQuality());
        avatarResourceParams.setNoop(resourceImage.getGray());
        return avatarResourceParams;
    }

    private static Resource findFirstResource(Map<String, Resource> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 9514);
        if (proxy.isSupported) {
            return (Resource) proxy.result;
        }
        // Null and empty maps both give null. Otherwise the first entry in the map's own iteration
        // order wins, and any further entries are ignored.
        if (map == null) {
            return null;
        }
        Iterator<Map.Entry<String, Resource>> it = map.entrySet().iterator();
        if (it.hasNext()) {
            return it.next().getValue();
        }
        return null;
    }

    public static class DependencySingletonHolder {
        /**
         * Initialized when the holder class is first touched, binding the dependency to the
         * NeoContext instance at that moment.
         */
        public static final IImageDependency dependency = createDependency(NeoContext.getInstance());
    }
}
