/*
 * Creates components by reflection from their class.
 */
package com.ss.lark.signinsdk.base.component;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.lang.reflect.Constructor;

public class ComponentProvider {
    private static final String TAG = "ComponentProvider";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IComponent createComponent(Class<? extends IComponent> componentClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{componentClass}, null, changeQuickRedirect, true, 35504);
        if (proxy.isSupported) {
            return (IComponent) proxy.result;
        }
        IComponent ret = null;
        try {
            // setAccessible lets even a private no-argument constructor be used. Any failure, such
            // as no such constructor, an abstract class or a constructor that throws, is logged
            // and gives null instead of an exception.
            Constructor<? extends IComponent> constructor = componentClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            ret = constructor.newInstance();
        } catch (Exception e) {
            LogUpload.e(TAG, e.getMessage(), e, null);
        }
        return ret;
    }
}
