/*
 * Reflectively fetches a binder through the hidden android.os.ServiceManager.getService and
 * replaces its entry in the static sCache map with a dynamic proxy, so later cache lookups return
 * the proxy. Nothing changes if the service is absent or the cache is missing or not a Map.
 */
package com.bytedance.platform.godzilla.crash.boostcrash.impl.deadobject;

import com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject.Hook;
import com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject.MethodProxy;
import com.bytedance.platform.godzilla.utils.FieldUtils;
import com.bytedance.platform.godzilla.utils.MethodUtils;
import com.bytedance.platform.godzilla.utils.ProxyHelper;

import java.util.Map;

public class ServiceManagerHook extends Hook {

    private String serviceName;

    private MethodProxy proxy;

    public ServiceManagerHook(String serviceName, MethodProxy proxy) {
        this.serviceName = serviceName;
        this.proxy = proxy;
    }

    public void install() {
        try {
            Class<?> clazz = Class.forName("android.os.ServiceManager");
            Object service = MethodUtils.invokeStaticMethod(clazz, "getService", serviceName);
            if (service != null) {
                // Replace the cached binder with a proxy so later lookups go through it
                Object cache = FieldUtils.readStaticField(clazz, "sCache");
                if (cache != null && cache instanceof Map) {
                    Map<String, Object> serviceCache = (Map<String, Object>) cache;
                    // The origin is set before the proxy is published, so calls through the cached
                    // proxy already have a target.
                    proxy.setOrigin(service);
                    serviceCache.put(serviceName, ProxyHelper.createProxy(service, proxy));
                }
            }
        } catch (Exception e) {
        }
    }
}
