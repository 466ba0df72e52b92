/*
 * Keeps an in-memory map of feature switches fetched through the SDK and answers lookups from it,
 * falling back to values persisted in UserSP and then to the host's defaults. init and refresh
 * send an asynchronous request for the keys the host declares. syncFullConfig gets the whole
 * configuration as a direct return value. Each successful result goes through updateCache, which
 * swaps in a new map and writes every entry to UserSP. The constructor needs FeatureGatingContext
 * to already hold a dependency. It registers a login listener that empties the memory map on
 * logout, so lookups then read UserSP until the next fetch succeeds.
 */
package com.ss.android.lark.featuregating.service.impl;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;
import com.ss.android.lark.featuregating.interfaces.ILoginStatusChangeListener;
import com.ss.android.lark.featuregating.service.FeatureGatingConfig;
import com.ss.android.lark.featuregating.service.FeatureGatingContext;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetFeatureGatingConfigRequest;
import com.ss.android.lark.pb.videoconference.v1.GetFeatureGatingConfigResponse;
import com.ss.android.lark.pb.videoconference.v1.GetFullFeatureGatingConfigRequest;
import com.ss.android.lark.pb.videoconference.v1.GetFullFeatureGatingConfigResponse;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.util.ApkUtil;
import com.ss.android.util.RomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 静态设置 模块接口 client
 */
