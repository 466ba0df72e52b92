/*
 * Class loader that, when a class name cannot be loaded, substitutes a placeholder service or
 * receiver class for a fixed list of push component names. loadClass first delegates to
 * PathClassLoader. Only on ClassNotFoundException does it look the name up in fallbackClassMap and
 * load the mapped placeholder instead. Names absent from the map still fail with the original
 * exception. The map is filled once in a static initializer and is shared by every instance.
 */
package com.ss.android.push;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dalvik.system.PathClassLoader;

import java.util.HashMap;
import java.util.Map;

public class PushClassLoader extends PathClassLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are fully qualified class names, and each value is either
     * com.ss.android.push.DefaultService or com.ss.android.push.DefaultReceiver. The map is
     * protected and mutable, so subclasses can add entries. HashMap is unsynchronised, so any
     * additions must not race with lookups on other threads.
     */
    protected static Map<String, String> fallbackClassMap = new HashMap<String, String>();

    static {
        // xiaomi
        fallbackClassMap.put("com.xiaomi.mipush.sdk.PushMessageHandler", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.xiaomi.mipush.sdk.MessageHandleService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.xiaomi.push.service.receivers.NetworkStatusReceiver", "com.ss.android.push.DefaultReceiver");
        fallbackClassMap.put("com.xiaomi.push.service.receivers.MIPushMessageHandler", "com.ss.android.push.DefaultReceiver");
        // ali
        fallbackClassMap.put("com.taobao.accs.data.MsgDistributeService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("org.android.agoo.accs.AgooService", "com.ss.android.push.DefaultService");
        // umeng
        fallbackClassMap.put("com.umeng.message.UmengIntentService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.taobao.agoo.AgooCommondReceiver", "com.ss.android.push.DefaultReceiver");
        fallbackClassMap.put("com.umeng.message.UmengMessageCallbackHandlerService", "com.ss.android.push.DefaultService");
        // huawei
        fallbackClassMap.put("com.huawei.android.pushagent.PushEventReceiver", "com.ss.android.push.DefaultReceiver");
        fallbackClassMap.put("com.huawei.android.pushagent.PushBootReceiver", "com.ss.android.push.DefaultReceiver");
        fallbackClassMap.put("com.huawei.android.pushagent.PushService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.huawei.push.service.receivers.HWPushMessageHandler", "com.ss.android.push.DefaultReceiver");
        fallbackClassMap.put("com.ss.android.message.MessageReceiver", "com.ss.android.push.DefaultReceiver");
        fallbackClassMap.put("com.ss.android.message.NotifyService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.ss.android.message.PushJobService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.ss.android.message.log.LogService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.ss.android.article.news.MzPushMsgReceiver", "com.ss.android.push.DefaultReceiver");
        // aliyun
        fallbackClassMap.put("com.alibaba.sdk.android.push.AliyunPushIntentService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.alibaba.sdk.android.push.MsgService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.ss.android.article.news.AliyunPushMsgReceiver", "com.ss.android.push.DefaultReceiver");
        // meizu
        fallbackClassMap.put("com.meizu.cloud.pushsdk.NotificationService", "com.ss.android.push.DefaultService");
        fallbackClassMap.put("com.meizu.cloud.pushsdk.SystemReceiver", "com.ss.android.push.DefaultReceiver");
        // oppo
        fallbackClassMap.put("com.coloros.mcssdk.PushService", "com.ss.android.push.DefaultService");
    }

    public interface ICreate {
    }

    /**
     * Passes null for both the dex path and the parent. The constructor is protected, so only
     * subclasses and this package can create an instance.
     */
    protected PushClassLoader() {
        super(null, null);
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // The boolean resolve flag is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{className, new Byte((byte) (resolve ? 1 : 0))}, this, changeQuickRedirect, false, 22520);
        if (proxy_result.isSupported) {
            return (Class) proxy_result.result;
        }
        try {
            if (Logger.debug()) {
                Logger.d("PushClassLoader", "loadClass className = " + className);
            }
            // When the superclass finds the class, it is returned as is and the fallback map is
            // never consulted.
            return super.loadClass(className, resolve);
        } catch (ClassNotFoundException e) {
            if (Logger.debug()) {
                Logger.d("PushClassLoader", "ClassNotFoundException className = " + className);
            }
            // Missing push components are replaced by a default placeholder class
            if (fallbackClassMap.containsKey(className)) {
                String fallbackService = fallbackClassMap.get(className);
                // If the placeholder itself cannot be found, this call's ClassNotFoundException
                // propagates in place of the original one.
                return super.loadClass(fallbackService, resolve);
            }

            // Unlisted names rethrow the original exception, so callers see the usual failure.
            throw e;
        }

    }

}
