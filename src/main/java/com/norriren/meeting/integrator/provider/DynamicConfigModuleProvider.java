/*
 * Supplies one lazily built DynamicConfigModule whose dependency reports which environment type
 * the SDK should use. getDynamicConfigModule creates the module under the class lock the first
 * time, and the volatile field lets later callers read it without locking. The dependency's
 * getEnvType reads AppEnv's integer on every call, so a changed value is picked up on the next
 * query rather than fixed at creation.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.integrator.setting.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.dynamicconfig.DynamicConfigModule;
import com.ss.android.lark.dynamicconfig.dependency.IDynamicConfigModuleDependency;
import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;

public class DynamicConfigModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so a thread that sees it non-null also sees the fully constructed module.
     */
    private static volatile DynamicConfigModule dynamicConfigModule;

    public static DynamicConfigModule getDynamicConfigModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9501);
        if (proxy.isSupported) {
            return (DynamicConfigModule) proxy.result;
        }
        if (dynamicConfigModule == null) {
            synchronized (DynamicConfigModuleProvider.class) {
                if (dynamicConfigModule == null) {
                    // The second null check under the lock stops two racing callers from each
                    // building a module.
                    dynamicConfigModule = new DynamicConfigModule(createDependency());
                }
            }
        }
        return dynamicConfigModule;
    }

    private static IDynamicConfigModuleDependency createDependency() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9502);
        if (proxy.isSupported) {
            return (IDynamicConfigModuleDependency) proxy.result;
        }
        return new IDynamicConfigModuleDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public InitSDKRequest.EnvType getEnvType() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9504);
                if (proxy2.isSupported) {
                    return (InitSDKRequest.EnvType) proxy2.result;
                }
                // Mapping: 3, 5 and 6 give STAGING, and 4 gives PRE_RELEASE. 1 and any other
                // value, for example 2 or 0, fall through to ONLINE.
                int env = AppEnv.getInstance().getEnv();
                if (env != 1) {
                    if (env == 3 || env == 5 || env == 6) {
                        return InitSDKRequest.EnvType.STAGING;
                    }
                    if (env == 4) {
                        return InitSDKRequest.EnvType.PRE_RELEASE;
                    }
                }
                return InitSDKRequest.EnvType.ONLINE;
            }
        };
    }
}