public class FeatureGatingService implements IFeatureGatingService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialises replacement of featureCache in updateCache.
     */
    private final Object lock = new Object();

    /**
     * Volatile because updateCache replaces the whole map rather than editing it. Readers copy the
     * reference into a local once, so a check and the lookup that follows use the same map.
     */
    private volatile Map<String, Boolean> featureCache = new ConcurrentHashMap<>();

    private FeatureGatingPush.IPushFeatureGatingListener pushListener = new FeatureGatingPush.IPushFeatureGatingListener() {
        public ChangeQuickRedirect changeQuickRedirect;
    };

    public FeatureGatingService() {

        // Throws if no dependency has been set, which is why FeatureGatingModule sets it before
        // the service can be created.
        FeatureGatingContext.getDependency().addLoginStatusListener(new ILoginStatusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginStatusChanged(boolean isLogin) {
                // The boolean is boxed as a Byte of 1 or 0 to pass through the patch proxy's
                // Object array.
                if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12765).isSupported) {
                    return;
                }
                // Only logout clears the cache; a login event leaves it as it is. After clearing,
                // isEnabled reads UserSP and getAllFeatures returns the host defaults until a
                // fetch refills the map.
                if (!isLogin) {
                    featureCache.clear();
                }
            }
        });


    }


    /**
     * Method: init
     * 拉取开关配置并更新缓存
     */
    @Override
    public void init() {
        // When the patch proxy reports isSupported, the patched code has handled the call and the
        // body is skipped. The same check opens the other methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12743).isSupported) {
            return;
        }
        Log.i("FeatureGatingService", "init");
        // Only the keys the host declares are requested, so the fetched map holds just those keys.
        List<String> featureKeys = getFeatureKeys();
        //拉取开关信息
        fetchFeatureConfig(featureKeys, new IGetDataCallback<Map<String, Boolean>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Map<String, Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12766).isSupported) {
                    return;
                }
                // init gives no result to a caller. A failure is only logged, and the previous
                // cache and persisted values stay in place.
                updateCache(result);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 12767).isSupported) {
                    return;
                }
                Log.e("FeatureGatingService", "error" + errorResult);
            }
        });
    }

    @Override
    public void refresh(IGetDataCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12744).isSupported) {
            return;
        }
        //拉取开关信息
        List<String> featureKeys = getFeatureKeys();
        // Same request as init, but the outcome is also forwarded to the optional callback.
        fetchFeatureConfig(featureKeys, new IGetDataCallback<Map<String, Boolean>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Map<String, Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12768).isSupported) {
                    return;
                }
                updateCache(result);
                // A null callback is allowed. Success reports null because the result type is
                // Void, and it is reported only after the cache has been updated.
                if (callback != null) {
                    callback.onSuccess(null);
                }

            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 12769).isSupported) {
                    return;
                }
                Log.e("FeatureGatingService", "error" + errorResult);
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }


    @Override
    public void syncFullConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12745).isSupported) {
            return;
        }
        // requestFullConfig returns the map directly instead of through a callback, so the cache
        // is updated before this method returns.
        Map<String, Boolean> features = fetchFullConfig();
        updateCache(features);
        // Logs the "lark.appcenter" entry after the sync; this is null if the full config does not
        // contain that key.
        Log.d("_PageController", "set feature gating  is AppCenter Enabled" + featureCache.get("lark.appcenter"));
    }

    @Override
    public boolean isEnabled(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 12746);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // getDefaultValue falls back to false, so unboxing into a primitive here cannot meet a
            // null unless the patch proxy supplies one.
            boolean defaultValue = FeatureGatingConfig.getDefaultValue(key);
            Map<String, Boolean> cache = featureCache;
            // An empty memory cache means nothing has been fetched yet or a logout cleared it. In
            // that case the persisted value wins, and the host default is used only if UserSP has
            // nothing for the key.
            if (cache == null || cache.isEmpty()) {
                UserSP sp = UserSP.getInstance();
                return sp.getBoolean(key, defaultValue);
            }
            // When the cache is non-empty, UserSP is not read. For example, with cache {a: true}
            // and a host default of true for b, isEnabled("b") returns true.
            Boolean value = cache.get(key);
            return value != null ? value : defaultValue;
        }


    }

    @Override
    public Map<String, Boolean> getAllFeatures() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12748);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            // The reference is read once so the emptiness check and the return use the same map.
            Map<String, Boolean> cache = featureCache;
            if (cache == null || cache.isEmpty()) {
                // An empty cache yields the dependency's own switch map, as getFeatureSwitches
                // returns it.
                return FeatureGatingContext.getDependency().getFeatureSwitches();
            }
            // Returns the live cache map itself, so writes by the caller would change what
            // isEnabled sees.
            return cache;
        }
    }

    /**
     * @return 实时通过key配置后去
     */
    public List<String> getFeatureKeys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12749);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // The key list is rebuilt from the host's switch map on each call, so keys added there
            // appear in the next request.
            return FeatureGatingConfig.getFeatureKeys();
        }
    }

    /**
     * 请求并获取结果
     *
     * @param featureKeys 需要获取的key信息
     * @param callback    获取结果
     */
    private void fetchFeatureConfig(List<String> featureKeys, IGetDataCallback<Map<String, Boolean>> callback) {
        if (PatchProxy.proxy(new Object[]{featureKeys, callback}, this, changeQuickRedirect, false, 12750).isSupported) {
            return;
        }
        // Every request carries the app's version name, read through the dependency's Context, and
        // the OS string.
        String version = ApkUtil.getVersionName(FeatureGatingContext.getDependency().getContext());
        String os = RomUtils.getOs();
        requestFeatureConfig(Command.GET_FEATURE_GATING_CONFIG, version, os, featureKeys, callback);
    }

    private Map<String, Boolean> fetchFullConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12751);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            String version = ApkUtil.getVersionName(FeatureGatingContext.getDependency().getContext());
            String os = RomUtils.getOs();
            // Unlike fetchFeatureConfig, no key list is sent, so the request asks for the full
            // configuration.
            return requestFullConfig(version, os);
        }
    }

    private Map<String, Boolean> requestFullConfig(String version, String os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{version, os}, this, changeQuickRedirect, false, 12755);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            GetFullFeatureGatingConfigRequest.Builder builder = new GetFullFeatureGatingConfigRequest.Builder();
            builder.version(version);
            builder.os(os);
            // The parser returns the decoded features map as it is, with no filling of missing
            // keys. A null map reaches updateCache, which then leaves both caches untouched.
            return SdkSender.sendRequestSync(Command.GET_FULL_FEATURE_GATING_CONFIG, builder, new SdkSender.IParser<Map<String, Boolean>>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Map<String, Boolean> parse(byte[] bytes) throws IOException {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 12770);
                            if (result.isSupported) {
                                return (Map) result.result;
                            }
                            GetFullFeatureGatingConfigResponse response = GetFullFeatureGatingConfigResponse.ADAPTER.decode(bytes);
                            return response.features;
                        }
                    }
            );

        }
    }

    /**
     * 请求的时候只拉取，判断是否获取到
     */
    private void requestFeatureConfig(
            Command command,
            String version,
            String os,
            List<String> featureKeys,
            IGetDataCallback<Map<String, Boolean>> callback) {

        if (PatchProxy.proxy(new Object[]{command, version, os, featureKeys, callback}, this, changeQuickRedirect, false, 12756).isSupported) {
            return;
        }
        GetFeatureGatingConfigRequest.Builder builder = new GetFeatureGatingConfigRequest.Builder();
        builder.version(version);
        builder.os(os);
        builder.flag(true);
        // The null check runs before anything is sent. Null keys throw to the caller directly
        // instead of reaching the callback.
        if (featureKeys == null) {
            throw new IllegalArgumentException("featureKeys must be not null!!!");
        }
        builder.featureKeys(featureKeys);
        // The map this parser returns is the result delivered to the callback passed in.
        SdkSender.sendRequestAsync(command, builder, callback, new SdkSender.IParser<Map<String, Boolean>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, Boolean> parse(byte[] bytes) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 12771);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                GetFeatureGatingConfigResponse response = GetFeatureGatingConfigResponse.ADAPTER.decode(bytes);
                Log.i("FeatureGatingService", "command: " + command + "\nresponse: " + response);
                // Copies into a mutable HashMap so missing keys can be added. A null features map
                // becomes an empty one.
                Map<String, Boolean> features =
                        response.features == null ? new HashMap<>() : new HashMap<>(response.features);
                //若没有返回的keys设置为false
                for (String key : featureKeys) {
                    if (features.get(key) == null) {
                        features.put(key, false);
                    }
                }
                return features;
            }
        });
    }

    // 更新内存缓存、持久化缓存
    private void updateCache(Map<String, Boolean> configs) {
        if (PatchProxy.proxy(new Object[]{configs}, this, changeQuickRedirect, false, 12757).isSupported) {
            return;
        }
        // A fresh copy replaces the map, so later changes to configs do not reach the cache, and
        // readers holding the old reference keep a consistent snapshot. A null configs leaves the
        // cache unchanged.
        synchronized (lock) {
            if (configs != null) {
                featureCache = new ConcurrentHashMap<>(configs);
            }
        }
        // Persisting runs outside the lock, after the memory cache has already been replaced.
        persistFeatures(configs);
    }

    private void persistFeatures(Map<String, Boolean> configs) {
        if (PatchProxy.proxy(new Object[]{configs}, this, changeQuickRedirect, false, 12758).isSupported) {
            return;
        }
        // A null map writes nothing, which matches updateCache leaving the memory cache unchanged.
        if (configs == null) {
            return;
        }
        Iterator<String> iterator = configs.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Entries are written one key at a time and nothing is removed, so keys persisted
            // earlier but absent from this map keep their old values in UserSP.
            UserSP.getInstance().putBoolean(key, configs.get(key));
        }
    }




}
