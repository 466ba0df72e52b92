package com.bytedance.apm.battery.hook;

import java.lang.reflect.Method;

/**
 * Watches the calls made to one system service (named by its binder interface) through a proxy.
 */
public interface IHookService {
    void onInvoke(Object proxy, Method method, Object[] args);

    String getServiceName();
}
